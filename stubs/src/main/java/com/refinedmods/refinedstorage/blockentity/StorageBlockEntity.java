// Stand-in for RS 1.12.4's StorageBlockEntity.
package com.refinedmods.refinedstorage.blockentity;

import com.refinedmods.refinedstorage.RS;
import com.refinedmods.refinedstorage.apiimpl.network.node.storage.StorageNetworkNode;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class StorageBlockEntity extends NetworkNodeBlockEntity<StorageNetworkNode> {
    /**
     * Takes no storage type, unlike Refined Storage's block entity and node, which take one per
     * capacity.
     */
    public StorageBlockEntity(BlockPos pos, BlockState state) {
        super(RS.STORAGE_BLOCK_ENTITY, pos, state, SPEC, StorageNetworkNode.class);
    }

    public StorageNetworkNode createNode(Level level, BlockPos pos) { return new StorageNetworkNode(level, pos); }
}
