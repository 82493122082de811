// Stand-in for RS 1.12.4's GridBlockEntity (one type for the normal, crafting and fluid grid).
package com.refinedmods.refinedstorage.blockentity.grid;

import com.refinedmods.refinedstorage.RS;
import com.refinedmods.refinedstorage.apiimpl.network.node.GridNetworkNode;
import com.refinedmods.refinedstorage.block.GridBlock;
import com.refinedmods.refinedstorage.blockentity.NetworkNodeBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class GridBlockEntity extends NetworkNodeBlockEntity<GridNetworkNode> {
    public GridBlockEntity(BlockPos pos, BlockState state) {
        super(RS.GRID_BLOCK_ENTITY, pos, state, SPEC, GridNetworkNode.class);
    }

    public GridNetworkNode createNode(Level level, BlockPos pos) {
        return new GridNetworkNode(level, pos, ((GridBlock) getBlockState().m_60734_()).getGridType());
    }
}
