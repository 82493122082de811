// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.block.BaseBlock.
package com.refinedmods.refinedstorage.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/** A Refined Storage block; one that faces a way has a "direction" property. */
public abstract class BaseBlock extends Block {
    protected BaseBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public BlockDirection getDirection() {
        return BlockDirection.NONE;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        DirectionProperty property = getDirection().getProperty();
        if (property != null) {
            builder.add(property);
        }
    }

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        DirectionProperty property = getDirection().getProperty();
        if (property != null && state.m_60713_(this) && newState.m_60713_(this)
            && state.hasProperty(property) && newState.hasProperty(property)
            && state.getValue(property) != newState.getValue(property)) {
            onDirectionChanged(level, pos, newState.getValue(property));
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    protected void onDirectionChanged(Level level, BlockPos pos, Direction newDirection) {
    }
}
