// Stand-in for RS 1.12.4's FluidStorageBlock.
package com.refinedmods.refinedstorage.block;

import com.refinedmods.refinedstorage.blockentity.FluidStorageBlockEntity;
import com.refinedmods.refinedstorage.util.BlockUtils;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Takes no storage type, unlike Refined Storage's, which has one per capacity.
 */
public class FluidStorageBlock extends NetworkNodeBlock {
    public FluidStorageBlock() {
        super(BlockUtils.DEFAULT_ROCK_PROPERTIES);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new FluidStorageBlockEntity(pos, state); }
}
