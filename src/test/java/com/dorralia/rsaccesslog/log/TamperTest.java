/*
 * Checks the rows the Access Log writes about itself. It covers being cut off from and connected
 * to a network, being broken, and being dropped along with a conflicting cable. It also covers
 * what a player without permissions and a chunk unload leave behind. rows keeps only entries whose
 * source is about the log, and assertNewest compares the newest one's source, player, block and
 * position.
 */
package com.dorralia.rsaccesslog.log;

import static org.junit.jupiter.api.Assertions.*;

import com.dorralia.rsaccesslog.RSAccessLog;
import com.dorralia.rsaccesslog.Scene;
import com.refinedmods.refinedstorage.RS;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.util.NetworkUtils;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 6: tampering with the Access Log. */
class TamperTest {
    /**
     * LOG sits right above CABLE, and breaking that cable cuts the log off.
     */
    static final BlockPos CABLE = new BlockPos(1, 64, 0), LOG = new BlockPos(1, 65, 0);
    /**
     * As a lambda, RSAccessLog.ITEM.get() runs on each use rather than when the class loads.
     */
    static final ItemLike ACCESS_LOG = () -> RSAccessLog.ITEM.get();

    /** The log's rows about the log itself, newest first. */
    static List<LogEntry> rows(Scene scene) {
        return scene.log().stream().filter(entry -> entry.source.aboutTheLog()).toList();
    }

    static void assertNewest(Scene scene, Source source, ServerPlayer who, ItemLike block, BlockPos at) {
        LogEntry row = rows(scene).get(0);
        assertEquals(List.of(source, who.m_20148_(), block.m_5456_(), at), List.of(row.source, row.player, row.item, row.at));
    }

    @Test
    void logCutOffConnectedAndBroken(@TempDir Path world) {
        Scene scene = new Scene(world).network().place(LOG, ACCESS_LOG);
        ServerPlayer alex = scene.game.join("Alex");
        alex.gameMode.destroyBlock(CABLE);
        assertNewest(scene, Source.CUT_OFF, alex, RS.CABLE, CABLE);
        scene.use(alex, CABLE, RS.CABLE);
        assertNewest(scene, Source.CONNECTED, alex, RS.CABLE, CABLE);
        alex.gameMode.destroyBlock(LOG);
        assertNewest(scene, Source.BROKE, alex, ACCESS_LOG, LOG);
        assertEquals(4, rows(scene).size(), "Steve's placing, then one row each");
        scene.game.stopServer();
    }

    @Test
    void cableDroppedAsConflictingCutsTheLogOff(@TempDir Path world) {
        BlockPos link = new BlockPos(-1, 64, 0), joining = new BlockPos(-2, 64, 0);
        Scene scene = new Scene(world).network().place(link, RS.CABLE).place(new BlockPos(-1, 65, 0), ACCESS_LOG)
            .place(new BlockPos(-3, 64, 0), RS.CONTROLLER);
        scene.tick(1);
        // The cable touches both networks: the other one re-scans first and drops the link as conflicting.
        ServerPlayer alex = scene.game.join("Alex");
        // Alex's cable at (-2, 64, 0) touches both the link and the second controller at (-3, 64,
        // 0). The link is removed, and its CUT_OFF is credited to Alex at the link's position even
        // though he placed a different cable.
        scene.use(alex, joining, RS.CABLE);
        assertTrue(scene.level.m_8055_(link).isAir());
        assertNewest(scene, Source.CUT_OFF, alex, RS.CABLE, link);
        scene.game.stopServer();
    }

    @Test
    void controllerPlacedLaterConnectsAndRefusedTamperingWritesNothing(@TempDir Path world) {
        // The Access Log is placed at CABLE's position and the controller comes after it, with no
        // Scene.network(). After one tick the CONNECTED row names the scene's player and the
        // controller block.
        Scene scene = new Scene(world).place(CABLE, ACCESS_LOG).place(Scene.CONTROLLER, RS.CONTROLLER);
        scene.tick(1);
        assertNewest(scene, Source.CONNECTED, scene.player, RS.CONTROLLER, Scene.CONTROLLER);
        ServerPlayer alex = scene.game.join("Alex");
        // With an empty permission set, Alex can neither break the log nor place a cable. Both
        // blocks stay as they were, and the log keeps only its CONNECTED row.
        scene.rsNetwork().getSecurityManager().setPermissions(alex.m_20148_(), Set.of());
        alex.gameMode.destroyBlock(CABLE);
        scene.use(alex, new BlockPos(2, 64, 0), RS.CABLE);
        scene.tick(1);
        assertEquals(1, scene.log().size());
        assertSame(RSAccessLog.BLOCK.get(), scene.level.m_8055_(CABLE).m_60734_());
        assertSame(Blocks.AIR, scene.level.m_8055_(new BlockPos(2, 64, 0)).m_60734_());
        scene.game.stopServer();
    }

    @Test
    void chunkUnloadedAndLoadedAgainWritesNothing(@TempDir Path world) {
        Scene scene = new Scene(world).network().place(LOG, ACCESS_LOG);
        INetworkNode node = NetworkUtils.getNodeFromBlockEntity(scene.level.m_7702_(LOG));
        int rows = scene.log().size();
        // Unloading the log's chunk takes its node off the network within 5 ticks. 21 ticks after
        // reloading, it is back on the same network, and neither step adds a row.
        scene.level.unloadChunk(0, 0);
        scene.tick(5);
        assertNull(node.getNetwork(), "off the network while unloaded");
        scene.level.loadChunk(0, 0);
        scene.tick(21);
        assertSame(scene.rsNetwork(), node.getNetwork());
        assertEquals(rows, scene.log().size());
        scene.game.stopServer();
    }
}
