// Stand-in for RS 1.12.4's GridContainerMenu.
package com.refinedmods.refinedstorage.container;

import com.refinedmods.refinedstorage.api.network.grid.*;
import com.refinedmods.refinedstorage.blockentity.BaseBlockEntity;
import com.refinedmods.refinedstorage.container.slot.grid.*;
import com.refinedmods.refinedstorage.util.StackUtils;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class GridContainerMenu extends BaseContainerMenu {
    private final IGrid grid;

    public GridContainerMenu(IGrid grid, BaseBlockEntity blockEntity, Player player, int windowId) {
        super(null, blockEntity, player, windowId);
        this.grid = grid;
        addPlayerInventory();
        // Only the crafting grid gets extra slots here, all at 0,0; Refined Storage's menu also
        // adds pattern slots for the pattern grid, which this stub does not.
        if (grid.getGridType() == GridType.CRAFTING) {
            for (int i = 0; i < 9; ++i) {
                addSlot(new CraftingGridSlot(grid.getCraftingMatrix(), i, 0, 0));
            }
            addSlot(new ResultCraftingGridSlot(player, grid, 0, 0, 0));
        }
    }

    public IGrid getGrid() { return grid; }

    @Override
    public void m_38946_() { super.m_38946_(); }

    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = f_38839_.get(index);
        ItemStack stack = slot.m_7993_();
        if (player.m_9236_().f_46443_ || stack.m_41619_()) {
            return ItemStack.f_41583_;
        }
        if (slot instanceof ResultCraftingGridSlot) {
            grid.onCraftedShift(player);
        } else if (index < 36 && grid.getGridType() == GridType.FLUID && grid.getFluidHandler() != null) {
            ItemStack container = StackUtils.copy(stack, 1);
            ItemStack result = grid.getFluidHandler().onInsert((ServerPlayer) player, container);
            if (result != container) {
                stack.shrink(1);
                slot.set(stack);
                StackUtils.give(player, result);
            }
        } else if (index < 36 && grid.getItemHandler() != null) {
            slot.set(grid.getItemHandler().onInsert((ServerPlayer) player, stack, false));
        } else if (slot instanceof CraftingGridSlot) {
            ItemStack rest = stack.m_41777_();
            player.getInventory().add(rest);
            slot.set(rest);
            if (grid.getItemHandler() == null) {
                grid.onCraftingMatrixChanged();
            }
        }
        return ItemStack.f_41583_;
    }
}
