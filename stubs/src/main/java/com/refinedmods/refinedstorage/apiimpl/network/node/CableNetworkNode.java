// Stand-in for RS 1.12.4's CableNetworkNode.
package com.refinedmods.refinedstorage.apiimpl.network.node;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class CableNetworkNode extends NetworkNode {
    public CableNetworkNode(Level level, BlockPos pos) {
        super(level, pos);
    }

    public int getEnergyUsage() { return 0; }

    public ResourceLocation getId() { return new ResourceLocation("refinedstorage", "cable"); }
}
