// Stand-in for RS 1.12.4's ResultCraftingGridSlot.
package com.refinedmods.refinedstorage.container.slot.grid;

import com.refinedmods.refinedstorage.api.network.grid.IGrid;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.item.ItemStack;

public class ResultCraftingGridSlot extends ResultSlot {
    private final IGrid grid;

    public ResultCraftingGridSlot(Player player, IGrid grid, int index, int x, int y) {
        super(player, grid.getCraftingMatrix(), grid.getCraftingResult(), index, x, y);
        this.grid = grid;
    }

    @Override
    public void onTake(Player player, ItemStack stack) {
        if (!player.m_9236_().f_46443_) {
            grid.onCrafted(player, null, null);
        }
    }
}
