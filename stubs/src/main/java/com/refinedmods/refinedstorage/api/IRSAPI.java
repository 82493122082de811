// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.IRSAPI (only what RS Access Log and the host use).
package com.refinedmods.refinedstorage.api;

import com.refinedmods.refinedstorage.api.network.INetworkManager;
import com.refinedmods.refinedstorage.api.network.grid.ICraftingGridBehavior;
import com.refinedmods.refinedstorage.api.network.node.INetworkNodeManager;
import com.refinedmods.refinedstorage.api.network.registry.INetworkNodeRegistry;
import com.refinedmods.refinedstorage.api.storage.disk.IStorageDiskManager;
import com.refinedmods.refinedstorage.api.util.IComparer;

import net.minecraft.server.level.ServerLevel;

public interface IRSAPI {
    IComparer getComparer();

    INetworkNodeRegistry getNetworkNodeRegistry();

    INetworkNodeManager getNetworkNodeManager(ServerLevel level);

    INetworkManager getNetworkManager(ServerLevel level);

    IStorageDiskManager getStorageDiskManager(ServerLevel level);

    ICraftingGridBehavior getCraftingGridBehavior();
}
