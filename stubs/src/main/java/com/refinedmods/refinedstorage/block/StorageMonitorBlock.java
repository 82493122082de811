// Stand-in for RS 1.12.4's StorageMonitorBlock.
package com.refinedmods.refinedstorage.block;

import com.refinedmods.refinedstorage.apiimpl.network.node.StorageMonitorNetworkNode;
import com.refinedmods.refinedstorage.blockentity.StorageMonitorBlockEntity;
import com.refinedmods.refinedstorage.util.BlockUtils;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class StorageMonitorBlock extends NetworkNodeBlock {
    public StorageMonitorBlock() {
        super(BlockUtils.DEFAULT_ROCK_PROPERTIES);
    }

    public BlockDirection getDirection() { return BlockDirection.HORIZONTAL; }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new StorageMonitorBlockEntity(pos, state); }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // A sneaking click only succeeds here; RS opens the monitor's settings screen for it.
        if (level.f_46443_ || player.isShiftKeyDown()) {
            return InteractionResult.SUCCESS;
        }
        StorageMonitorNetworkNode node = ((StorageMonitorBlockEntity) level.m_7702_(pos)).getNode();
        ItemStack held = player.getInventory().getItem(player.getInventory().selected);
        return held.m_41619_() ? node.depositAll(player) : node.deposit(player, held);
    }

    /** Host: a left click on {@code face} (RS ray traces the player's look). */
    public void attack(Level level, BlockPos pos, Player player, Direction face) {
        if (!level.f_46443_) {
            ((StorageMonitorBlockEntity) level.m_7702_(pos)).getNode().extract(player, face);
        }
    }
}
