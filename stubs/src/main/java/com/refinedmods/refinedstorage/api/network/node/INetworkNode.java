// Stand-in for RS 1.12.4's INetworkNode.
package com.refinedmods.refinedstorage.api.network.node;

import com.refinedmods.refinedstorage.api.network.INetwork;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public interface INetworkNode {
    int getEnergyUsage();

    void onConnected(INetwork network);

    void onDisconnected(INetwork network);

    INetwork getNetwork();

    BlockPos getPos();

    Level getLevel();

    ResourceLocation getId();
}
