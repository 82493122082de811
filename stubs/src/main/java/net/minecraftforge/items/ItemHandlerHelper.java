// Stand-in for Forge 47's net.minecraftforge.items.ItemHandlerHelper (only the helpers the host uses).
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class ItemHandlerHelper {
    private ItemHandlerHelper() {
    }

    /** Inserts into each slot in turn; returns what is left. */
    public static ItemStack insertItem(@Nullable IItemHandler dest, ItemStack stack, boolean simulate) {
        if (dest == null || stack.m_41619_()) {
            return stack;
        }
        for (int i = 0; i < dest.getSlots(); i++) {
            stack = dest.insertItem(i, stack, simulate);
            if (stack.m_41619_()) {
                return ItemStack.f_41583_;
            }
        }
        return stack;
    }

    /** Inserts first onto stacks it can join, then into empty slots; returns what is left. */
    public static ItemStack insertItemStacked(@Nullable IItemHandler dest, ItemStack stack, boolean simulate) {
        if (dest == null || stack.m_41619_()) {
            return stack;
        }
        if (stack.getMaxStackSize() <= 1) {
            return insertItem(dest, stack, simulate);
        }
        for (int i = 0; i < dest.getSlots() && !stack.m_41619_(); i++) {
            if (canItemStacksStack(dest.getStackInSlot(i), stack)) {
                stack = dest.insertItem(i, stack, simulate);
            }
        }
        for (int i = 0; i < dest.getSlots() && !stack.m_41619_(); i++) {
            if (dest.getStackInSlot(i).m_41619_()) {
                stack = dest.insertItem(i, stack, simulate);
            }
        }
        return stack.m_41619_() ? ItemStack.f_41583_ : stack;
    }

    /** Both non-empty with the same item and the same tag. */
    public static boolean canItemStacksStack(ItemStack a, ItemStack b) {
        return !a.m_41619_() && !b.m_41619_() && ItemStack.isSameItemSameTags(a, b);
    }

    public static ItemStack copyStackWithSize(ItemStack stack, int size) {
        if (size == 0) {
            return ItemStack.f_41583_;
        }
        ItemStack copy = stack.m_41777_();
        copy.setCount(size);
        return copy;
    }
}
