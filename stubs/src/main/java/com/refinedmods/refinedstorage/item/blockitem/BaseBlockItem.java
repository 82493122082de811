// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.item.blockitem.BaseBlockItem.
package com.refinedmods.refinedstorage.item.blockitem;

import com.refinedmods.refinedstorage.block.BaseBlock;
import com.refinedmods.refinedstorage.block.BlockDirection;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/** A Refined Storage block's item; a placed facing block is turned the way it should face. */
public class BaseBlockItem extends BlockItem {
    public BaseBlockItem(BaseBlock block, Properties properties) {
        super(block, properties);
    }

    @Override
    protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
        boolean result = super.placeBlock(context, state);
        if (result && m_40614_() instanceof BaseBlock baseBlock && baseBlock.getDirection() != BlockDirection.NONE) {
            DirectionProperty property = baseBlock.getDirection().getProperty();
            Level level = context.getLevel();
            BlockPos pos = context.getClickedPos();
            BlockState placed = level.m_8055_(pos);
            if (property != null && placed.hasProperty(property)) {
                level.setBlockAndUpdate(pos, placed.setValue(property,
                    baseBlock.getDirection().getFrom(context.getClickedFace(), pos, context.getPlayer())));
            }
        }
        return result;
    }
}
