// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.blockentity.StorageMonitorBlockEntity.
package com.refinedmods.refinedstorage.blockentity;

import com.refinedmods.refinedstorage.RS;
import com.refinedmods.refinedstorage.apiimpl.network.node.StorageMonitorNetworkNode;
import com.refinedmods.refinedstorage.blockentity.data.BlockEntitySynchronizationSpec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** A storage monitor. */
public class StorageMonitorBlockEntity extends NetworkNodeBlockEntity<StorageMonitorNetworkNode> {
    public static final BlockEntitySynchronizationSpec SPEC = BlockEntitySynchronizationSpec.builder()
        .addWatchedParameter(REDSTONE_MODE)
        .build();

    public StorageMonitorBlockEntity(BlockPos pos, BlockState state) {
        super(RS.STORAGE_MONITOR_BLOCK_ENTITY, pos, state, SPEC, StorageMonitorNetworkNode.class);
    }

    @Override
    public StorageMonitorNetworkNode createNode(Level level, BlockPos pos) {
        return new StorageMonitorNetworkNode(level, pos);
    }
}
