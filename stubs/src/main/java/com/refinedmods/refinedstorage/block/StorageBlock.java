// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.block.StorageBlock.
package com.refinedmods.refinedstorage.block;

import com.refinedmods.refinedstorage.blockentity.StorageBlockEntity;
import com.refinedmods.refinedstorage.util.BlockUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A 1k item storage block. */
public class StorageBlock extends NetworkNodeBlock {
    public StorageBlock() {
        super(BlockUtils.DEFAULT_ROCK_PROPERTIES);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new StorageBlockEntity(pos, state);
    }
}
