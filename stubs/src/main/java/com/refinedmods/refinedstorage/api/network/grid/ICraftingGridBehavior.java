// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.network.grid.ICraftingGridBehavior.
package com.refinedmods.refinedstorage.api.network.grid;

import com.refinedmods.refinedstorage.api.util.IStackList;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;

import org.jetbrains.annotations.Nullable;

public interface ICraftingGridBehavior {
    void onCrafted(INetworkAwareGrid grid, @Nullable CraftingRecipe recipe, Player player,
                   @Nullable IStackList<ItemStack> availableItems, @Nullable IStackList<ItemStack> usedItems);

    void onCraftedShift(INetworkAwareGrid grid, Player player);

    void onRecipeTransfer(INetworkAwareGrid grid, Player player, ItemStack[][] recipe);
}
