/*
 * Starts a new integrated server and checks each thing the mod registers. The block, item and
 * block entity share one id, and the item sits in Refined Storage's general tab. A node factory
 * builds an AccessLogNetworkNode, the server and client configs hold their defaults, the channel
 * has its version and message count, and the grid menu carries its mixin field. The test ends by
 * sending an OpenLogMessage to Steve and ticking once, which proves the message is encoded,
 * decoded and handled on the client, where the log screen opens.
 */
package com.dorralia.rsaccesslog;

import static org.junit.jupiter.api.Assertions.*;

import com.dorralia.rsaccesslog.block.AccessLogNetworkNode;
import com.dorralia.rsaccesslog.client.AccessLogScreen;
import com.dorralia.rsaccesslog.net.LogNetwork;
import com.dorralia.rsaccesslog.net.OpenLogMessage;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.container.GridContainerMenu;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 1: the host loads the mod as Forge does. */
class LoadModTest {
    @Test
    void loadingRegistersEverything(@TempDir Path world) {
        IntegratedServer game = new IntegratedServer(world, "Steve");
        ResourceLocation id = new ResourceLocation("rsaccesslog", "access_log");
        // assertSame rather than assertEquals: the registry must hold the very object that the
        // mod's holder returns.
        assertSame(RSAccessLog.BLOCK.get(), ForgeRegistries.BLOCKS.getValue(id));
        assertSame(RSAccessLog.ITEM.get(), ForgeRegistries.ITEMS.getValue(id));
        assertSame(RSAccessLog.BLOCK_ENTITY.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id));
        assertTrue(ModLoader.getTabContents(new ResourceLocation("refinedstorage", "general")).stream()
            .anyMatch(stack -> stack.m_41720_() == RSAccessLog.ITEM.get()));
        // An empty tag and the origin are enough, because only the class of the created node is
        // checked.
        assertInstanceOf(AccessLogNetworkNode.class, API.instance().getNetworkNodeRegistry().get(id)
            .create(new CompoundTag(), game.overworld(), BlockPos.ZERO));
        // Other tests change these values and restore them to the same numbers: ReadLogTest puts
        // merging back to 10 seconds, and DeviceTest puts energy back to 2.
        assertEquals(List.of(1000, 10, 2), List.of(AccessLogConfig.MAX_ENTRIES.get(), AccessLogConfig.MERGE_SECONDS.get(),
            AccessLogConfig.ENERGY_USAGE.get()));
        assertEquals(AccessLogClientConfig.ListStyle.SLOTS, AccessLogClientConfig.LIST_STYLE.get());
        assertSame(LogNetwork.CHANNEL, NetworkRegistry.CHANNELS.get(new ResourceLocation("rsaccesslog", "main")));
        assertEquals("3", LogNetwork.CHANNEL.version);
        // Counts every message type registered on the channel, so adding or removing one changes
        // this number.
        assertEquals(6, LogNetwork.CHANNEL.getMessageTypes().size());
        // A field that only the mixin adds is looked up by reflection; finding it is the sign that
        // the mixins ran.
        assertDoesNotThrow(() -> GridContainerMenu.class.getDeclaredField("rsaccesslog$told"), "mixins applied");

        // A message sent to the player arrives decoded at the client and is handled there.
        LogNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> game.player), new OpenLogMessage(new BlockPos(1, 2, 3)));
        // One tick is enough for the message to travel to the client and be handled there.
        game.tick();
        assertInstanceOf(AccessLogScreen.class, Minecraft.m_91087_().f_91080_);
        game.stopServer();
    }
}
