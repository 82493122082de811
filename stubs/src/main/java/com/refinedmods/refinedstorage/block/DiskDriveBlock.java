// Stand-in for RS 1.12.4's DiskDriveBlock.
package com.refinedmods.refinedstorage.block;

import com.refinedmods.refinedstorage.blockentity.DiskDriveBlockEntity;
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

public class DiskDriveBlock extends NetworkNodeBlock {
    public DiskDriveBlock() {
        super(BlockUtils.DEFAULT_ROCK_PROPERTIES);
    }

    public BlockDirection getDirection() { return BlockDirection.HORIZONTAL; }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new DiskDriveBlockEntity(pos, state); }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return NetworkUtils.attemptModify(level, pos, player, () -> BaseContainerMenu.open((ServerPlayer) player,
            new DiskDriveContainerMenu((DiskDriveBlockEntity) level.m_7702_(pos), player, ((ServerPlayer) player).nextContainerCounter())));
    }
}
