// Stand-in for RS 1.12.4's INetworkManager.
package com.refinedmods.refinedstorage.api.network;

import java.util.Collection;
import net.minecraft.core.BlockPos;

public interface INetworkManager {
    INetwork getNetwork(BlockPos pos);

    void removeNetwork(BlockPos pos);

    void setNetwork(BlockPos pos, INetwork network);

    Collection<INetwork> all();
}
