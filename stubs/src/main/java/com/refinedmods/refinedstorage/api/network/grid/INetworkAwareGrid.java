// Stand-in for RS 1.12.4's INetworkAwareGrid.
package com.refinedmods.refinedstorage.api.network.grid;

import com.refinedmods.refinedstorage.api.network.INetwork;

public interface INetworkAwareGrid extends IGrid {
    INetwork getNetwork();
}
