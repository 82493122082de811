// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.systems.RenderSystem (only what RS Access Log uses).
package com.mojang.blaze3d.systems;

/** GPU render state. There is no GPU here (the GUI paints into an image), so these change nothing. */
public final class RenderSystem {
    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }

    public static void disableBlend() {
    }
}
