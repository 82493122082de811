// Stand-in for RS 1.12.4's StorageMonitorBlockEntity.
package com.refinedmods.refinedstorage.blockentity;

import com.refinedmods.refinedstorage.RS;
import com.refinedmods.refinedstorage.apiimpl.network.node.StorageMonitorNetworkNode;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class StorageMonitorBlockEntity extends NetworkNodeBlockEntity<StorageMonitorNetworkNode> {
    public StorageMonitorBlockEntity(BlockPos pos, BlockState state) {
        super(RS.STORAGE_MONITOR_BLOCK_ENTITY, pos, state, SPEC, StorageMonitorNetworkNode.class);
    }

    public StorageMonitorNetworkNode createNode(Level level, BlockPos pos) { return new StorageMonitorNetworkNode(level, pos); }
}
