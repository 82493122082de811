// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.systems.RenderSystem (only what RS Access Log uses).
package com.mojang.blaze3d.systems;

/** GPU render state. There is no GPU here: the GUI paints into an image, so these change nothing. */
public final class RenderSystem {
    private RenderSystem() {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        // No GPU state to set.
    }

    public static void enableBlend() {
        // No GPU state to set.
    }

    public static void disableBlend() {
        // No GPU state to set.
    }
}
