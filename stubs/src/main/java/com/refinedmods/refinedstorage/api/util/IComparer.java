// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.util.IComparer.
package com.refinedmods.refinedstorage.api.util;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public interface IComparer {
    int COMPARE_NBT = 1;
    int COMPARE_QUANTITY = 2;

    boolean isEqual(ItemStack left, ItemStack right, int flags);

    boolean isEqual(FluidStack left, FluidStack right, int flags);

    default boolean isEqualNoQuantity(ItemStack left, ItemStack right) {
        return isEqual(left, right, COMPARE_NBT);
    }
}
