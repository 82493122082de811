// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Inventory.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.f_41583_);
    public int selected;
    public final Player player;
    public Inventory(Player player) { this.player = player; }
    public ItemStack getSelected() { return items.get(selected); }

    /** Each carried item's own tick, within the player's tick. */
    public void tick() {
        // Only the 36 main slots are ticked, while the real inventory also ticks its armor and
        // offhand stacks.
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).m_41619_()) {
                items.get(i).m_41720_().inventoryTick(items.get(i), player.m_9236_(), player, i, i == selected);
            }
        }
    }
    public int m_6643_() { return 41; }

    private List<ItemStack> listOf(int[] slot) {
        for (List<ItemStack> list : List.of(items, armor, offhand)) {
            if (slot[0] < list.size()) {
                return list;
            }
            slot[0] -= list.size();
        }
        throw new IndexOutOfBoundsException();
    }

    public ItemStack m_8020_(int slot) {
        int[] at = {slot};
        return listOf(at).get(at[0]);
    }

    public ItemStack getItem(int slot) { return m_8020_(slot); }

    public void setItem(int slot, ItemStack stack) {
        int[] at = {slot};
        listOf(at).set(at[0], stack);
    }

    public ItemStack removeItem(int slot, int count) { return m_8020_(slot).split(count); }

    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = m_8020_(slot);
        setItem(slot, ItemStack.f_41583_);
        return stack;
    }

    public boolean add(ItemStack stack) {
        int before = stack.m_41613_();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
                ItemStack inSlot = items.get(i);
                // Merges in main-slot order only, while the real method first tries the selected
                // slot and then the offhand.
                if (pass == 0 && !inSlot.m_41619_() && ItemStack.isSameItemSameTags(inSlot, stack)) {
                    int moved = Math.min(stack.m_41613_(), inSlot.getMaxStackSize() - inSlot.m_41613_());
                    inSlot.grow(Math.max(0, moved));
                    stack.shrink(Math.max(0, moved));
                } else if (pass == 1 && inSlot.m_41619_()) {
                    items.set(i, stack.split(stack.getMaxStackSize()));
                }
            }
        }
        return stack.m_41613_() < before;
    }

    public void placeItemBackInInventory(ItemStack stack) {
        add(stack);
        if (!stack.m_41619_()) {
            player.drop(stack, false);
        }
    }

    public boolean isEmpty() { return items.stream().allMatch(ItemStack::m_41619_); }
    public void setChanged() { }
    /**
     * Clears the main slots only, unlike the real method, which also empties armor and offhand.
     */
    public void clearContent() { items.clear(); }
}
