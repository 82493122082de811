// Stand-in for RS 1.12.4's DiskDriveBlockEntity.
package com.refinedmods.refinedstorage.blockentity;

import com.refinedmods.refinedstorage.RS;
import com.refinedmods.refinedstorage.apiimpl.network.node.diskdrive.DiskDriveNetworkNode;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class DiskDriveBlockEntity extends NetworkNodeBlockEntity<DiskDriveNetworkNode> {
    public DiskDriveBlockEntity(BlockPos pos, BlockState state) {
        super(RS.DISK_DRIVE_BLOCK_ENTITY, pos, state, SPEC, DiskDriveNetworkNode.class);
    }

    public DiskDriveNetworkNode createNode(Level level, BlockPos pos) { return new DiskDriveNetworkNode(level, pos); }
}
