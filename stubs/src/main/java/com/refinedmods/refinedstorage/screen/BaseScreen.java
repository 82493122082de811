// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.screen.BaseScreen (only what RS Access Log uses).
package com.refinedmods.refinedstorage.screen;

import com.refinedmods.refinedstorage.screen.widget.sidebutton.SideButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Laying it out clears the side buttons, then calls {@link #onPostInit(int, int)} with the image's
 * corner; each tick calls {@link #tick(int, int)}. Side buttons go down the left of the image.
 */
public abstract class BaseScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
    private final List<SideButton> sideButtons = new ArrayList<>();

    protected BaseScreen(T menu, int xSize, int ySize, Inventory inventory, Component title) {
        super(menu, inventory, title);
        imageWidth = xSize;
        imageHeight = ySize;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        sideButtons.clear();
        onPostInit(leftPos, topPos);
    }

    @Override
    protected void containerTick() { tick(leftPos, topPos); }

    /** Runs the actions queued for this screen; nothing in the stand-in queues any. */
    public void runActions() {
    }

    public void addSideButton(SideButton button) {
        button.setX(leftPos - button.getWidth() - 2);
        button.setY(topPos + 6 + sideButtons.size() * (button.getHeight() + 2));
        sideButtons.add(button);
        m_142416_(button);
    }

    public List<SideButton> getSideButtons() { return sideButtons; }

    /** A tooltip of lines split at line breaks (section-sign codes apply). */
    public void renderTooltip(GuiGraphics graphics, int mouseX, int mouseY, String lines) {
        List<Component> components = Arrays.stream(lines.split("\n")).<Component>map(Component::m_237113_).toList();
        graphics.m_280666_(f_96547_, components, mouseX, mouseY);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        for (SideButton button : sideButtons) {
            if (button.visible && button.isHovered()) {
                renderTooltip(graphics, mouseX, mouseY, button.getTooltip());
            }
        }
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        renderBackground(graphics, leftPos, topPos, mouseX, mouseY);
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        renderForeground(graphics, mouseX, mouseY);
    }

    public abstract void onPostInit(int x, int y);

    public abstract void tick(int x, int y);

    public abstract void renderBackground(GuiGraphics graphics, int x, int y, int mouseX, int mouseY);

    public abstract void renderForeground(GuiGraphics graphics, int mouseX, int mouseY);
}
