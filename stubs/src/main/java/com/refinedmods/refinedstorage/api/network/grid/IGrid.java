// Stand-in for RS 1.12.4's IGrid.
package com.refinedmods.refinedstorage.api.network.grid;

import com.refinedmods.refinedstorage.api.util.IStackList;
import com.refinedmods.refinedstorage.apiimpl.network.grid.handler.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;

public interface IGrid {
    GridType getGridType();

    ItemGridHandler getItemHandler();

    FluidGridHandler getFluidHandler();

    CraftingContainer getCraftingMatrix();

    ResultContainer getCraftingResult();

    void onCraftingMatrixChanged();

    void onCrafted(Player player, IStackList<ItemStack> availableItems, IStackList<ItemStack> usedItems);

    void onClear(Player player);

    void onCraftedShift(Player player);

    void onRecipeTransfer(Player player, ItemStack[][] recipe);

    boolean isGridActive();
}
