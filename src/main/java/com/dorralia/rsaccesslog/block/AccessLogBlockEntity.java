/*
 * Holds the Access Log's network node in a Refined Storage block entity, syncing only its redstone
 * mode to clients. When the block is removed other than by a chunk unload, the removed node is
 * passed to AccessLogs.removed; unloading a chunk does not report it.
 */
package com.dorralia.rsaccesslog.block;

import com.dorralia.rsaccesslog.RSAccessLog;
import com.dorralia.rsaccesslog.log.AccessLogs;
import com.refinedmods.refinedstorage.blockentity.NetworkNodeBlockEntity;
import com.refinedmods.refinedstorage.blockentity.data.BlockEntitySynchronizationSpec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The Access Log block entity, holding its network node. When the block is removed other than
 * by a chunk unload, the node's log is told so.
 */
public final class AccessLogBlockEntity extends NetworkNodeBlockEntity<AccessLogNetworkNode> {
    /**
     * Only REDSTONE_MODE is watched, so it is the one parameter kept in sync for this block
     * entity.
     */
    public static final BlockEntitySynchronizationSpec SPEC = BlockEntitySynchronizationSpec.builder()
        .addWatchedParameter(NetworkNodeBlockEntity.REDSTONE_MODE)
        .build();

    public AccessLogBlockEntity(BlockPos pos, BlockState state) {
        super(RSAccessLog.BLOCK_ENTITY.get(), pos, state, SPEC, AccessLogNetworkNode.class);
    }

    @Override
    public AccessLogNetworkNode createNode(Level level, BlockPos pos) {
        return new AccessLogNetworkNode(level, pos);
    }

    @Override
    public void onRemovedNotDueToChunkUnload() {
        // The removed node is read after the parent's handling. When getRemovedNode gives null,
        // AccessLogs is not told.
        super.onRemovedNotDueToChunkUnload();
        AccessLogNetworkNode node = (AccessLogNetworkNode) getRemovedNode();
        if (node != null) {
            AccessLogs.removed(node);
        }
    }
}
