// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.AbstractButton (only what RS Access Log uses).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/** A button: a click in its bounds (or Enter/Space while focused) presses it. */
public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    /** What pressing the button does. */
    public abstract void m_5691_();

    @Override
    public void onClick(double mouseX, double mouseY) {
        m_5691_();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!active || !visible) {
            return false;
        }
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_SPACE || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            playDownSound(net.minecraft.client.Minecraft.m_91087_().m_91106_());
            m_5691_();
            return true;
        }
        return false;
    }

    /** A raised grey box with the message centred on it. */
    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = getX();
        int y = getY();
        graphics.m_280509_(x, y, x + width, y + height, 0xFF000000);
        graphics.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1,
            !active ? 0xFF2B2B2B : isHoveredOrFocused() ? 0xFF8A8AB0 : 0xFF6F6F6F);
        renderString(graphics, mouseX, mouseY);
    }

    protected void renderString(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.drawCenteredString(net.minecraft.client.Minecraft.m_91087_().font, getMessage(),
            getX() + width / 2, getY() + (height - 8) / 2, active ? 0xFFFFFF : 0xA0A0A0);
    }
}
