/*
 * Defines the Access Log block, a horizontally facing Refined Storage node block with a connected
 * state, whose block entity is an AccessLogBlockEntity. Using it runs through
 * NetworkUtils.attemptModify and, for a real server player, opens the log for this block's
 * position through GridLogs. Its tooltip is two gray translated lines.
 */
package com.dorralia.rsaccesslog.block;

import com.dorralia.rsaccesslog.log.GridLogs;
import com.refinedmods.refinedstorage.block.BlockDirection;
import com.refinedmods.refinedstorage.block.NetworkNodeBlock;
import com.refinedmods.refinedstorage.util.BlockUtils;
import com.refinedmods.refinedstorage.util.NetworkUtils;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.util.FakePlayer;

import org.jetbrains.annotations.Nullable;

/**
 * The Access Log block: a horizontally facing network device. Right-clicking it opens the
 * network's log for the player.
 */
public final class AccessLogBlock extends NetworkNodeBlock {
    public AccessLogBlock() {
        // Uses Refined Storage's default rock properties, as its other device blocks do.
        super(BlockUtils.DEFAULT_ROCK_PROPERTIES);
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
    public @Nullable BlockEntity m_142194_(BlockPos worldPosition, BlockState blockState) {
        // Every placed Access Log gets its own AccessLogBlockEntity, which in turn creates the
        // AccessLogNetworkNode.
        return new AccessLogBlockEntity(worldPosition, blockState);
    }

    @SuppressWarnings("deprecation")
    @Override
    public InteractionResult m_6227_(
        BlockState state,
        Level level,
        BlockPos pos,
        Player player,
        InteractionHand hand,
        BlockHitResult hit
    ) {
        // When level.f_46443_ is true the method answers SUCCESS at once and does nothing more.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        // The lambda is handed to NetworkUtils.attemptModify, and whatever that returns is the
        // result. Fake players and non-server players pass through with nothing opened.
        return NetworkUtils.attemptModify(level, pos, player, () -> {
            // Only real players get the log opened.
            if (player instanceof ServerPlayer serverPlayer && !(player instanceof FakePlayer)) {
                GridLogs.opened(serverPlayer, pos);
            }
        });
    }

    @Override
    public void m_5871_(
        ItemStack stack,
        @Nullable BlockGetter level,
        List<Component> tooltip,
        TooltipFlag flag
    ) {
        // The two lines come from translation keys, so their text lives in the language files.
        tooltip.add(Component.m_237115_("block.rsaccesslog.access_log.connect").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("block.rsaccesslog.access_log.read").m_130940_(ChatFormatting.GRAY));
    }
}
