// Stand-in for RS 1.12.4's IRSAPI.
package com.refinedmods.refinedstorage.api;

import com.refinedmods.refinedstorage.api.network.INetworkManager;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.api.network.registry.INetworkNodeRegistry;
import com.refinedmods.refinedstorage.api.storage.disk.IStorageDiskManager;
import com.refinedmods.refinedstorage.apiimpl.network.grid.CraftingGridBehavior;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public interface IRSAPI {
    INetworkNodeRegistry getNetworkNodeRegistry();

    /**
     * Nodes come as a plain map here; Refined Storage returns an INetworkNodeManager.
     */
    Map<BlockPos, INetworkNode> getNetworkNodeManager(ServerLevel level);

    INetworkManager getNetworkManager(ServerLevel level);

    IStorageDiskManager getStorageDiskManager(ServerLevel level);

    CraftingGridBehavior getCraftingGridBehavior();
}
