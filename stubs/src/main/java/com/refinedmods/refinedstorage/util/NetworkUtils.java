// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.util.NetworkUtils.
package com.refinedmods.refinedstorage.util;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.api.network.node.INetworkNodeProxy;
import com.refinedmods.refinedstorage.api.network.security.Permission;
import com.refinedmods.refinedstorage.api.util.Action;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jetbrains.annotations.Nullable;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** The node of a node block entity (a controller's is its network's root node), or null. */
    @Nullable
    public static INetworkNode getNodeFromBlockEntity(@Nullable BlockEntity blockEntity) {
        if (blockEntity instanceof INetworkNodeProxy<?> proxy) {
            return proxy.getNode();
        }
        return null;
    }

    @Nullable
    public static INetwork getNetworkFromNode(@Nullable INetworkNode node) {
        return node == null ? null : node.getNetwork();
    }

    public static InteractionResult attemptModify(Level level, BlockPos pos, Player player, Runnable action) {
        return attempt(level, pos, player, action, Permission.MODIFY);
    }

    /**
     * Runs {@code action} on the server unless the block's network denies the player one of the permissions.
     * Always SUCCESS.
     */
    public static InteractionResult attempt(Level level, BlockPos pos, Player player, Runnable action,
                                            Permission... permissionsRequired) {
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        INetwork network = getNetworkFromNode(getNodeFromBlockEntity(level.m_7702_(pos)));
        if (network != null) {
            for (Permission permission : permissionsRequired) {
                if (!network.getSecurityManager().hasPermission(permission, player)) {
                    LevelUtils.sendNoPermissionMessage(player);
                    return InteractionResult.SUCCESS;
                }
            }
        }
        action.run();
        return InteractionResult.SUCCESS;
    }

    /** An empty bucket: the first in the player's inventory, else one taken from the network. */
    public static void extractBucketFromPlayerInventoryOrNetwork(Player player, INetwork network,
                                                                 Consumer<ItemStack> onBucketFound) {
        Inventory inventory = player.getInventory();
        for (int i = 0; i < inventory.m_6643_(); ++i) {
            ItemStack slot = inventory.getItem(i);
            if (!slot.m_41619_() && slot.m_41720_() == Items.f_42446_ && slot.m_41783_() == null) {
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
