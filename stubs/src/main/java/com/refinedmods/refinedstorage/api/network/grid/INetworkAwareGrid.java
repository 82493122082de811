// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.network.grid.INetworkAwareGrid.
package com.refinedmods.refinedstorage.api.network.grid;

import com.refinedmods.refinedstorage.api.network.INetwork;

import org.jetbrains.annotations.Nullable;

public interface INetworkAwareGrid extends IGrid {
    @Nullable
    INetwork getNetwork();
}
