// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.container.GridContainerMenu.
package com.refinedmods.refinedstorage.container;

import com.refinedmods.refinedstorage.api.network.grid.GridType;
import com.refinedmods.refinedstorage.api.network.grid.ICraftingGridListener;
import com.refinedmods.refinedstorage.api.network.grid.IGrid;
import com.refinedmods.refinedstorage.api.network.grid.handler.IFluidGridHandler;
import com.refinedmods.refinedstorage.api.network.grid.handler.IItemGridHandler;
import com.refinedmods.refinedstorage.blockentity.BaseBlockEntity;
import com.refinedmods.refinedstorage.container.slot.grid.CraftingGridSlot;
import com.refinedmods.refinedstorage.container.slot.grid.ResultCraftingGridSlot;
import com.refinedmods.refinedstorage.util.StackUtils;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * A grid's menu. Slots: the player's inventory (0-35); for a crafting grid also the 3x3 matrix (36-44)
 * and the result slot (45).
 */
public class GridContainerMenu extends BaseContainerMenu implements ICraftingGridListener {
    public static final int MATRIX_FIRST_SLOT = PLAYER_INVENTORY_SLOTS;
    public static final int RESULT_SLOT = MATRIX_FIRST_SLOT + 9;

    private final IGrid grid;
    @Nullable
    private ResultCraftingGridSlot craftingResultSlot;
    private boolean listening;

    public GridContainerMenu(IGrid grid, @Nullable BaseBlockEntity blockEntity, Player player, int windowId) {
        super(null, blockEntity, player, windowId);
        this.grid = grid;
        addPlayerInventory(8, 111);
        if (grid.getGridType() == GridType.CRAFTING && grid.getCraftingMatrix() != null) {
            for (int i = 0; i < 9; ++i) {
                addSlot(new CraftingGridSlot(grid.getCraftingMatrix(), i, 26 + (i % 3) * 18, 106 + (i / 3) * 18));
            }
            craftingResultSlot = new ResultCraftingGridSlot(player, grid, 0, 130, 124);
            addSlot(craftingResultSlot);
        }
        if (!player.m_9236_().f_46443_) {
            grid.addCraftingListener(this);
        }
    }

    public IGrid getGrid() {
        return grid;
    }

    @Override
    public void onCraftingMatrixChanged() {
        // RS sends the matrix and result slots to the client here; the stand-in's slots read the containers directly.
    }

    /** broadcastChanges: on the server the grid's storage listening follows whether the grid is active. */
    @Override
    public void m_38946_() {
        if (!getPlayer().m_9236_().f_46443_) {
            listening = grid.isGridActive();
        }
        super.m_38946_();
    }

    public boolean isListening() {
        return listening;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        if (player.m_9236_().f_46443_ || index < 0 || index >= f_38839_.size()) {
            return ItemStack.f_41583_;
        }
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        if (slot == craftingResultSlot) {
            grid.onCraftedShift(player);
        } else if (index < PLAYER_INVENTORY_SLOTS && player instanceof ServerPlayer serverPlayer) {
            ItemStack stack = slot.m_7993_();
            if (grid.getGridType() == GridType.FLUID) {
                IFluidGridHandler fluidHandler = grid.getFluidHandler();
                if (fluidHandler != null) {
                    ItemStack container = StackUtils.copy(stack, 1);
                    ItemStack result = fluidHandler.onInsert(serverPlayer, container);
                    if (result != container) {
                        stack.shrink(1);
                        slot.set(stack.m_41619_() ? ItemStack.f_41583_ : stack);
                        if (!player.getInventory().add(result)) {
                            player.drop(result, false);
                        }
                    }
                }
            } else {
                IItemGridHandler itemHandler = grid.getItemHandler();
                if (itemHandler != null) {
                    slot.set(itemHandler.onInsert(serverPlayer, stack, false));
                }
            }
            m_38946_();
        } else if (slot instanceof CraftingGridSlot) {
            ItemStack stack = slot.m_7993_().m_41777_();
            player.getInventory().add(stack);
            slot.set(stack.m_41619_() ? ItemStack.f_41583_ : stack);
            if (grid.getItemHandler() == null) {
                grid.onCraftingMatrixChanged();
            }
        }
        return ItemStack.f_41583_;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        if (!player.m_9236_().f_46443_) {
            grid.removeCraftingListener(this);
        }
    }
}
