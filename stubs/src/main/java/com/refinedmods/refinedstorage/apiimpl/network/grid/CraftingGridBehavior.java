// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.network.grid.CraftingGridBehavior.
package com.refinedmods.refinedstorage.apiimpl.network.grid;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.grid.GridType;
import com.refinedmods.refinedstorage.api.network.grid.ICraftingGridBehavior;
import com.refinedmods.refinedstorage.api.network.grid.INetworkAwareGrid;
import com.refinedmods.refinedstorage.api.network.security.Permission;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.api.util.IComparer;
import com.refinedmods.refinedstorage.api.util.IStackList;
import com.refinedmods.refinedstorage.api.util.StackListEntry;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.apiimpl.util.ItemStackList;
import com.refinedmods.refinedstorage.util.StackUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;

import org.jetbrains.annotations.Nullable;

/** Crafting in a crafting grid: refilling the matrix from the network, shift-crafting, recipe transfers. */
public class CraftingGridBehavior implements ICraftingGridBehavior {
    private static final int MAIN_INVENTORY_SLOTS = 36;

    @Override
    public void onCrafted(INetworkAwareGrid grid, @Nullable CraftingRecipe recipe, Player player,
                          @Nullable IStackList<ItemStack> availableItems, @Nullable IStackList<ItemStack> usedItems) {
        CraftingContainer matrix = grid.getCraftingMatrix();
        INetwork network = grid.getNetwork();
        if (matrix == null) {
            return;
        }
        NonNullList<ItemStack> remainder = recipe == null ? null : recipe.getRemainingItems(matrix);

        for (int i = 0; i < matrix.m_6643_(); ++i) {
            ItemStack slot = matrix.m_8020_(i);
            ItemStack rem = remainder == null || i >= remainder.size() ? ItemStack.f_41583_ : remainder.get(i);
            if (!rem.m_41619_()) {
                if (slot.m_41613_() > 1) {
                    if (!player.getInventory().add(rem.m_41777_())) {
                        ItemStack left = network == null ? rem.m_41777_()
                            : network.insertItem(rem.m_41777_(), rem.m_41613_(), Action.PERFORM);
                        if (!left.m_41619_()) {
                            player.drop(left, false);
                        }
                    }
                    matrix.removeItem(i, 1);
                } else {
                    matrix.setItem(i, rem.m_41777_());
                }
            } else if (!slot.m_41619_()) {
                if (slot.m_41613_() == 1 && network != null && grid.isGridActive()) {
                    ItemStack refill;
                    if (availableItems == null) {
                        refill = network.extractItem(slot, 1, Action.PERFORM);
                    } else {
                        ItemStack available = availableItems.get(slot);
                        if (available != null) {
                            refill = StackUtils.copy(available, 1);
                            availableItems.remove(refill, 1);
                            if (usedItems != null) {
                                usedItems.add(refill.m_41777_());
                            }
                        } else {
                            refill = ItemStack.f_41583_;
                        }
                    }
                    matrix.setItem(i, refill);
                    if (!refill.m_41619_()) {
                        network.getItemStorageTracker().changed(player, refill.m_41777_());
                    }
                } else {
                    matrix.removeItem(i, 1);
                }
            }
        }

        grid.onCraftingMatrixChanged();
    }

    @Override
    public void onCraftedShift(INetworkAwareGrid grid, Player player) {
        CraftingContainer matrix = grid.getCraftingMatrix();
        INetwork network = grid.getNetwork();
        if (matrix == null || grid.getCraftingResult() == null) {
            return;
        }
        List<ItemStack> craftedItemsList = new ArrayList<>();
        ItemStack crafted = grid.getCraftingResult().m_8020_(0);
        int maxCrafted = crafted.getMaxStackSize();
        int amountCrafted = 0;
        boolean useNetwork = network != null && grid.isGridActive();

        IStackList<ItemStack> availableItems = new ItemStackList();
        if (useNetwork) {
            for (int i = 0; i < matrix.m_6643_(); ++i) {
                ItemStack inMatrix = matrix.m_8020_(i);
                if (!inMatrix.m_41619_() && availableItems.get(inMatrix) == null) {
                    ItemStack stored = network.getItemStorageCache().getList().get(inMatrix);
                    if (stored != null) {
                        availableItems.add(stored.m_41777_());
                    }
                }
            }
        }
        IStackList<ItemStack> usedItems = new ItemStackList();

        if (crafted.m_41619_()) {
            return;
        }
        do {
            grid.onCrafted(player, useNetwork ? availableItems : null, useNetwork ? usedItems : null);
            craftedItemsList.add(crafted.m_41777_());
            amountCrafted += crafted.m_41613_();
        } while (API.instance().getComparer().isEqual(crafted, grid.getCraftingResult().m_8020_(0),
            IComparer.COMPARE_NBT | IComparer.COMPARE_QUANTITY)
            && amountCrafted < maxCrafted && amountCrafted + crafted.m_41613_() <= maxCrafted);

        if (useNetwork) {
            for (StackListEntry<ItemStack> used : usedItems.getStacks()) {
                network.extractItem(used.getStack(), used.getStack().m_41613_(), Action.PERFORM);
            }
        }

        for (ItemStack craftedItem : craftedItemsList) {
            ItemStack remainder = insertIntoMain(player.getInventory(), craftedItem.m_41777_());
            if (!remainder.m_41619_() && useNetwork) {
                remainder = network.insertItem(remainder, remainder.m_41613_(), Action.PERFORM);
            }
            if (!remainder.m_41619_()) {
                player.drop(remainder, false);
            }
        }
    }

