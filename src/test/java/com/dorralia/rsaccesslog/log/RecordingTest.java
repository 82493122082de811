/*
 * Checks the Access Log rows that player moves make on a watched network: through the item grid,
 * the fluid grid, a storage monitor and a carried item. start places the Access Log and opens the
 * grid for the scene's player. put and pull then move items as a shift-click or a grid message
 * would, and rows turns each player row into a short string so one list comparison checks it. Each
 * test sets scene and steve afresh, and stop undoes the config changes after every test.
 */
package com.dorralia.rsaccesslog.log;

import static com.refinedmods.refinedstorage.apiimpl.network.grid.handler.ItemGridHandler.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dorralia.rsaccesslog.AccessLogConfig;
import com.dorralia.rsaccesslog.RSAccessLog;
import com.dorralia.rsaccesslog.Scene;
import com.mojang.authlib.GameProfile;
import com.refinedmods.refinedstorage.RS;
import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.apiimpl.network.grid.handler.ItemGridHandler;
import com.refinedmods.refinedstorage.blockentity.DiskDriveBlockEntity;
import com.refinedmods.refinedstorage.blockentity.StorageMonitorBlockEntity;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 3: what players move through grids, fluid grids and monitors, one row per activity. */
class RecordingTest {
    static final BlockPos ACCESS_LOG = new BlockPos(0, 64, 1), GRID = new BlockPos(1, 64, 1);
    Scene scene;
    ServerPlayer steve;

    /** Scene.network() with an Access Log beside the controller. */
    static Scene watched(Path world) {
        return new Scene(world).network().place(ACCESS_LOG, RSAccessLog.ITEM.get());
    }

    /** The player-made rows, newest first, as "+96 cobblestone GRID" (">result" when used for a craft). */
    static List<String> rows(Scene scene) {
        // Rows that carry a position in at, such as store and tamper rows, are dropped. Example:
        // inserted, no fluid, amount 96, cobblestone, GRID, no result gives "+96 cobblestone
        // GRID". A fluid row prints millibuckets but still names its item, as in "+1000mB
        // water_bucket GRID".
        return scene.log().stream().filter(e -> e.at == null).map(e -> (e.inserted ? "+" : "-")
            + (e.fluid != null ? e.millibuckets + "mB " : e.amount + " ") + key(e.item) + " " + e.source
            + (e.result != null ? ">" + key(e.result) : "")).toList();
    }

    /**
     * Only the registry path is kept, so minecraft:cobblestone reads "cobblestone" and test:feeder
     * reads "feeder".
     */
    static String key(Item item) { return BuiltInRegistries.f_257033_.getKey(item).getPath(); }

    /** Steve shift-clicks {@code count} of {@code item} from his inventory into the open grid. */
    void put(Item item, int count) {
        // Overwrites whatever is in hotbar slot 0. The quick move on menu slot 0 relies on that
        // menu slot being this inventory slot in the open grid's menu.
        steve.getInventory().setItem(0, new ItemStack(item, count));
        steve.f_36096_.m_150399_(0, 0, ClickType.QUICK_MOVE, steve);
    }

    /** Steve pulls an item out of the grid with RS's pull flags, as its message does. */
    void pull(Item item, int flags) { grid().onExtract(steve, new ItemStack(item), -1, flags); }

    ItemGridHandler grid() { return scene.rsNetwork().getItemGridHandler(); }

    void start(Path world) {
        scene = watched(world);
        steve = scene.player;
        scene.use(steve, GRID, null);
    }

    /**
     * These settings are static, and the merge-and-cap test lowers both. They are set back to 10
     * and 1000 after every test, even a failed one, so they don't carry into the next.
     */
    @AfterEach
    void stop() {
        AccessLogConfig.MERGE_SECONDS.set(10);
        AccessLogConfig.MAX_ENTRIES.set(1000);
        scene.game.stopServer();
    }

    @Test
    void gridInsertsAndExtractsFoldIntoOneRowEach(@TempDir Path world) {
        start(world);
        put(Items.COBBLESTONE, 64);
        put(Items.COBBLESTONE, 32);
        assertEquals(List.of("+96 cobblestone GRID"), rows(scene));
        for (int i = 0; i < 10; i++) {
            pull(Items.COBBLESTONE, EXTRACT_SINGLE | EXTRACT_SHIFT);
        }
        // The two puts of 64 and 32 fold into one +96 row. The ten single pulls fold into one -10
        // row, which comes first because the log is newest first, and actions counts those ten
        // moves.
        assertEquals(List.of("-10 cobblestone GRID", "+96 cobblestone GRID"), rows(scene));
        assertEquals(steve.m_20148_(), scene.log().get(0).player);
        assertEquals(10, scene.log().get(0).actions);
    }

    @Test
    void fluidGridInMillibucketsAndMonitorDeposits(@TempDir Path world) {
        BlockPos fluidGrid = new BlockPos(-1, 64, 0), monitor = new BlockPos(0, 64, -1);
        scene = watched(world).place(monitor, RS.STORAGE_MONITOR).place(fluidGrid, RS.FLUID_GRID);
        steve = scene.player;
        // After the fluid grid is opened, a 64k fluid disk goes into slot 1 of the drive at (2,
        // 64, 0), so the network can take the water.
        scene.use(steve, fluidGrid, null);
        ((IItemHandlerModifiable) ((DiskDriveBlockEntity) scene.level.m_7702_(new BlockPos(2, 64, 0))).getNode().getDisks())
            .setStackInSlot(1, new ItemStack(RS.SIXTY_FOUR_K_FLUID_STORAGE_DISK));
        // The bucket is logged as +1000 mB. The onExtract that fills it back into slot 0 gets its
        // own -1000 mB row, because the direction changed.
        put(Items.WATER_BUCKET, 1);
        scene.rsNetwork().getFluidGridHandler().onExtract(steve, scene.rsNetwork().getFluidStorageCache().getList()
            .getId(new FluidStack(Fluids.WATER, 1000), 1), true);
        assertEquals(Items.WATER_BUCKET, steve.getInventory().getItem(0).m_41720_());
        assertEquals(List.of("-1000mB water_bucket GRID", "+1000mB water_bucket GRID"), rows(scene));

        ((StorageMonitorBlockEntity) scene.level.m_7702_(monitor)).getNode().setItemFilter(new ItemStack(Items.DIRT));
        scene.use(steve, monitor, Items.DIRT);
        assertEquals("+1 dirt MONITOR", rows(scene).get(0));
    }

