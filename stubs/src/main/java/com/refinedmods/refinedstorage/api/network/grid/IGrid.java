// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.network.grid.IGrid (only what RS Access Log and the host use).
package com.refinedmods.refinedstorage.api.network.grid;

import com.refinedmods.refinedstorage.api.network.grid.handler.IFluidGridHandler;
import com.refinedmods.refinedstorage.api.network.grid.handler.IItemGridHandler;
import com.refinedmods.refinedstorage.api.util.IStackList;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public interface IGrid {
    GridType getGridType();

    @Nullable
    IItemGridHandler getItemHandler();

    @Nullable
    IFluidGridHandler getFluidHandler();

    @Nullable
    CraftingContainer getCraftingMatrix();

    @Nullable
    ResultContainer getCraftingResult();

    void addCraftingListener(ICraftingGridListener listener);

    void removeCraftingListener(ICraftingGridListener listener);

    void onCraftingMatrixChanged();

    void onCrafted(Player player, @Nullable IStackList<ItemStack> availableItems, @Nullable IStackList<ItemStack> usedItems);

    void onClear(Player player);

    void onCraftedShift(Player player);

    void onRecipeTransfer(Player player, ItemStack[][] recipe);

    boolean isGridActive();
}
