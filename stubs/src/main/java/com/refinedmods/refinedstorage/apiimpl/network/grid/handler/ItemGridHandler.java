// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.network.grid.handler.ItemGridHandler.
package com.refinedmods.refinedstorage.apiimpl.network.grid.handler;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.grid.handler.IItemGridHandler;
import com.refinedmods.refinedstorage.api.network.security.Permission;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.api.util.IComparer;
import com.refinedmods.refinedstorage.api.util.StackListEntry;
import com.refinedmods.refinedstorage.apiimpl.API;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/** Moves items between a grid's network and the player: the cursor or, with shift, the main inventory. */
public class ItemGridHandler implements IItemGridHandler {
    private static final int MAIN_INVENTORY_SLOTS = 36;
    private static final int WIRELESS_GRID_EXTRACT_USAGE = 0;
    private static final int WIRELESS_GRID_INSERT_USAGE = 0;

    private final INetwork network;

    public ItemGridHandler(INetwork network) {
        this.network = network;
    }

    @Override
    public void onExtract(ServerPlayer player, ItemStack stack, int preferredSlot, int flags) {
        StackListEntry<ItemStack> entry = network.getItemStorageCache().getList().getEntry(stack, IComparer.COMPARE_NBT);
        if (entry != null) {
            onExtract(player, entry.getId(), preferredSlot, flags);
        }
    }

    @Override
    public void onExtract(ServerPlayer player, UUID id, int preferredSlot, int flags) {
        ItemStack item = network.getItemStorageCache().getList().get(id);
        if (item == null || !network.getSecurityManager().hasPermission(Permission.EXTRACT, player) || !network.canRun()) {
            return;
        }
        ItemStack held = player.f_36096_.m_142621_();
        boolean single = (flags & EXTRACT_SINGLE) == EXTRACT_SINGLE;
        if (single) {
            if (!held.m_41619_() && (!API.instance().getComparer().isEqualNoQuantity(item, held)
                || held.m_41613_() + 1 > held.getMaxStackSize())) {
                return;
            }
        } else if (!held.m_41619_()) {
            return;
        }

        int itemSize = item.m_41613_();
        int maxItemSize = item.getMaxStackSize();
        int size = 64;
        if ((flags & EXTRACT_HALF) == EXTRACT_HALF && itemSize > 1) {
            size = itemSize / 2;
            if (size > maxItemSize / 2 && maxItemSize != 1) {
                size = maxItemSize / 2;
            }
        } else if (single) {
            size = 1;
        }
        size = Math.min(size, maxItemSize);

        network.getItemStorageTracker().changed(player, item.m_41777_());

        ItemStack took = network.extractItem(item, size, Action.SIMULATE);
        if (took.m_41619_()) {
            return;
        }

        if ((flags & EXTRACT_SHIFT) == EXTRACT_SHIFT) {
            Inventory inventory = player.getInventory();
            if (preferredSlot != -1 && preferredSlot >= 0 && preferredSlot < MAIN_INVENTORY_SLOTS) {
                int room = room(inventory.getItem(preferredSlot), took);
                if (room > 0) {
                    int fits = Math.min(room, took.m_41613_());
                    ItemStack toSlot = network.extractItem(item, fits, Action.PERFORM);
                    if (!toSlot.m_41619_()) {
                        ItemStack inSlot = inventory.getItem(preferredSlot);
                        if (inSlot.m_41619_()) {
                            inventory.setItem(preferredSlot, toSlot);
                        } else {
                            inSlot.grow(toSlot.m_41613_());
                        }
                    }
                    took.setCount(took.m_41613_() - fits);
                }
            }
            if (!took.m_41619_() && fits(inventory, took)) {
                took = network.extractItem(item, size, Action.PERFORM);
                if (!took.m_41619_()) {
                    inventory.add(took);
                }
            }
        } else {
            took = network.extractItem(item, size, Action.PERFORM);
            if (!took.m_41619_()) {
                if (single && !held.m_41619_()) {
                    held.grow(1);
                } else {
                    player.f_36096_.setCarried(took);
                }
            }
        }

        network.getNetworkItemManager().drainEnergy(player, WIRELESS_GRID_EXTRACT_USAGE);
    }

    @Override
    public ItemStack onInsert(ServerPlayer player, ItemStack stack, boolean single) {
        if (!network.getSecurityManager().hasPermission(Permission.INSERT, player) || !network.canRun()) {
            return stack;
        }
        network.getItemStorageTracker().changed(player, stack.m_41777_());

        ItemStack remainder;
        if (single) {
            if (network.insertItem(stack, 1, Action.SIMULATE).m_41619_()) {
                network.insertItem(stack, 1, Action.PERFORM);
                stack.shrink(1);
            }
            remainder = stack;
        } else {
            remainder = network.insertItem(stack, stack.m_41613_(), Action.PERFORM);
        }

        network.getNetworkItemManager().drainEnergy(player, WIRELESS_GRID_INSERT_USAGE);
        return remainder;
    }

    @Override
    public void onInsertHeldItem(ServerPlayer player, boolean single) {
        ItemStack held = player.f_36096_.m_142621_();
        if (held.m_41619_() || !network.getSecurityManager().hasPermission(Permission.INSERT, player)
            || !network.canRun()) {
            return;
        }
        network.getItemStorageTracker().changed(player, held.m_41777_());

        if (single) {
            if (network.insertItem(held, 1, Action.SIMULATE).m_41619_()) {
                network.insertItem(held, 1, Action.PERFORM);
                held.shrink(1);
            }
        } else {
            player.f_36096_.setCarried(network.insertItem(held, held.m_41613_(), Action.PERFORM));
        }

        network.getNetworkItemManager().drainEnergy(player, WIRELESS_GRID_INSERT_USAGE);
    }

    /** How many of {@code stack} fit onto {@code inSlot}. */
    private static int room(ItemStack inSlot, ItemStack stack) {
        if (inSlot.m_41619_()) {
            return stack.getMaxStackSize();
        }
        if (!API.instance().getComparer().isEqualNoQuantity(inSlot, stack)) {
            return 0;
        }
        return Math.max(0, inSlot.getMaxStackSize() - inSlot.m_41613_());
    }

    /** Whether all of {@code stack} fits into the main inventory. */
    private static boolean fits(Inventory inventory, ItemStack stack) {
        int room = 0;
        for (int i = 0; i < MAIN_INVENTORY_SLOTS; ++i) {
            room += room(inventory.getItem(i), stack);
            if (room >= stack.m_41613_()) {
                return true;
            }
        }
        return false;
    }
}
