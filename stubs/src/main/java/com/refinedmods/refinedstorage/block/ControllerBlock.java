// Stand-in for RS 1.12.4's ControllerBlock (the stand-in's is creative).
package com.refinedmods.refinedstorage.block;

import com.refinedmods.refinedstorage.blockentity.ControllerBlockEntity;
import com.refinedmods.refinedstorage.util.BlockUtils;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Has no energy-level state, unlike Refined Storage's controller block.
 */
public class ControllerBlock extends BaseBlock implements EntityBlock {
    public ControllerBlock() {
        super(BlockUtils.DEFAULT_ROCK_PROPERTIES);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new ControllerBlockEntity(pos, state); }
}
