// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.API (only what RS Access Log and the host use).
package com.refinedmods.refinedstorage.apiimpl;

import com.refinedmods.refinedstorage.api.IRSAPI;
import com.refinedmods.refinedstorage.api.network.INetworkManager;
import com.refinedmods.refinedstorage.api.network.grid.ICraftingGridBehavior;
import com.refinedmods.refinedstorage.api.network.node.INetworkNodeManager;
import com.refinedmods.refinedstorage.api.network.registry.INetworkNodeRegistry;
import com.refinedmods.refinedstorage.api.storage.disk.IStorageDiskManager;
import com.refinedmods.refinedstorage.api.util.IComparer;
import com.refinedmods.refinedstorage.apiimpl.network.NetworkManager;
import com.refinedmods.refinedstorage.apiimpl.network.NetworkNodeManager;
import com.refinedmods.refinedstorage.apiimpl.network.NetworkNodeRegistry;
import com.refinedmods.refinedstorage.apiimpl.network.grid.CraftingGridBehavior;
import com.refinedmods.refinedstorage.apiimpl.storage.disk.StorageDiskManager;
import com.refinedmods.refinedstorage.apiimpl.util.Comparer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

public class API implements IRSAPI {
    private static final API INSTANCE = new API();

    private final IComparer comparer = new Comparer();
    private final INetworkNodeRegistry networkNodeRegistry = new NetworkNodeRegistry();
    private final ICraftingGridBehavior craftingGridBehavior = new CraftingGridBehavior();

    public static IRSAPI instance() {
        return INSTANCE;
    }

    @Override
    public IComparer getComparer() {
        return comparer;
    }

    @Override
    public INetworkNodeRegistry getNetworkNodeRegistry() {
        return networkNodeRegistry;
    }

    @Override
    public INetworkNodeManager getNetworkNodeManager(ServerLevel level) {
        return level.m_8895_().m_164861_(
            tag -> NetworkNodeManager.load(level, tag), () -> new NetworkNodeManager(level), NetworkNodeManager.NAME);
    }

    @Override
    public INetworkManager getNetworkManager(ServerLevel level) {
        return level.m_8895_().m_164861_(
            tag -> NetworkManager.load(level, tag), () -> new NetworkManager(level), NetworkManager.NAME);
    }

    @Override
    public IStorageDiskManager getStorageDiskManager(ServerLevel anyLevel) {
        MinecraftServer server = anyLevel.m_7654_();
        ServerLevel level = server == null || server.overworld() == null ? anyLevel : server.overworld();
        return level.m_8895_().m_164861_(StorageDiskManager::load, StorageDiskManager::new, StorageDiskManager.NAME);
    }

    @Override
    public ICraftingGridBehavior getCraftingGridBehavior() {
        return craftingGridBehavior;
    }
}
