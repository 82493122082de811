// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.network.node.GridNetworkNode.
package com.refinedmods.refinedstorage.apiimpl.network.node;

import com.refinedmods.refinedstorage.api.network.grid.GridType;
import com.refinedmods.refinedstorage.api.network.grid.ICraftingGridListener;
import com.refinedmods.refinedstorage.api.network.grid.INetworkAwareGrid;
import com.refinedmods.refinedstorage.api.network.grid.handler.IFluidGridHandler;
import com.refinedmods.refinedstorage.api.network.grid.handler.IItemGridHandler;
import com.refinedmods.refinedstorage.api.network.security.Permission;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.api.util.IStackList;
import com.refinedmods.refinedstorage.apiimpl.API;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** A grid (normal, crafting or fluid). A crafting grid has a 3x3 matrix and a result slot. */
public class GridNetworkNode extends NetworkNode implements INetworkAwareGrid {
    public static final ResourceLocation ID = new ResourceLocation("refinedstorage", "grid");
    public static final ResourceLocation CRAFTING_ID = new ResourceLocation("refinedstorage", "crafting_grid");
    public static final ResourceLocation PATTERN_ID = new ResourceLocation("refinedstorage", "pattern_grid");
    public static final ResourceLocation FLUID_ID = new ResourceLocation("refinedstorage", "fluid_grid");

    private final GridType type;
    private final Set<ICraftingGridListener> craftingListeners = new LinkedHashSet<>();
    private final AbstractContainerMenu craftingContainer = new AbstractContainerMenu(null, 0) {
        @Override
        public boolean stillValid(Player player) {
            return false;
        }

        @Override
        public ItemStack quickMoveStack(Player player, int slot) {
            return ItemStack.f_41583_;
        }

        @Override
        public void slotsChanged(Container container) {
            if (!level.f_46443_) {
                onCraftingMatrixChanged();
            }
        }
    };
    private final TransientCraftingContainer matrix = new TransientCraftingContainer(craftingContainer, 3, 3);
    private final ResultContainer result = new ResultContainer();
    @Nullable
    private CraftingRecipe currentRecipe;
    private boolean reading;

    public GridNetworkNode(Level level, BlockPos pos, GridType type) {
        super(level, pos);
        this.type = type;
    }

    @Override
    public GridType getGridType() {
        return type;
    }

    @Override
    @Nullable
    public IItemGridHandler getItemHandler() {
        return network != null ? network.getItemGridHandler() : null;
    }

    @Override
    @Nullable
    public IFluidGridHandler getFluidHandler() {
        return network != null ? network.getFluidGridHandler() : null;
    }

    @Override
    public CraftingContainer getCraftingMatrix() {
        return matrix;
    }

    @Override
    public ResultContainer getCraftingResult() {
        return result;
    }

    @Nullable
    public CraftingRecipe getCurrentRecipe() {
        return currentRecipe;
    }

    @Override
    public void addCraftingListener(ICraftingGridListener listener) {
        craftingListeners.add(listener);
    }

    @Override
    public void removeCraftingListener(ICraftingGridListener listener) {
        craftingListeners.remove(listener);
    }

    @Override
    public void onCraftingMatrixChanged() {
        if (currentRecipe == null || !currentRecipe.matches(matrix, level)) {
            MinecraftServer server = level.m_7654_();
            currentRecipe = server == null ? null
                : server.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, matrix, level).orElse(null);
        }
        result.setItem(0, currentRecipe == null ? ItemStack.f_41583_ : currentRecipe.assemble(matrix, level.m_9598_()));
        for (ICraftingGridListener listener : new LinkedHashSet<>(craftingListeners)) {
            listener.onCraftingMatrixChanged();
        }
        if (!reading) {
            markDirty();
        }
    }

    @Override
    public void onCrafted(Player player, @Nullable IStackList<ItemStack> availableItems,
                          @Nullable IStackList<ItemStack> usedItems) {
        API.instance().getCraftingGridBehavior().onCrafted(this, currentRecipe, player, availableItems, usedItems);
    }

    @Override
    public void onClear(Player player) {
        if (type == GridType.CRAFTING) {
            if (network != null && network.canRun()
                && network.getSecurityManager().hasPermission(Permission.INSERT, player)) {
                for (int i = 0; i < matrix.m_6643_(); ++i) {
                    ItemStack slot = matrix.m_8020_(i);
                    if (!slot.m_41619_()) {
                        matrix.setItem(i, network.insertItem(slot, slot.m_41613_(), Action.PERFORM));
                        network.getItemStorageTracker().changed(player, slot.m_41777_());
                    }
                }
            } else {
                for (int i = 0; i < matrix.m_6643_(); i++) {
                    ItemStack slot = matrix.m_8020_(i);
                    if (!slot.m_41619_()) {
                        player.getInventory().add(slot);
                    }
                    onCraftingMatrixChanged();
                }
            }
        } else if (type == GridType.PATTERN) {
            for (int i = 0; i < matrix.m_6643_(); ++i) {
                matrix.setItem(i, ItemStack.f_41583_);
            }
        }
    }

    @Override
    public void onCraftedShift(Player player) {
        API.instance().getCraftingGridBehavior().onCraftedShift(this, player);
    }

    @Override
    public void onRecipeTransfer(Player player, ItemStack[][] recipe) {
        API.instance().getCraftingGridBehavior().onRecipeTransfer(this, player, recipe);
    }

    /** Stands in for the grid block's CONNECTED state: on while the grid is on a running network. */
    @Override
    public boolean isGridActive() {
        return network != null && network.canRun();
    }

    @Override
    public int getEnergyUsage() {
        return switch (type) {
            case CRAFTING -> 4;
            case PATTERN -> 3;
            default -> 2;
        };
    }

    @Override
    public ResourceLocation getId() {
        return switch (type) {
            case CRAFTING -> CRAFTING_ID;
            case PATTERN -> PATTERN_ID;
            case FLUID -> FLUID_ID;
            default -> ID;
        };
    }
}
