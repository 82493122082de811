// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.PlayerFaceRenderer (only what RS Access Log uses).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/** Draws a player's face from their skin: the face region, then the hat layer over it. */
public final class PlayerFaceRenderer {
    private PlayerFaceRenderer() {
    }

    public static void m_280354_(GuiGraphics graphics, ResourceLocation skin, int x, int y, int size) {
        // Face at (8, 8) and hat at (40, 8) of a 64 x 64 skin, each 8 x 8, scaled up to size.
        graphics.m_280163_(skin, x, y, 8, 8, size, size, 64, 64);
    }
}