    @Test
    void nothingIsLoggedForFakePlayersOrOnceTheAccessLogIsGone(@TempDir Path world) {
        start(world);
        // The machine's 8 dirt really reach storage, as the next line checks, yet they write no
        // row.
        grid().onInsert(new FakePlayer(scene.level, new GameProfile(UUID.randomUUID(), "[Machine]")), new ItemStack(Items.DIRT, 8), false);
        assertEquals(8, scene.rsNetwork().getItemStorageCache().getList().get(new ItemStack(Items.DIRT)).m_41613_());
        // After the Access Log is broken, later moves write nothing. A row about the break itself
        // carries a position, so rows leaves it out.
        steve.gameMode.destroyBlock(ACCESS_LOG);
        put(Items.COBBLESTONE, 64);
        pull(Items.COBBLESTONE, EXTRACT_SHIFT);
        assertEquals(List.of(), rows(scene));
    }

    @Test
    void foldsStopAtTheOtherDirectionAndAfterMergeSecondsAndTheCapDropsTheOldest(@TempDir Path world) {
        start(world);
        put(Items.COBBLESTONE, 64);
        // The pull goes the other way, so it starts its own -1 row. The two single puts after it
        // then fold into +2 instead of joining +64.
        pull(Items.COBBLESTONE, EXTRACT_SINGLE | EXTRACT_SHIFT);
        put(Items.COBBLESTONE, 1);
        put(Items.COBBLESTONE, 1);
        assertEquals(List.of("+2 cobblestone GRID", "-1 cobblestone GRID", "+64 cobblestone GRID"), rows(scene));

        // The newest row last changed just over mergeSeconds ago: the next move starts a new one.
        scene.log().get(0).last -= 10_001;
        put(Items.COBBLESTONE, 1);
        assertEquals(List.of("+1 cobblestone GRID", "+2 cobblestone GRID"), rows(scene).subList(0, 2));

        // With a cap of 50 and no merge time, each dirt put is its own row. The log would reach
        // 54, so the four cobblestone rows drop out.
        AccessLogConfig.MAX_ENTRIES.set(50);
        AccessLogConfig.MERGE_SECONDS.set(0);
        for (int i = 0; i < 50; i++) {
            put(Items.DIRT, 1);
        }
        assertEquals(50, scene.log().size());
        assertEquals(List.of("+1 dirt GRID"), rows(scene).stream().distinct().toList());
    }

    @Test
    void itemsOnTheCursorAreLoggedWhenTheyLeaveIt(@TempDir Path world) {
        start(world);
        put(Items.COBBLESTONE, 64);
        // Flags 0 lift the whole 64 onto the cursor, not into the inventory.
        pull(Items.COBBLESTONE, 0);
        assertEquals(64, steve.f_36096_.m_142621_().m_41613_());
        grid().onInsertHeldItem(steve, false);
        assertEquals(List.of("+64 cobblestone GRID"), rows(scene), "taken onto the cursor and put back: nothing");

        // EXTRACT_HALF lifts 32, and dropping them into menu slot 5 is what writes -32. The 32
        // still held when the screen closes fold into -64.
        pull(Items.COBBLESTONE, EXTRACT_HALF);
        steve.f_36096_.m_150399_(5, 0, ClickType.PICKUP, steve);
        assertEquals(List.of("-32 cobblestone GRID", "+64 cobblestone GRID"), rows(scene));
        pull(Items.COBBLESTONE, 0);
        steve.closeContainer();
        assertEquals(List.of("-64 cobblestone GRID", "+64 cobblestone GRID"), rows(scene));
        assertEquals(64, steve.getInventory().getItem(5).m_41613_() + steve.getInventory().getItem(0).m_41613_());
    }

    /** An item that, carried, puts itself into the network during its holder's tick. */
    static final Item FEEDER = BuiltInRegistries.f_257033_.register(new ResourceLocation("test", "feeder"), new Item(new Item.Properties()) {
        // Each inventory tick pushes the whole stack into the network at Scene.CONTROLLER and
        // leaves in the slot whatever insertItem returns.
        @Override
        public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
            INetwork network = API.instance().getNetworkManager((ServerLevel) level).getNetwork(Scene.CONTROLLER);
            ((Player) entity).getInventory().setItem(slot, network.insertItem(stack, stack.m_41613_(), Action.PERFORM));
        }
    });

    @Test
    void movesDuringThePlayersOwnTickAreCarried(@TempDir Path world) {
        start(world);
        // One tick is enough: the insert runs inside the player's own tick and is logged as
        // CARRIED.
        steve.getInventory().setItem(5, new ItemStack(FEEDER, 3));
        scene.tick(1);
        assertEquals(List.of("+3 feeder CARRIED"), rows(scene));
    }
}
