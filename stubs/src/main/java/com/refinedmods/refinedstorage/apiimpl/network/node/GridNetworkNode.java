// Stand-in for RS 1.12.4's GridNetworkNode.
package com.refinedmods.refinedstorage.apiimpl.network.node;

import com.refinedmods.refinedstorage.api.network.grid.*;
import com.refinedmods.refinedstorage.api.network.security.Permission;
import com.refinedmods.refinedstorage.api.util.*;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.apiimpl.network.grid.handler.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;

public class GridNetworkNode extends NetworkNode implements INetworkAwareGrid {
    private final GridType type;
    private final AbstractContainerMenu craftingContainer = new AbstractContainerMenu(null, 0) {
        public boolean stillValid(Player player) { return false; }

        public ItemStack quickMoveStack(Player player, int slot) { return ItemStack.f_41583_; }

        @Override
        public void slotsChanged(Container container) {
            if (!level.f_46443_) {
                onCraftingMatrixChanged();
            }
        }
    };
    private final TransientCraftingContainer matrix = new TransientCraftingContainer(craftingContainer, 3, 3);
    private final ResultContainer result = new ResultContainer();
    private CraftingRecipe currentRecipe;

    public GridNetworkNode(Level level, BlockPos pos, GridType type) {
        super(level, pos);
        this.type = type;
    }

    public GridType getGridType() { return type; }

    public ItemGridHandler getItemHandler() { return network != null ? network.getItemGridHandler() : null; }

    public FluidGridHandler getFluidHandler() { return network != null ? network.getFluidGridHandler() : null; }

    public CraftingContainer getCraftingMatrix() { return matrix; }

    public ResultContainer getCraftingResult() { return result; }

    public void onCraftingMatrixChanged() {
        if (currentRecipe == null || !currentRecipe.matches(matrix, level)) {
            currentRecipe = level.m_7654_().getRecipeManager().getRecipeFor(RecipeType.CRAFTING, matrix, level).orElse(null);
        }
        result.setItem(0, currentRecipe == null ? ItemStack.f_41583_ : currentRecipe.assemble(matrix, level.m_9598_()));
    }

    public void onCrafted(Player player, IStackList<ItemStack> availableItems, IStackList<ItemStack> usedItems) {
        API.instance().getCraftingGridBehavior().onCrafted(this, currentRecipe, player, availableItems, usedItems);
    }

    public void onClear(Player player) {
        if (type != GridType.CRAFTING) {
            return;
        }
        boolean toNetwork = network != null && network.getSecurityManager().hasPermission(Permission.INSERT, player);
        for (int i = 0; i < matrix.m_6643_(); ++i) {
            ItemStack slot = matrix.m_8020_(i);
            if (toNetwork && !slot.m_41619_()) {
                matrix.setItem(i, network.insertItem(slot, slot.m_41613_(), Action.PERFORM));
            } else if (!toNetwork) {
                if (!slot.m_41619_()) {
                    player.getInventory().add(slot);
                }
                onCraftingMatrixChanged();
            }
        }
    }

    public void onCraftedShift(Player player) { API.instance().getCraftingGridBehavior().onCraftedShift(this, player); }

    public void onRecipeTransfer(Player player, ItemStack[][] recipe) {
        API.instance().getCraftingGridBehavior().onRecipeTransfer(this, player, recipe);
    }

    public boolean isGridActive() { return network != null; }

    /**
     * Fixed here; RS takes each grid type's energy usage from its server config.
     */
    public int getEnergyUsage() { return type == GridType.CRAFTING ? 4 : 2; }

    public ResourceLocation getId() {
        return new ResourceLocation("refinedstorage", switch (type) {
            case CRAFTING -> "crafting_grid";
            case FLUID -> "fluid_grid";
            // A pattern grid falls to the id grid here; RS gives it the id pattern_grid.
            default -> "grid";
        });
    }
}
