// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.network.INetworkManager.
package com.refinedmods.refinedstorage.api.network;

import java.util.Collection;

import net.minecraft.core.BlockPos;

import org.jetbrains.annotations.Nullable;

/** The networks of one level, by controller position. */
public interface INetworkManager {
    @Nullable
    INetwork getNetwork(BlockPos pos);

    void removeNetwork(BlockPos pos);

    void setNetwork(BlockPos pos, INetwork network);

    Collection<INetwork> all();

    void markForSaving();
}
