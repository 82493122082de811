// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.Button (only what RS Access Log uses).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractButton {
    protected final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override
    public void m_5691_() { onPress.onPress(this); }

    public interface OnPress {
        void onPress(Button button);
    }
}
