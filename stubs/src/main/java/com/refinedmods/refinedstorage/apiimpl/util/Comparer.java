// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.util.Comparer.
package com.refinedmods.refinedstorage.apiimpl.util;

import com.refinedmods.refinedstorage.api.util.IComparer;

import java.util.Objects;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public class Comparer implements IComparer {
    @Override
    public boolean isEqual(ItemStack left, ItemStack right, int flags) {
        if (left.m_41619_() && right.m_41619_()) {
            return true;
        }
        if (left.m_41619_() || right.m_41619_() || left.m_41720_() != right.m_41720_()) {
            return false;
        }
        if ((flags & COMPARE_NBT) == COMPARE_NBT && !Objects.equals(left.m_41783_(), right.m_41783_())) {
            return false;
        }
        return (flags & COMPARE_QUANTITY) != COMPARE_QUANTITY || left.m_41613_() == right.m_41613_();
    }

    @Override
    public boolean isEqual(FluidStack left, FluidStack right, int flags) {
        if (left.isEmpty() && right.isEmpty()) {
            return true;
        }
        if (left.isEmpty() || right.isEmpty() || left.getFluid() != right.getFluid()) {
            return false;
        }
        if ((flags & COMPARE_NBT) == COMPARE_NBT && !Objects.equals(left.getTag(), right.getTag())) {
            return false;
        }
        return (flags & COMPARE_QUANTITY) != COMPARE_QUANTITY || left.getAmount() == right.getAmount();
    }
}
