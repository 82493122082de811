// Stand-in for Forge 47's net.minecraftforge.fluids.FluidUtil (only getFluidContained, for buckets).
package net.minecraftforge.fluids;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.*;
import net.minecraftforge.common.util.LazyOptional;

public class FluidUtil {
    /** Only buckets hold fluid here: a fluid's bucket item holds 1000 mB of it. */
    public static LazyOptional<FluidStack> getFluidContained(ItemStack container) {
        for (ResourceLocation key : BuiltInRegistries.f_257020_.keySet()) {
            Fluid fluid = BuiltInRegistries.f_257020_.get(key);
            if (fluid != Fluids.f_76191_ && !container.m_41619_() && fluid.m_6859_() == container.m_41720_()) {
                FluidStack held = new FluidStack(fluid, 1000);
                return LazyOptional.of(() -> held);
            }
        }
        return LazyOptional.empty();
    }
}
