// Stand-in for RS 1.12.4's StackUtils (only buckets hold fluids in the stand-in).
package com.refinedmods.refinedstorage.util;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraftforge.fluids.*;

public final class StackUtils {
    public static ItemStack copy(ItemStack stack, int count) {
        ItemStack copy = count <= 0 ? ItemStack.f_41583_ : stack.m_41777_();
        if (!copy.m_41619_()) {
            copy.setCount(count);
        }
        return copy;
    }

    public static FluidStack copy(FluidStack stack, int amount) {
        return stack.isEmpty() || amount <= 0 ? FluidStack.EMPTY : new FluidStack(stack.getFluid(), amount, stack.getTag() == null ? null : stack.getTag().m_6426_());
    }

    public static FluidStack getFluid(ItemStack container) {
        return container.m_41619_() ? FluidStack.EMPTY : FluidUtil.getFluidContained(copy(container, 1)).orElse(FluidStack.EMPTY);
    }

    public static ItemStack fill(FluidStack fluid) {
        ItemStack filled = fluid.getAmount() < 1000 ? ItemStack.f_41583_ : new ItemStack(fluid.getFluid().m_6859_());
        return filled.m_41720_() == Items.f_41852_ ? ItemStack.f_41583_ : filled;
    }

    public static void give(Player player, ItemStack stack) {
        player.getInventory().add(stack);
        if (!stack.m_41619_()) {
            player.drop(stack, false);
        }
    }
}
