// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.network.INetworkNodeGraph.
package com.refinedmods.refinedstorage.api.network;

import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.api.util.Action;

import java.util.Collection;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface INetworkNodeGraph {
    /** Re-scans the graph from {@code origin}; with PERFORM, new nodes connect and lost ones disconnect. */
    void invalidate(Action action, Level level, BlockPos origin);

    /** Disconnects every node (the network is going away). */
    void disconnectAll();

    Collection<INetworkNode> all();
}
