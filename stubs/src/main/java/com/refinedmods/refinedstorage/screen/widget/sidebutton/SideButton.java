// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.screen.widget.sidebutton.SideButton (only what RS Access Log uses).
package com.refinedmods.refinedstorage.screen.widget.sidebutton;

import com.refinedmods.refinedstorage.screen.BaseScreen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** An 18 x 18 button on a screen's left side: a frame, an icon, and a tooltip while hovered. */
public abstract class SideButton extends Button {
    protected final BaseScreen<?> screen;

    protected SideButton(BaseScreen<?> screen) {
        super(-1, -1, 18, 18, Component.empty(), button -> {
        });
        this.screen = screen;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(getX(), getY(), getX() + width, getY() + height, 0xFF373737);
        graphics.m_280509_(getX() + 1, getY() + 1, getX() + width - 1, getY() + height - 1,
            isHovered ? 0xFFA0A0A0 : 0xFF8B8B8B);
        renderButtonIcon(graphics, getX() + 1, getY() + 1);
    }

    protected abstract void renderButtonIcon(GuiGraphics graphics, int x, int y);

    public String getTooltip() { return getSideButtonTooltip(); }

    protected abstract String getSideButtonTooltip();
}
