// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.network.node.CableNetworkNode.
package com.refinedmods.refinedstorage.apiimpl.network.node;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/** A cable: it only joins its neighbours. */
public class CableNetworkNode extends NetworkNode {
    public static final ResourceLocation ID = new ResourceLocation("refinedstorage", "cable");

    public CableNetworkNode(Level level, BlockPos pos) {
        super(level, pos);
    }

    @Override
    public int getEnergyUsage() {
        return 0;
    }

    @Override
    public ResourceLocation getId() {
        return ID;
    }
}
