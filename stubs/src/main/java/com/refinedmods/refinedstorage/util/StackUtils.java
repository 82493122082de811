// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.util.StackUtils (only what the stand-in host uses).
package com.refinedmods.refinedstorage.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;

import org.jetbrains.annotations.Nullable;

public final class StackUtils {
    private StackUtils() {
    }

    /** A copy of {@code stack} with {@code count} items ({@code EMPTY} when there are none). */
    public static ItemStack copy(ItemStack stack, int count) {
        if (stack.m_41619_() || count <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack copy = stack.m_41777_();
        copy.setCount(count);
        return copy;
    }

    /** A copy of {@code stack} with {@code amount} millibuckets ({@code EMPTY} when there are none). */
    public static FluidStack copy(FluidStack stack, int amount) {
        if (stack.isEmpty() || amount <= 0) {
            return FluidStack.EMPTY;
        }
        CompoundTag tag = stack.getTag();
        return new FluidStack(stack.getFluid(), amount, tag == null ? null : tag.m_6426_());
    }

    public static ItemStack nullToEmpty(@Nullable ItemStack stack) {
        return stack == null ? ItemStack.f_41583_ : stack;
    }

    /**
     * The fluid one item of {@code container} holds (a bucket's 1000 mB) and the container once drained
     * (an empty bucket). With {@code simulate} nothing else changes; either way {@code container} is untouched.
     */
    public static Drained getFluid(ItemStack container, boolean simulate) {
        if (container.m_41619_()) {
            return new Drained(ItemStack.f_41583_, FluidStack.EMPTY);
        }
        FluidStack fluid = FluidUtil.getFluidContained(copy(container, 1)).orElse(FluidStack.EMPTY);
        if (fluid == null || fluid.isEmpty()) {
            return new Drained(copy(container, 1), FluidStack.EMPTY);
        }
        return new Drained(new ItemStack(Items.f_42446_), fluid);
    }

    /** An empty bucket filled with {@code fluid}, or {@code EMPTY} when the fluid has no bucket or is too little. */
    public static ItemStack fill(FluidStack fluid) {
        if (fluid.isEmpty() || fluid.getAmount() < 1000) {
            return ItemStack.f_41583_;
        }
        Fluid kind = fluid.getFluid();
        ItemStack filled = new ItemStack(kind.m_6859_());
        return filled.m_41720_() == Items.f_41852_ ? ItemStack.f_41583_ : filled;
    }

    /** What draining a container gives: the drained container and the fluid. */
    public record Drained(ItemStack container, FluidStack fluid) {
    }
}
