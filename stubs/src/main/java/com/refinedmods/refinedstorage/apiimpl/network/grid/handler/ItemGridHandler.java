// Stand-in for RS 1.12.4's ItemGridHandler (with IItemGridHandler's flags).
package com.refinedmods.refinedstorage.apiimpl.network.grid.handler;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.security.Permission;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.apiimpl.util.Comparer;
import java.util.UUID;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class ItemGridHandler {
    public static final int EXTRACT_HALF = 1;
    public static final int EXTRACT_SINGLE = 2;
    public static final int EXTRACT_SHIFT = 4;
    private final INetwork network;

    public ItemGridHandler(INetwork network) { this.network = network; }

    public void onExtract(ServerPlayer player, ItemStack stack, int preferredSlot, int flags) {
        UUID id = network.getItemStorageCache().getList().getId(stack, Comparer.COMPARE_NBT);
        if (id != null) {
            onExtract(player, id, preferredSlot, flags);
        }
    }

    public void onExtract(ServerPlayer player, UUID id, int preferredSlot, int flags) {
        ItemStack item = network.getItemStorageCache().getList().get(id);
        ItemStack held = player.f_36096_.m_142621_();
        boolean single = (flags & EXTRACT_SINGLE) != 0;
        if (item == null || !network.getSecurityManager().hasPermission(Permission.EXTRACT, player) || !held.m_41619_() && (!single
            || !Comparer.isEqual(item, held, Comparer.COMPARE_NBT) || held.m_41613_() >= held.getMaxStackSize())) {
            return;
        }
        int max = item.getMaxStackSize();
        int size = 64;
        if ((flags & EXTRACT_HALF) != 0 && item.m_41613_() > 1) {
            size = max == 1 ? item.m_41613_() / 2 : Math.min(item.m_41613_() / 2, max / 2);
        } else if (single) {
            size = 1;
        }
        size = Math.min(size, max);
        ItemStack took = network.extractItem(item, size, Action.SIMULATE);
        if (took.m_41619_()) {
            return;
        }
        if ((flags & EXTRACT_SHIFT) != 0) {
            Inventory inventory = player.getInventory();
            int room = 0;
            for (int i = 0; i < 36; ++i) {
                ItemStack slot = inventory.getItem(i);
                room += slot.m_41619_() ? max : Comparer.isEqual(slot, took, Comparer.COMPARE_NBT) ? max - slot.m_41613_() : 0;
            }
            if (room >= took.m_41613_()) {
                inventory.add(network.extractItem(item, size, Action.PERFORM));
            }
        } else {
            took = network.extractItem(item, size, Action.PERFORM);
            if (single && !held.m_41619_()) {
                held.grow(1);
            } else {
                player.f_36096_.setCarried(took);
            }
        }
    }

    public ItemStack onInsert(ServerPlayer player, ItemStack stack, boolean single) {
        if (!network.getSecurityManager().hasPermission(Permission.INSERT, player)) {
            return stack;
        }
        if (!single) {
            return network.insertItem(stack, stack.m_41613_(), Action.PERFORM);
        }
        if (network.insertItem(stack, 1, Action.SIMULATE).m_41619_()) {
            network.insertItem(stack, 1, Action.PERFORM);
            stack.shrink(1);
        }
        return stack;
    }

    public void onInsertHeldItem(ServerPlayer player, boolean single) {
        ItemStack held = player.f_36096_.m_142621_();
        if (!held.m_41619_() && network.getSecurityManager().hasPermission(Permission.INSERT, player)) {
            if (!single) {
                player.f_36096_.setCarried(network.insertItem(held, held.m_41613_(), Action.PERFORM));
            } else if (network.insertItem(held, 1, Action.SIMULATE).m_41619_()) {
                network.insertItem(held, 1, Action.PERFORM);
                held.shrink(1);
            }
        }
    }
}
