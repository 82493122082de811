// Stand-in for RS 1.12.4's FluidStorageBlockEntity.
package com.refinedmods.refinedstorage.blockentity;

import com.refinedmods.refinedstorage.RS;
import com.refinedmods.refinedstorage.apiimpl.network.node.storage.FluidStorageNetworkNode;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class FluidStorageBlockEntity extends NetworkNodeBlockEntity<FluidStorageNetworkNode> {
    /**
     * Takes no storage type, unlike Refined Storage's block entity and node, which take one per
     * capacity.
     */
    public FluidStorageBlockEntity(BlockPos pos, BlockState state) {
        super(RS.FLUID_STORAGE_BLOCK_ENTITY, pos, state, SPEC, FluidStorageNetworkNode.class);
    }

    public FluidStorageNetworkNode createNode(Level level, BlockPos pos) { return new FluidStorageNetworkNode(level, pos); }
}
