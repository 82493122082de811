// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.AbstractButton (only what RS Access Log uses).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void m_5691_();

    @Override
    public void onClick(double mouseX, double mouseY) { m_5691_(); }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // A plain fill without label, unlike Minecraft's textured button with its message.
        graphics.m_280509_(getX(), getY(), getX() + width, getY() + height, isHovered ? 0xFF8A8AB0 : 0xFF6F6F6F);
    }
}
