// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.blockentity.DiskDriveBlockEntity.
package com.refinedmods.refinedstorage.blockentity;

import com.refinedmods.refinedstorage.RS;
import com.refinedmods.refinedstorage.apiimpl.network.node.diskdrive.DiskDriveNetworkNode;
import com.refinedmods.refinedstorage.blockentity.data.BlockEntitySynchronizationSpec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** A disk drive; its disks are its node's getDisks(). */
public class DiskDriveBlockEntity extends NetworkNodeBlockEntity<DiskDriveNetworkNode> {
    public static final BlockEntitySynchronizationSpec SPEC = BlockEntitySynchronizationSpec.builder()
        .addWatchedParameter(REDSTONE_MODE)
        .build();

    public DiskDriveBlockEntity(BlockPos pos, BlockState state) {
        super(RS.DISK_DRIVE_BLOCK_ENTITY, pos, state, SPEC, DiskDriveNetworkNode.class);
    }

    @Override
    public DiskDriveNetworkNode createNode(Level level, BlockPos pos) {
        return new DiskDriveNetworkNode(level, pos);
    }
}
