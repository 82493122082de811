// Stand-in for RS 1.12.4's GridBlock.
package com.refinedmods.refinedstorage.block;

import com.refinedmods.refinedstorage.api.network.grid.GridType;
import com.refinedmods.refinedstorage.blockentity.grid.GridBlockEntity;
import com.refinedmods.refinedstorage.container.*;
import com.refinedmods.refinedstorage.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class GridBlock extends NetworkNodeBlock {
    private final GridType type;

    public GridBlock(GridType type) {
        super(BlockUtils.DEFAULT_ROCK_PROPERTIES);
        this.type = type;
    }

    public GridType getGridType() { return type; }

    public BlockDirection getDirection() { return BlockDirection.HORIZONTAL; }

    public boolean hasConnectedState() { return true; }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new GridBlockEntity(pos, state); }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Opens the menu directly, unlike Refined Storage, which opens grids through its grid
        // manager.
        return NetworkUtils.attemptModify(level, pos, player, () -> {
            GridBlockEntity grid = (GridBlockEntity) level.m_7702_(pos);
            BaseContainerMenu.open((ServerPlayer) player, new GridContainerMenu(grid.getNode(), grid, player, ((ServerPlayer) player).nextContainerCounter()));
        });
    }
}
