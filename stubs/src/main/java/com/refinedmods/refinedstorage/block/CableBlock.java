// Stand-in for RS 1.12.4's CableBlock.
package com.refinedmods.refinedstorage.block;

import com.refinedmods.refinedstorage.blockentity.CableBlockEntity;
import com.refinedmods.refinedstorage.util.BlockUtils;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Has no per-side connection states, unlike Refined Storage's cable.
 */
public class CableBlock extends NetworkNodeBlock {
    public CableBlock() {
        super(BlockUtils.DEFAULT_ROCK_PROPERTIES);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new CableBlockEntity(pos, state); }
}
