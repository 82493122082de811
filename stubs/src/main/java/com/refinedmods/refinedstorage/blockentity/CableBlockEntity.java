// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.blockentity.CableBlockEntity.
package com.refinedmods.refinedstorage.blockentity;

import com.refinedmods.refinedstorage.RS;
import com.refinedmods.refinedstorage.apiimpl.network.node.CableNetworkNode;
import com.refinedmods.refinedstorage.blockentity.data.BlockEntitySynchronizationSpec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** A cable. */
public class CableBlockEntity extends NetworkNodeBlockEntity<CableNetworkNode> {
    public static final BlockEntitySynchronizationSpec SPEC = BlockEntitySynchronizationSpec.builder()
        .addWatchedParameter(REDSTONE_MODE)
        .build();

    public CableBlockEntity(BlockPos pos, BlockState state) {
        super(RS.CABLE_BLOCK_ENTITY, pos, state, SPEC, CableNetworkNode.class);
    }

    @Override
    public CableNetworkNode createNode(Level level, BlockPos pos) {
        return new CableNetworkNode(level, pos);
    }
}
