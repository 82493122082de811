/*
 * Checks that the Access Log and player skins survive stopping the server and opening a new Scene
 * on the same world folder. logged builds a known nine-row log from varied moves. rows turns each
 * entry into a list of every field, so one equality check compares everything saved before and
 * after the reload. The trimming test also edits the written file by hand and restores MAX_ENTRIES
 * in a finally block.
 */
package com.dorralia.rsaccesslog.log;

import static net.minecraft.world.inventory.ClickType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dorralia.rsaccesslog.AccessLogConfig;
import com.dorralia.rsaccesslog.RSAccessLog;
import com.dorralia.rsaccesslog.Scene;
import com.mojang.authlib.properties.Property;
import com.refinedmods.refinedstorage.RS;
import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 11: kept with the world. */
class SavedLogTest {
    static final BlockPos GRID = new BlockPos(1, 64, 1), CRAFTING = new BlockPos(1, 64, -1), CABLE = new BlockPos(1, 64, 0);

    @Test
    void logAndSkinComeBack(@TempDir Path world) {
        Scene s = logged(world);
        long since = AccessLogData.get(s.level).log(Scene.CONTROLLER).since;
        var rows = rows(s);
        s.game.stopServer();
        s = new Scene(world);
        assertEquals(rows, rows(s));
        assertEquals(since, AccessLogData.get(s.level).log(Scene.CONTROLLER).since);
        // The skin comes from the textures property that logged sets on the player's profile.
        assertEquals("skin", AccessLogData.get(s.level).skin(s.player.m_20148_()));
        s.game.stopServer();
    }

    @Test
    void unregisteredItemsDroppedAndLogTrimmed(@TempDir Path world) throws Exception {
        Scene s = logged(world);
        var rows = new ArrayList<>(rows(s));
        s.game.stopServer();
        File file = world.resolve("data/rsaccesslog.dat").toFile();
        CompoundTag saved = NbtIo.readCompressed(file);
        // Walks data, then the networks list of compound tags (type 10), its first network and
        // that network's entries. The fifth entry gets an item id that no registry holds.
        saved.m_128469_("data").m_128437_("networks", 10).m_128728_(0).m_128437_("entries", 10).m_128728_(4)
            .m_128359_("item", "gone:planks");
        NbtIo.writeCompressed(saved, file);
        // Removing index 4 here assumes the file keeps the log's newest-first order. Of the 8 rows
        // left, a cap of 5 leaves the first five.
        rows.remove(4);
        AccessLogConfig.MAX_ENTRIES.set(5);
        try {
            s = new Scene(world);
            assertEquals(rows.subList(0, 5), rows(s));
        } finally {
            AccessLogConfig.MAX_ENTRIES.set(1000);
        }
        s.game.stopServer();
    }

    /** The old level is let go; the network there is not watched. */
    @Test
    void nothingOfAStoppedServerIsKept(@TempDir Path world) {
        Scene s = logged(world);
        s.use(s.player, new BlockPos(0, 64, 1), null);
        s.tick(2);
        s.use(s.player, GRID, null);
        s.tick(1);
        var rows = rows(s);
        WeakReference<Object> old = new WeakReference<>(s.level);
        s.game.stopServer();
        s = new Scene(world);
        // System.gc is only a request, so it is repeated up to nine times, stopping as soon as the
        // old level is cleared.
        for (int i = 0; i < 9 && old.get() != null; i++) {
            System.gc();
        }
        assertNull(old.get());
        s.network().use(s.player, GRID, null);
        click(s, 0, QUICK_MOVE, new ItemStack(Items.DIRT));
        s.player.gameMode.destroyBlock(CABLE);
        s.tick(2);
        assertEquals(rows, rows(s));
        s.game.stopServer();
    }

    /** Steve, with a skin, puts in a tagged item and water, crafts and cuts off the storage. */
    static Scene logged(Path world) {
        Scene s = new Scene(world).network().place(new BlockPos(0, 64, 1), RSAccessLog.ITEM.get())
            .place(CRAFTING, RS.CRAFTING_GRID).place(new BlockPos(3, 64, 0), RS.FLUID_GRID).place(new BlockPos(3, 64, 1), RS.FLUID_STORAGE_BLOCK);
        s.player.m_36316_().getProperties().put("textures", new Property("textures", "skin"));
        // Gives the crafting grid a recipe to make: one oak plank becomes four sticks.
        s.game.getRecipeManager().add(new ShapelessRecipe(null, new ItemStack(Items.STICK, 4), List.of(Items.OAK_PLANKS)));
        ItemStack named = new ItemStack(Items.COBBLESTONE, 5);
        // The tag with x set to y makes the saved row carry a tag, not just an item.
        named.m_41751_(new CompoundTag());
        named.m_41783_().m_128359_("x", "y");
        s.use(s.player, CRAFTING, null);
        click(s, 0, QUICK_MOVE, named);
        click(s, 1, QUICK_MOVE, new ItemStack(Items.OAK_PLANKS, 4));
        click(s, 2, PICKUP, new ItemStack(Items.OAK_PLANKS));
        click(s, 36, PICKUP, null);
        click(s, 45, QUICK_MOVE, null);
        s.use(s.player, new BlockPos(3, 64, 0), null);
        click(s, 0, QUICK_MOVE, new ItemStack(Items.WATER_BUCKET));
        s.player.gameMode.destroyBlock(CABLE);
        s.tick(2);
        // The other tests rely on exactly nine rows, for example the fifth row edited in the saved
        // file.
        assertEquals(9, s.log().size());
        return s;
    }

    static List<List<Object>> rows(Scene s) {
        // Arrays.asList is used because fields such as at, result and fluid may be null, and
        // List.of rejects null elements.
        return s.log().stream().map(e -> Arrays.<Object>asList(e.first, e.last, e.player, e.name, e.item, e.tag, e.amount,
            e.inserted, e.source, e.actions, e.at, e.result, e.fluid, e.millibuckets)).toList();
    }

    /** Steve clicks a slot of his open screen, with {@code put} put in it first. */
    static void click(Scene s, int slot, ClickType type, ItemStack put) {
        // With put null the slot keeps what it has. Otherwise the stack goes into the inventory
        // slot with the same number as the clicked menu slot.
        if (put != null) {
            s.player.getInventory().setItem(slot, put);
        }
        s.player.f_36096_.m_150399_(slot, 0, type, s.player);
    }
}
