// Stand-in for RS 1.12.4's RootNetworkNode (the controller's node; not a NetworkNode).
package com.refinedmods.refinedstorage.apiimpl.network.node;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class RootNetworkNode implements INetworkNode {
    private final INetwork network;

    public RootNetworkNode(INetwork network) { this.network = network; }

    public int getEnergyUsage() { return 0; }

    public void onConnected(INetwork network) {
    }

    public void onDisconnected(INetwork network) {
    }

    public INetwork getNetwork() { return network; }

    public BlockPos getPos() { return network.getPosition(); }

    public Level getLevel() { return network.getLevel(); }

    public ResourceLocation getId() { return new ResourceLocation("refinedstorage", "root"); }
}
