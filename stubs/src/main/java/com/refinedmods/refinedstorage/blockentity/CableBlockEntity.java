// Stand-in for RS 1.12.4's CableBlockEntity.
package com.refinedmods.refinedstorage.blockentity;

import com.refinedmods.refinedstorage.RS;
import com.refinedmods.refinedstorage.apiimpl.network.node.CableNetworkNode;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class CableBlockEntity extends NetworkNodeBlockEntity<CableNetworkNode> {
    public CableBlockEntity(BlockPos pos, BlockState state) {
        super(RS.CABLE_BLOCK_ENTITY, pos, state, SPEC, CableNetworkNode.class);
    }

    public CableNetworkNode createNode(Level level, BlockPos pos) { return new CableNetworkNode(level, pos); }
}
