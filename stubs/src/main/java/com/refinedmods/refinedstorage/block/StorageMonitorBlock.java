// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.block.StorageMonitorBlock.
package com.refinedmods.refinedstorage.block;

import com.refinedmods.refinedstorage.apiimpl.network.node.StorageMonitorNetworkNode;
import com.refinedmods.refinedstorage.blockentity.StorageMonitorBlockEntity;
import com.refinedmods.refinedstorage.util.BlockUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** A storage monitor: right-click deposits, left-click on its face ({@link #attack}) takes out. */
public class StorageMonitorBlock extends NetworkNodeBlock {
    public StorageMonitorBlock() {
        super(BlockUtils.DEFAULT_ROCK_PROPERTIES);
    }

    @Override
    public BlockDirection getDirection() {
        return BlockDirection.HORIZONTAL;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new StorageMonitorBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
                                     BlockHitResult hit) {
        if (!level.f_46443_ && !player.isShiftKeyDown()
            && level.m_7702_(pos) instanceof StorageMonitorBlockEntity monitor) {
            StorageMonitorNetworkNode node = monitor.getNode();
            ItemStack held = player.getInventory().getItem(player.getInventory().selected);
            if (!held.m_41619_()) {
                return node.deposit(player, held);
            }
            return node.depositAll(player);
        }
        return InteractionResult.SUCCESS;
    }

    /** A left click on the block's {@code face} (RS finds the face by ray tracing the player's look). */
    public void attack(Level level, BlockPos pos, Player player, Direction face) {
        if (!level.f_46443_ && level.m_7702_(pos) instanceof StorageMonitorBlockEntity monitor) {
            monitor.getNode().extract(player, face);
        }
    }
}
