// Stand-in for Forge 47's net.minecraftforge.fluids.FluidUtil (only getFluidContained, for buckets).
package net.minecraftforge.fluids;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;

public class FluidUtil {
    private FluidUtil() {
    }

    /**
     * The fluid an item holds. Only buckets hold fluid here: a registered fluid's bucket item holds 1000 mB
     * of it; anything else (an empty bucket included) holds none.
     */
    public static LazyOptional<FluidStack> getFluidContained(ItemStack container) {
        if (container.m_41619_()) {
            return LazyOptional.empty();
        }
        for (Fluid fluid : ForgeRegistries.FLUIDS.getValues()) {
            if (fluid != Fluids.f_76191_ && fluid.m_6859_() == container.m_41720_()) {
                FluidStack held = new FluidStack(fluid, 1000);
                return LazyOptional.of(() -> held);
            }
        }
        return LazyOptional.empty();
    }
}
