// Stand-in for RS 1.12.4's BaseBlockItem.
package com.refinedmods.refinedstorage.item.blockitem;

import com.refinedmods.refinedstorage.block.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;

public class BaseBlockItem extends BlockItem {
    private final BaseBlock block;

    public BaseBlockItem(BaseBlock block, Properties properties) {
        super(block, properties);
        this.block = block;
    }

    @Override
    protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
        boolean placed = super.placeBlock(context, state);
        if (placed && block.getDirection() != BlockDirection.NONE) {
            BlockPos pos = context.getClickedPos();
            context.getLevel().setBlockAndUpdate(pos, context.getLevel().m_8055_(pos).setValue(block.getDirection().getProperty(),
                block.getDirection().getFrom(context.getClickedFace(), pos, context.getPlayer())));
        }
        return placed;
    }
}
