// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.ResultContainer.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class ResultContainer implements Container {
    private ItemStack stack = ItemStack.f_41583_;
    public int m_6643_() { return 1; }
    public ItemStack m_8020_(int slot) { return stack; }

    public ItemStack removeItem(int slot, int count) {
        ItemStack taken = stack;
        stack = ItemStack.f_41583_;
        return taken;
    }

    public void setItem(int slot, ItemStack stack) { this.stack = stack; }
    public void setChanged() { }
}
