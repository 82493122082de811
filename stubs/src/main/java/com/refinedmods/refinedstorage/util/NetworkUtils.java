// Stand-in for RS 1.12.4's NetworkUtils.
package com.refinedmods.refinedstorage.util;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.node.*;
import com.refinedmods.refinedstorage.api.network.security.Permission;
import com.refinedmods.refinedstorage.api.util.Action;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class NetworkUtils {
    public static INetworkNode getNodeFromBlockEntity(BlockEntity blockEntity) {
        return blockEntity instanceof INetworkNodeProxy<?> proxy ? proxy.getNode() : null;
    }

    public static InteractionResult attemptModify(Level level, BlockPos pos, Player player, Runnable action) {
        if (!level.f_46443_) {
            INetworkNode node = getNodeFromBlockEntity(level.m_7702_(pos));
            if (node == null || node.getNetwork() == null || node.getNetwork().getSecurityManager().hasPermission(Permission.MODIFY, player)) {
                action.run();
            } else {
                // LevelUtils here only counts the call per player, whereas Refined Storage sends
                // the player a chat message about the missing permission.
                LevelUtils.sendNoPermissionMessage(player);
            }
        }
        return InteractionResult.SUCCESS;
    }

    public static void extractBucketFromPlayerInventoryOrNetwork(Player player, INetwork network, Consumer<ItemStack> onBucketFound) {
        Inventory inventory = player.getInventory();
        for (int i = 0; i < inventory.m_6643_(); ++i) {
            if (inventory.getItem(i).m_41720_() == Items.f_42446_) {
                onBucketFound.accept(inventory.removeItem(i, 1));
                return;
            }
        }
        ItemStack fromNetwork = network.extractItem(new ItemStack(Items.f_42446_), 1, Action.PERFORM);
        if (!fromNetwork.m_41619_()) {
            onBucketFound.accept(fromNetwork);
        }
    }
}
