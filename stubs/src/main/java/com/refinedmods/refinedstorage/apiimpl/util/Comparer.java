// Stand-in for RS 1.12.4's Comparer (with IComparer's flags).
package com.refinedmods.refinedstorage.apiimpl.util;

import java.util.Objects;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public final class Comparer {
    public static final int COMPARE_NBT = 1;
    public static final int COMPARE_QUANTITY = 2;


    public static boolean isEqual(ItemStack left, ItemStack right, int flags) {
        if (left.m_41619_() || right.m_41619_()) {
            return left.m_41619_() && right.m_41619_();
        }
        return left.m_41720_() == right.m_41720_()
            && ((flags & COMPARE_NBT) == 0 || Objects.equals(left.m_41783_(), right.m_41783_()))
            && ((flags & COMPARE_QUANTITY) == 0 || left.m_41613_() == right.m_41613_());
    }

    public static boolean isEqual(FluidStack left, FluidStack right, int flags) {
        if (left.isEmpty() || right.isEmpty()) {
            return left.isEmpty() && right.isEmpty();
        }
        return left.getFluid() == right.getFluid()
            && ((flags & COMPARE_NBT) == 0 || Objects.equals(left.getTag(), right.getTag()))
            && ((flags & COMPARE_QUANTITY) == 0 || left.getAmount() == right.getAmount());
    }
}
