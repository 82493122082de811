// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.ResultContainer (only what RS Access Log and the host use).
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** The one-slot result of a crafting grid. */
public class ResultContainer implements Container {
    private final NonNullList<ItemStack> itemStacks = NonNullList.withSize(1, ItemStack.f_41583_);

    @Override
    public int m_6643_() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return itemStacks.get(0).m_41619_();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return itemStacks.get(0);
    }

    /** Takes the whole result, whatever {@code count} asks. */
    @Override
    public ItemStack removeItem(int slot, int count) {
        return removeItemNoUpdate(0);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = itemStacks.get(0);
        itemStacks.set(0, ItemStack.f_41583_);
        return stack.m_41619_() ? ItemStack.f_41583_ : stack;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        itemStacks.set(0, stack);
    }

    @Override
    public void setChanged() {
    }

    @Override
    public void clearContent() {
        itemStacks.clear();
    }
}
