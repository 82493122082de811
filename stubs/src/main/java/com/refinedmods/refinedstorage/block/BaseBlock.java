// Stand-in for RS 1.12.4's BaseBlock.
package com.refinedmods.refinedstorage.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.*;

public abstract class BaseBlock extends Block {
    protected BaseBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public BlockDirection getDirection() { return BlockDirection.NONE; }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        if (getDirection().getProperty() != null) {
            builder.add(getDirection().getProperty());
        }
    }
}
