// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.platform.Window (only what RS Access Log uses).
package com.mojang.blaze3d.platform;

/** The game window; here only its GUI-scaled size (default 427 x 240, a 854 x 480 window at scale 2). */
public final class Window {
    private int guiScaledWidth;
    private int guiScaledHeight;

    public Window(int guiScaledWidth, int guiScaledHeight) {
        this.guiScaledWidth = guiScaledWidth;
        this.guiScaledHeight = guiScaledHeight;
    }

    public int getGuiScaledWidth() {
        return guiScaledWidth;
    }

    public int getGuiScaledHeight() {
        return guiScaledHeight;
    }

    public void setGuiScaledSize(int width, int height) {
        this.guiScaledWidth = width;
        this.guiScaledHeight = height;
    }
}
