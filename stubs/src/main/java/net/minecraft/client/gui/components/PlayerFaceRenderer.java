// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.PlayerFaceRenderer (only what RS Access Log uses).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public final class PlayerFaceRenderer {
    /** The face region (8, 8) of a 64 x 64 skin, scaled up to size. */
    public static void m_280354_(GuiGraphics graphics, ResourceLocation skin, int x, int y, int size) {
        graphics.m_280163_(skin, x, y, 8, 8, size, size, 64, 64);
    }
}
