// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.render.FluidRenderer (only what RS Access Log uses).
package com.refinedmods.refinedstorage.render;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fluids.FluidStack;

import org.jetbrains.annotations.Nullable;

/** Draws a fluid as a 16 x 16 square of its still texture, {@code <ns>:block/<path>_still}. */
public class FluidRenderer {
    public static final FluidRenderer INSTANCE = new FluidRenderer(16, 16);

    private final int width;
    private final int height;

    public FluidRenderer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void render(GuiGraphics graphics, int x, int y, @Nullable FluidStack stack) {
        if (stack == null || stack.isEmpty()) {
            return;
        }
        ResourceLocation id = BuiltInRegistries.f_257020_.getKey(stack.getFluid());
        if (id == null) {
            throw new IllegalStateException("Unregistered fluid " + stack.getFluid());
        }
        ResourceLocation still = new ResourceLocation(id.getNamespace(), "block/" + id.getPath() + "_still");
        graphics.m_280163_(still, x, y, 0, 0, width, height, width, height);
    }
}
