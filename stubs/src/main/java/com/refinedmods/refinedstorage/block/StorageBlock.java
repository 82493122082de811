// Stand-in for RS 1.12.4's StorageBlock.
package com.refinedmods.refinedstorage.block;

import com.refinedmods.refinedstorage.blockentity.StorageBlockEntity;
import com.refinedmods.refinedstorage.util.BlockUtils;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class StorageBlock extends NetworkNodeBlock {
    /**
     * Untyped; RS passes the block's storage type to its entity.
     */
    public StorageBlock() {
        super(BlockUtils.DEFAULT_ROCK_PROPERTIES);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new StorageBlockEntity(pos, state); }
}
