// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.TransientCraftingContainer (only what the host uses).
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class TransientCraftingContainer implements CraftingContainer {
    private final NonNullList<ItemStack> items;
    private final AbstractContainerMenu menu;

    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        this.items = NonNullList.withSize(width * height, ItemStack.f_41583_);
        this.menu = menu;
    }

    public int m_6643_() { return items.size(); }
    /**
     * A slot past the end throws here, while Minecraft returns the empty stack.
     */
    public ItemStack m_8020_(int slot) { return items.get(slot); }

    public ItemStack removeItem(int slot, int count) {
        ItemStack taken = items.get(slot).split(count);
        if (!taken.m_41619_()) {
            menu.slotsChanged(this);
        }
        return taken;
    }

    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        menu.slotsChanged(this);
    }

    public void setChanged() { }
}
