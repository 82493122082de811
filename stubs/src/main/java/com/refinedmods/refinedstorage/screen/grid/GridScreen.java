// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.screen.grid.GridScreen (only what RS Access Log uses).
package com.refinedmods.refinedstorage.screen.grid;

import com.refinedmods.refinedstorage.api.network.grid.IGrid;
import com.refinedmods.refinedstorage.container.GridContainerMenu;
import com.refinedmods.refinedstorage.screen.BaseScreen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/** The grid's screen: a panel and its titles (the stand-in draws no item view). */
public class GridScreen extends BaseScreen<GridContainerMenu> {
    public GridScreen(GridContainerMenu menu, IGrid grid, Inventory inventory, Component title) {
        super(menu, 227, 200, inventory, title);
    }

    @Override
    public void onPostInit(int x, int y) {
    }

    @Override
    public void tick(int x, int y) {
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int x, int y, int mouseX, int mouseY) {
        graphics.m_280509_(x, y, x + imageWidth, y + imageHeight, 0xFFC6C6C6);
    }

    @Override
    public void renderForeground(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, title, 7, 7, 0x404040, false);
        graphics.m_280614_(f_96547_, playerInventoryTitle, 7, imageHeight - 94, 0x404040, false);
    }
}
