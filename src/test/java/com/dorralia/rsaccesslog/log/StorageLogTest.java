/*
 * Checks the rows written when stores change on a watched network. The cases are disks moved
 * through the drive screen, a storage block broken, the drive cut off and connected again by a
 * cable, and a storage block leaving for another network. watched puts 10 dirt on the drive's
 * disk, which is the amount every disk and drive row shows. store fills a storage block directly
 * with a known count. assertNewest compares six fields of the newest row in one list.
 */
package com.dorralia.rsaccesslog.log;

import static org.junit.jupiter.api.Assertions.*;

import com.dorralia.rsaccesslog.RSAccessLog;
import com.dorralia.rsaccesslog.Scene;
import com.refinedmods.refinedstorage.RS;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.blockentity.StorageBlockEntity;
import java.nio.file.Path;
import java.util.Arrays;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 5: storage changes on a watched network. */
class StorageLogTest {
    static final BlockPos CABLE = new BlockPos(1, 64, 0), DRIVE = new BlockPos(2, 64, 0);

    /** The scene's network watched by an Access Log south of the controller, 10 dirt on the drive's disk. */
    static Scene watched(Path world) {
        Scene scene = new Scene(world).network().place(new BlockPos(0, 64, 1), RSAccessLog.ITEM.get());
        scene.rsNetwork().insertItem(new ItemStack(Items.DIRT), 10, Action.PERFORM);
        return scene;
    }

    /**
     * Goes into the block's own storage instead of through the network, giving it a known count of
     * stone.
     */
    static void store(Scene scene, BlockPos pos, int items) {
        ((StorageBlockEntity) scene.level.m_7702_(pos)).getNode().getStorage().insert(new ItemStack(Items.STONE), items, Action.PERFORM);
    }

    /** The newest row of the log: what, who, which store, how many items, where, by which block. */
    static void assertNewest(Scene scene, Source source, ServerPlayer who, ItemLike store, long items, BlockPos at, ItemLike by) {
        // by is null for rows with no block used, so the lists are built with Arrays.asList, which
        // allows nulls.
        LogEntry row = scene.log().get(0);
        assertEquals(Arrays.asList(source, who.m_20148_(), store.m_5456_(), items, at, by == null ? null : by.m_5456_()),
            Arrays.asList(row.source, row.player, row.item, row.amount, row.at, row.result));
    }

    @Test
    void disksPutInAndTakenOutThroughTheDriveScreen(@TempDir Path world) {
        Scene scene = watched(world);
        ServerPlayer steve = scene.player;
        scene.use(steve, DRIVE, null);
        AbstractContainerMenu menu = steve.f_36096_;
        // Slot 0 lifts the disk onto the cursor. Setting it down in slot 8 logs DISK_OUT with the
        // 10 dirt it holds, and the reverse clicks log DISK_IN.
        menu.m_150399_(0, 0, ClickType.PICKUP, steve);
        menu.m_150399_(8, 0, ClickType.PICKUP, steve);
        assertNewest(scene, Source.DISK_OUT, steve, RS.ONE_K_STORAGE_DISK, 10, DRIVE, null);
        menu.m_150399_(8, 0, ClickType.PICKUP, steve);
        menu.m_150399_(0, 0, ClickType.PICKUP, steve);
        assertNewest(scene, Source.DISK_IN, steve, RS.ONE_K_STORAGE_DISK, 10, DRIVE, null);
        // Still on the cursor as the screen closes: taken out.
        menu.m_150399_(0, 0, ClickType.PICKUP, steve);
        int rows = scene.log().size();
        steve.closeContainer();
        assertNewest(scene, Source.DISK_OUT, steve, RS.ONE_K_STORAGE_DISK, 10, DRIVE, null);
        // Closing the screen adds exactly one row, for the disk still on the cursor.
        assertEquals(rows + 1, scene.log().size());
        scene.game.stopServer();
    }

    @Test
    void storageBrokenCutOffAndConnectedAgain(@TempDir Path world) {
        Scene scene = watched(world);
        ServerPlayer alex = scene.game.join("Alex");
        BlockPos storage = new BlockPos(-1, 64, 0);
        scene.place(storage, RS.STORAGE_BLOCK);
        store(scene, storage, 4);
        alex.gameMode.destroyBlock(storage);
        // The STORAGE_BROKEN row, with the 4 stone the block held, is checked only after a tick.
        scene.tick(1);
        assertNewest(scene, Source.STORAGE_BROKEN, alex, RS.STORAGE_BLOCK, 4, storage, null);
        alex.gameMode.destroyBlock(CABLE);
        // Breaking the cable logs the drive as cut off right away, with its 10 items, the cable's
        // position and the cable block.
        assertNewest(scene, Source.STORE_CUT_OFF, alex, RS.DISK_DRIVE, 10, CABLE, RS.CABLE);
        scene.use(alex, CABLE, RS.CABLE);
        assertNewest(scene, Source.STORE_CONNECTED, alex, RS.DISK_DRIVE, 10, CABLE, RS.CABLE);
        scene.game.stopServer();
    }

    @Test
    void storageMovedToAnotherNetworkIsWrittenOnTheOneItLeft(@TempDir Path world) {
        Scene scene = watched(world);
        BlockPos link = new BlockPos(0, 64, -1), storage = new BlockPos(-1, 64, -1), other = new BlockPos(-2, 64, -1);
        scene.place(link, RS.CABLE).place(storage, RS.STORAGE_BLOCK).place(new BlockPos(-3, 64, -1), RSAccessLog.ITEM.get());
        // The 3 stone stored here are the amount the STORE_MOVED row must show.
        store(scene, storage, 3);
        // The network re-scans while the link's chunk is not loaded: the storage drops off it, still standing.
        scene.level.unloadChunk(0, -1);
        scene.place(new BlockPos(3, 64, 0), RS.CABLE);
        scene.level.loadChunk(0, -1);
        scene.player.gameMode.destroyBlock(link);
        // Alex places a controller beside it; its network takes the storage in.
        ServerPlayer alex = scene.game.join("Alex");
        scene.use(alex, other, RS.CONTROLLER);
        scene.tick(1);
        // The move is credited to Alex, who placed the new controller, at its position, and the
        // row appears in the scene's own log.
        assertNewest(scene, Source.STORE_MOVED, alex, RS.STORAGE_BLOCK, 3, other, RS.CONTROLLER);
        scene.game.stopServer();
    }
}
