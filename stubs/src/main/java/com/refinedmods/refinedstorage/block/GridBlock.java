// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.block.GridBlock.
package com.refinedmods.refinedstorage.block;

import com.refinedmods.refinedstorage.api.network.grid.GridType;
import com.refinedmods.refinedstorage.blockentity.grid.GridBlockEntity;
import com.refinedmods.refinedstorage.container.BaseContainerMenu;
import com.refinedmods.refinedstorage.container.GridContainerMenu;
import com.refinedmods.refinedstorage.util.BlockUtils;
import com.refinedmods.refinedstorage.util.NetworkUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** A grid block (normal, crafting or fluid); right-clicking opens the grid. */
public class GridBlock extends NetworkNodeBlock {
    private final GridType type;

    public GridBlock(GridType type) {
        super(BlockUtils.DEFAULT_ROCK_PROPERTIES);
        this.type = type;
    }

    public GridType getGridType() {
        return type;
    }

    @Override
    public BlockDirection getDirection() {
        return BlockDirection.HORIZONTAL;
    }

    @Override
    public boolean hasConnectedState() {
        return true;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new GridBlockEntity(type, pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
                                     BlockHitResult hit) {
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        return NetworkUtils.attemptModify(level, pos, player, () -> {
            if (player instanceof ServerPlayer serverPlayer && level.m_7702_(pos) instanceof GridBlockEntity grid) {
                BaseContainerMenu.open(serverPlayer,
                    new GridContainerMenu(grid.getNode(), grid, serverPlayer, serverPlayer.nextContainerCounter()));
            }
        });
    }
}
