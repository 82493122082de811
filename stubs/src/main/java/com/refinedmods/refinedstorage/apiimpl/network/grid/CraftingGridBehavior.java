// Stand-in for RS 1.12.4's CraftingGridBehavior.
package com.refinedmods.refinedstorage.apiimpl.network.grid;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.grid.*;
import com.refinedmods.refinedstorage.api.network.security.Permission;
import com.refinedmods.refinedstorage.api.util.*;
import com.refinedmods.refinedstorage.apiimpl.util.*;
import com.refinedmods.refinedstorage.util.StackUtils;
import java.util.*;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;

public class CraftingGridBehavior {
    public void onCrafted(INetworkAwareGrid grid, CraftingRecipe recipe, Player player, IStackList<ItemStack> availableItems, IStackList<ItemStack> usedItems) {
        CraftingContainer matrix = grid.getCraftingMatrix();
        INetwork network = grid.getNetwork();
        NonNullList<ItemStack> remainder = recipe == null ? null : recipe.getRemainingItems(matrix);
        for (int i = 0; i < matrix.m_6643_(); ++i) {
            ItemStack slot = matrix.m_8020_(i);
            ItemStack rem = remainder == null ? ItemStack.f_41583_ : remainder.get(i);
            if (!rem.m_41619_() && slot.m_41613_() > 1) {
                ItemStack left = rem.m_41777_();
                if (!player.getInventory().add(left)) {
                    StackUtils.give(player, network == null ? left : network.insertItem(left, left.m_41613_(), Action.PERFORM));
                }
                matrix.removeItem(i, 1);
            } else if (!rem.m_41619_()) {
                matrix.setItem(i, rem.m_41777_());
            } else if (slot.m_41613_() == 1 && network != null && grid.isGridActive()) {
                ItemStack refill = ItemStack.f_41583_;
                if (availableItems == null) {
                    refill = network.extractItem(slot, 1, Action.PERFORM);
                } else if (availableItems.get(slot) != null) {
                    refill = StackUtils.copy(availableItems.get(slot), 1);
                    availableItems.remove(refill, 1);
                    usedItems.add(refill.m_41777_());
                }
                matrix.setItem(i, refill);
            } else if (!slot.m_41619_()) {
                matrix.removeItem(i, 1);
            }
        }
        grid.onCraftingMatrixChanged();
    }

    public void onCraftedShift(INetworkAwareGrid grid, Player player) {
        CraftingContainer matrix = grid.getCraftingMatrix();
        INetwork network = grid.getNetwork();
        ItemStack crafted = grid.getCraftingResult().m_8020_(0);
        boolean useNetwork = network != null && grid.isGridActive();
        IStackList<ItemStack> availableItems = new ItemStackList();
        IStackList<ItemStack> usedItems = new ItemStackList();
        for (int i = 0; useNetwork && i < matrix.m_6643_(); ++i) {
            ItemStack stored = network.getItemStorageCache().getList().get(matrix.m_8020_(i));
            if (stored != null && availableItems.get(stored) == null) {
                availableItems.add(stored.m_41777_());
            }
        }
        List<ItemStack> craftedItems = new ArrayList<>();
        int amount = 0;
        while (!crafted.m_41619_() && amount + crafted.m_41613_() <= crafted.getMaxStackSize()) {
            grid.onCrafted(player, useNetwork ? availableItems : null, useNetwork ? usedItems : null);
            craftedItems.add(crafted.m_41777_());
            amount += crafted.m_41613_();
            if (!Comparer.isEqual(crafted, grid.getCraftingResult().m_8020_(0), Comparer.COMPARE_NBT | Comparer.COMPARE_QUANTITY)) {
                break;
            }
        }
        for (ItemStack used : useNetwork ? usedItems.getStacks() : List.<ItemStack>of()) {
            network.extractItem(used, used.m_41613_(), Action.PERFORM);
        }
        for (ItemStack rest : craftedItems) {
            player.getInventory().add(rest);
            StackUtils.give(player, useNetwork && !rest.m_41619_() ? network.insertItem(rest, rest.m_41613_(), Action.PERFORM) : rest);
        }
    }

    public void onRecipeTransfer(INetworkAwareGrid grid, Player player, ItemStack[][] recipe) {
        INetwork network = grid.getNetwork();
        CraftingContainer matrix = grid.getCraftingMatrix();
        Inventory inventory = player.getInventory();
        boolean useNetwork = network != null && grid.isGridActive();
        if (network != null && !network.getSecurityManager().hasPermission(Permission.EXTRACT, player)) {
            return;
        }
        for (int i = 0; i < matrix.m_6643_(); ++i) {
            ItemStack slot = matrix.m_8020_(i);
            if (useNetwork && !slot.m_41619_()) {
                if (!network.insertItem(slot, slot.m_41613_(), Action.SIMULATE).m_41619_()) {
                    return;
                }
                network.insertItem(slot, slot.m_41613_(), Action.PERFORM);
            } else if (!slot.m_41619_() && !inventory.add(slot.m_41777_())) {
                return;
            }
            matrix.setItem(i, ItemStack.f_41583_);
        }
        for (int i = 0; i < matrix.m_6643_() && i < recipe.length; ++i) {
            List<ItemStack> possibilities = new ArrayList<>();
            for (ItemStack possibility : recipe[i] == null ? new ItemStack[0] : recipe[i]) {
                if (possibility != null && !possibility.m_41619_()) {
                    possibilities.add(possibility);
                }
            }
            fill(matrix, i, possibilities, useNetwork ? network : null, inventory);
        }
    }

    private static void fill(CraftingContainer matrix, int i, List<ItemStack> possibilities, INetwork network, Inventory inventory) {
        for (ItemStack possibility : possibilities) {
            ItemStack took = network == null ? ItemStack.f_41583_ : network.extractItem(possibility, possibility.m_41613_(), Comparer.COMPARE_NBT, Action.PERFORM);
            if (!took.m_41619_()) {
                matrix.setItem(i, took);
                return;
            }
        }
        for (ItemStack possibility : possibilities) {
            for (int j = 0; j < inventory.m_6643_(); ++j) {
                if (Comparer.isEqual(possibility, inventory.getItem(j), Comparer.COMPARE_NBT)) {
                    matrix.setItem(i, StackUtils.copy(inventory.getItem(j), 1));
                    inventory.removeItem(j, 1);
                    return;
                }
            }
        }
    }
}
