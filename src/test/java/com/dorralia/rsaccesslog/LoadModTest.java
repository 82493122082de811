package com.dorralia.rsaccesslog;

import static org.junit.jupiter.api.Assertions.*;

import com.dorralia.rsaccesslog.block.AccessLogNetworkNode;
import com.dorralia.rsaccesslog.net.LogNetwork;
import com.refinedmods.refinedstorage.apiimpl.API;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class LoadModTest {
    @Test
    void loadsTheMod() throws Exception {
        ModLoader.loadMods();
        ResourceLocation id = new ResourceLocation("rsaccesslog", "access_log");
        assertSame(RSAccessLog.BLOCK.get(), ForgeRegistries.BLOCKS.getValue(id));
        assertSame(RSAccessLog.ITEM.get(), ForgeRegistries.ITEMS.getValue(id));
        assertSame(RSAccessLog.BLOCK_ENTITY.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id));
        assertTrue(ModLoader.getTabContents(new ResourceLocation("refinedstorage", "general")).stream()
            .anyMatch(s -> s.m_41720_() == RSAccessLog.ITEM.get()));
        assertEquals(1000, AccessLogConfig.MAX_ENTRIES.get());
        assertEquals(10, AccessLogConfig.MERGE_SECONDS.get());
        assertEquals(2, AccessLogConfig.ENERGY_USAGE.get());
        assertEquals(AccessLogClientConfig.ListStyle.SLOTS, AccessLogClientConfig.LIST_STYLE.get());
        assertEquals(6, LogNetwork.CHANNEL.getMessageTypes().size());
        assertNotNull(Class.forName("com.refinedmods.refinedstorage.container.GridContainerMenu").getDeclaredField("rsaccesslog$told"));
    }
}
