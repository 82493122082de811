// Stand-in for Forge 47's net.minecraftforge.items.ItemStackHandler (no NBT serialization).
package net.minecraftforge.items;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
    protected NonNullList<ItemStack> stacks;

    public ItemStackHandler(int size) { stacks = NonNullList.withSize(size, ItemStack.f_41583_); }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    @Override
    public int getSlots() { return stacks.size(); }

    @Override
    public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_() || !isItemValid(slot, stack)) {
            return stack;
        }
        ItemStack existing = stacks.get(slot);
        // Stacks that differ only in their capabilities still merge here, unlike Forge, which also
        // compares capabilities before merging.
        if (!existing.m_41619_() && !ItemStack.isSameItemSameTags(stack, existing)) {
            return stack;
        }
        int moved = Math.min(Math.min(getSlotLimit(slot), stack.getMaxStackSize()) - existing.m_41613_(),
            stack.m_41613_());
        if (moved <= 0) {
            return stack;
        }
        if (!simulate) {
            if (existing.m_41619_()) {
                // Forge stores the given stack itself when all of it fits, while this stub always
                // stores a copy.
                stacks.set(slot, copy(stack, moved));
            } else {
                existing.grow(moved);
            }
            onContentsChanged(slot);
        }
        return copy(stack, stack.m_41613_() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        int taken = Math.min(Math.min(amount, existing.getMaxStackSize()), existing.m_41613_());
        if (existing.m_41619_() || taken <= 0) {
            return ItemStack.f_41583_;
        }
        if (!simulate) {
            stacks.set(slot, copy(existing, existing.m_41613_() - taken));
            onContentsChanged(slot);
        }
        return copy(existing, taken);
    }

    private static ItemStack copy(ItemStack stack, int count) {
        if (count <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack copy = stack.m_41777_();
        copy.setCount(count);
        return copy;
    }

    @Override
    public int getSlotLimit(int slot) { return 64; }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) { return true; }

    protected void onContentsChanged(int slot) {
    }
}