    @Override
    public void onRecipeTransfer(INetworkAwareGrid grid, Player player, ItemStack[][] recipe) {
        INetwork network = grid.getNetwork();
        CraftingContainer matrix = grid.getCraftingMatrix();
        if (matrix == null || (network != null && grid.getGridType() == GridType.CRAFTING
            && !network.getSecurityManager().hasPermission(Permission.EXTRACT, player))) {
            return;
        }

        // Empty the matrix first.
        for (int i = 0; i < matrix.m_6643_(); ++i) {
            ItemStack slot = matrix.m_8020_(i);
            if (slot.m_41619_()) {
                continue;
            }
            if (grid.getGridType() == GridType.CRAFTING) {
                if (network != null && grid.isGridActive()) {
                    if (!network.insertItem(slot, slot.m_41613_(), Action.SIMULATE).m_41619_()) {
                        return;
                    }
                    network.insertItem(slot, slot.m_41613_(), Action.PERFORM);
                    network.getItemStorageTracker().changed(player, slot.m_41777_());
                } else if (!player.getInventory().add(slot.m_41777_())) {
                    return;
                }
            }
            matrix.setItem(i, ItemStack.f_41583_);
        }

        // Then fill it from the network, else from the player's inventory.
        for (int i = 0; i < matrix.m_6643_() && i < recipe.length; ++i) {
            ItemStack[] possibilities = recipe[i];
            if (possibilities == null || possibilities.length == 0) {
                continue;
            }
            if (grid.getGridType() != GridType.CRAFTING) {
                matrix.setItem(i, possibilities[0] == null ? ItemStack.f_41583_ : possibilities[0].m_41777_());
                continue;
            }
            boolean found = false;
            if (network != null && grid.isGridActive()) {
                List<ItemStack> sorted = new ArrayList<>(Arrays.asList(possibilities));
                sorted.removeIf(s -> s == null || s.m_41619_());
                sorted.sort(Comparator.comparingInt((ItemStack s) ->
                    network.getItemStorageCache().getList().getCount(s, IComparer.COMPARE_NBT)).reversed());
                for (ItemStack possibility : sorted) {
                    ItemStack took = network.extractItem(possibility, possibility.m_41613_(), IComparer.COMPARE_NBT,
                        Action.PERFORM);
                    if (!took.m_41619_()) {
                        matrix.setItem(i, took);
                        network.getItemStorageTracker().changed(player, took.m_41777_());
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                Inventory inventory = player.getInventory();
                outer:
                for (ItemStack possibility : possibilities) {
                    if (possibility == null || possibility.m_41619_()) {
                        continue;
                    }
                    for (int j = 0; j < inventory.m_6643_(); ++j) {
                        if (API.instance().getComparer().isEqual(possibility, inventory.getItem(j), IComparer.COMPARE_NBT)) {
                            matrix.setItem(i, StackUtils.copy(inventory.getItem(j), 1));
                            inventory.removeItem(j, 1);
                            break outer;
                        }
                    }
                }
            }
        }
    }

    /** Puts as much of {@code stack} as fits into the main inventory (stacking first); returns the rest. */
    private static ItemStack insertIntoMain(Inventory inventory, ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.m_41619_(); ++pass) {
            for (int i = 0; i < MAIN_INVENTORY_SLOTS && !stack.m_41619_(); ++i) {
                ItemStack slot = inventory.getItem(i);
                if (pass == 0 && !slot.m_41619_()
                    && API.instance().getComparer().isEqual(slot, stack, IComparer.COMPARE_NBT)) {
                    int moved = Math.min(stack.m_41613_(), slot.getMaxStackSize() - slot.m_41613_());
                    if (moved > 0) {
                        slot.grow(moved);
                        stack.shrink(moved);
                    }
                } else if (pass == 1 && slot.m_41619_()) {
                    inventory.setItem(i, stack.m_41777_());
                    stack = ItemStack.f_41583_;
                }
            }
        }
        return stack;
    }
}
