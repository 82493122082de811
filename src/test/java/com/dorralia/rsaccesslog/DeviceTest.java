/*
 * Checks that placing the Access Log item next to a built network starts that network's log in
 * AccessLogData, and that the log holds only a CONNECTED entry. It also checks that the log's
 * start time falls within the placement and that the configured energy usage is added to the
 * network. A second test checks the item's name and two tooltip lines. The energy setting is set
 * to 7 only inside the try block and put back to 2 in finally, so a failing assertion still leaves
 * the default for later tests.
 */
package com.dorralia.rsaccesslog;

import static org.junit.jupiter.api.Assertions.*;

import com.dorralia.rsaccesslog.log.AccessLogData;
import com.dorralia.rsaccesslog.log.NetworkLog;
import com.dorralia.rsaccesslog.log.Source;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 2: the Access Log placed on a network joins it, draws its energy and starts the network's log. */
class DeviceTest {
    @Test
    void placedOnANetworkItStartsTheLogAndDrawsItsEnergy(@TempDir Path world) {
        Scene scene = new Scene(world).network();
        // Read before the setting changes, so the expected usage after placing is exactly before +
        // 7.
        int before = scene.rsNetwork().getEnergyUsage();
        AccessLogConfig.ENERGY_USAGE.set(7);
        try {
            // The start time is taken before placing and the current time after it, so the two
            // bound log.since on both sides.
            long start = System.currentTimeMillis();
            // The null here proves the log is started by placing the Access Log, not by building
            // the network.
            assertNull(AccessLogData.get(scene.level).log(Scene.CONTROLLER));
            scene.place(new BlockPos(0, 64, 1), RSAccessLog.ITEM.get());
            NetworkLog log = AccessLogData.get(scene.level).log(Scene.CONTROLLER);
            assertNotNull(log, "the network's log started");
            // Fresh: nothing in it but who connected it (job 6).
            assertEquals(List.of(Source.CONNECTED), scene.log().stream().map(entry -> entry.source).toList());
            assertTrue(log.since >= start && log.since <= System.currentTimeMillis());
            assertEquals(before + 7, scene.rsNetwork().getEnergyUsage());
        } finally {
            // 2 is the default that LoadModTest expects to find.
            AccessLogConfig.ENERGY_USAGE.set(2);
        }
        scene.game.stopServer();
    }

    @Test
    void itsItemTooltipHasItsTwoLines() {
        ModLoader.loadMods();
        // No level is passed to the tooltip, so the lines depend on the item alone.
        assertEquals(List.of("Access Log", "Keeps a log of the network it is connected to",
                "Right-click it, or use a Grid's Log button, to read the log"),
            new ItemStack(RSAccessLog.ITEM.get()).getTooltipLines(null, TooltipFlag.NORMAL).stream()
                .map(Component::getString).toList());
    }
}
