// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.screen.grid.GridScreen (only what RS Access Log uses).
package com.refinedmods.refinedstorage.screen.grid;

import com.refinedmods.refinedstorage.api.network.grid.IGrid;
import com.refinedmods.refinedstorage.container.GridContainerMenu;
import com.refinedmods.refinedstorage.screen.BaseScreen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.Nullable;

/** The grid's screen: a panel with a search field (the stand-in draws no item view). */
public class GridScreen extends BaseScreen<GridContainerMenu> {
    private final IGrid grid;
    @Nullable
    private EditBox searchField;

    public GridScreen(GridContainerMenu menu, IGrid grid, Inventory inventory, Component title) {
        super(menu, 227, 200, inventory, title);
        this.grid = grid;
    }

    public IGrid getGrid() {
        return grid;
    }

    @Nullable
    public EditBox getSearchField() {
        return searchField;
    }

    @Override
    public void onPostInit(int x, int y) {
        String query = searchField == null ? "" : searchField.m_94155_();
        searchField = new EditBox(f_96547_, x + 80 + 1, y + 6 + 1, 88 - 6, f_96547_.lineHeight,
            Component.m_237115_("gui.refinedstorage.grid.search"));
        searchField.m_94182_(false);
        searchField.m_94202_(0xFFFFFF);
        searchField.m_94144_(query);
        m_142416_(searchField);
    }

    @Override
    public void tick(int x, int y) {
        if (searchField != null) {
            searchField.m_94120_();
        }
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int x, int y, int mouseX, int mouseY) {
        graphics.m_280509_(x, y, x + imageWidth, y + imageHeight, 0xFFC6C6C6);
        graphics.m_280509_(x + 79, y + 5, x + 79 + 88, y + 5 + 12, 0xFF8B8B8B);
    }

    @Override
    public void renderForeground(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, title, 7, 7, 0x404040, false);
        graphics.m_280614_(f_96547_, playerInventoryTitle, 7, imageHeight - 94, 0x404040, false);
    }
}
