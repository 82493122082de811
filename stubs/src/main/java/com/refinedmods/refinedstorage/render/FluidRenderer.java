// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.render.FluidRenderer (only what RS Access Log uses).
package com.refinedmods.refinedstorage.render;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fluids.FluidStack;

public class FluidRenderer {
    public static final FluidRenderer INSTANCE = new FluidRenderer();

    /** A 16 x 16 square of the fluid's still texture, {@code <ns>:block/<path>_still}. */
    public void render(GuiGraphics graphics, int x, int y, FluidStack stack) {
        ResourceLocation id = BuiltInRegistries.f_257020_.getKey(stack.getFluid());
        ResourceLocation still = new ResourceLocation(id.getNamespace(), "block/" + id.getPath() + "_still");
        graphics.m_280163_(still, x, y, 0, 0, 16, 16, 16, 16);
    }
}
