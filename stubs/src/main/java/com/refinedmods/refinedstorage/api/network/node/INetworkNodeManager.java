// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.network.node.INetworkNodeManager.
package com.refinedmods.refinedstorage.api.network.node;

import java.util.Collection;

import net.minecraft.core.BlockPos;

import org.jetbrains.annotations.Nullable;

/** The nodes of one level, by position. */
public interface INetworkNodeManager {
    @Nullable
    INetworkNode getNode(BlockPos pos);

    void removeNode(BlockPos pos);

    void setNode(BlockPos pos, INetworkNode node);

    Collection<INetworkNode> all();

    void markForSaving();
}
