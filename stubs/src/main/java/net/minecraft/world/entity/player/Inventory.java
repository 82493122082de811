// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Inventory (only what RS Access Log and the host use).
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** A player's 41 slots: 0-8 hotbar, 9-35 main, 36-39 armor, 40 offhand. */
public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;
    public static final int SLOT_OFFHAND = 40;

    public final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.f_41583_);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.f_41583_);
    private final List<NonNullList<ItemStack>> compartments = List.of(items, armor, offhand);
    /** The selected hotbar slot. */
    public int selected;
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack getSelected() {
        return selected >= 0 && selected < 9 ? items.get(selected) : ItemStack.f_41583_;
    }

    @Override
    public int m_6643_() {
        return items.size() + armor.size() + offhand.size();
    }

    /** The list holding slot {@code slot}, with the slot shifted into it; null if out of range. */
    private NonNullList<ItemStack> listOf(int[] slot) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot[0] < list.size()) {
                return list;
            }
            slot[0] -= list.size();
        }
        return null;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        int[] at = {slot};
        NonNullList<ItemStack> list = slot < 0 ? null : listOf(at);
        return list == null ? ItemStack.f_41583_ : list.get(at[0]);
    }

    public ItemStack getItem(int slot) {
        return m_8020_(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        int[] at = {slot};
        NonNullList<ItemStack> list = slot < 0 ? null : listOf(at);
        if (list != null) {
            list.set(at[0], stack);
        }
    }

    @Override
    public ItemStack removeItem(int slot, int count) {
        int[] at = {slot};
        NonNullList<ItemStack> list = slot < 0 ? null : listOf(at);
        if (list == null || list.get(at[0]).m_41619_() || count <= 0) {
            return ItemStack.f_41583_;
        }
        return list.get(at[0]).split(count);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = m_8020_(slot);
        if (stack.m_41619_()) {
            return ItemStack.f_41583_;
        }
        setItem(slot, ItemStack.f_41583_);
        return stack;
    }

    /**
     * Adds the stack to the main slots (onto matching stacks first, then into empty slots),
     * shrinking it by what went in. In creative mode a stack that does not fit is used up.
     *
     * @return whether any of it went in (or it was used up)
     */
    public boolean add(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        int before = stack.m_41613_();
        if (stack.isDamaged() || !stack.isStackable()) {
            int free = getFreeSlot();
            if (free >= 0) {
                items.set(free, stack.m_41777_());
                stack.setCount(0);
                return true;
            }
        } else {
            for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
                ItemStack inSlot = items.get(i);
                if (!inSlot.m_41619_() && ItemStack.isSameItemSameTags(inSlot, stack)) {
                    int moved = Math.min(stack.m_41613_(), Math.min(inSlot.getMaxStackSize(), getMaxStackSize()) - inSlot.m_41613_());
                    if (moved > 0) {
                        inSlot.grow(moved);
                        stack.shrink(moved);
                    }
                }
            }
            while (!stack.m_41619_()) {
                int free = getFreeSlot();
                if (free < 0) {
                    break;
                }
                items.set(free, stack.split(Math.min(stack.m_41613_(), Math.min(stack.getMaxStackSize(), getMaxStackSize()))));
            }
        }
        if (stack.m_41613_() == before && player.isCreative()) {
            stack.setCount(0);
            return true;
        }
        return stack.m_41613_() < before;
    }

    /** The first empty main slot, or -1. */
    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).m_41619_()) {
                return i;
            }
        }
        return -1;
    }

    /** Adds what fits and drops the rest. */
    public void placeItemBackInInventory(ItemStack stack) {
        add(stack);
        if (!stack.m_41619_()) {
            player.drop(stack, false);
        }
    }

    @Override
    public boolean isEmpty() {
        for (NonNullList<ItemStack> list : compartments) {
            for (ItemStack stack : list) {
                if (!stack.m_41619_()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void setChanged() {
    }

    @Override
    public boolean stillValid(Player player) {
        return player == this.player;
    }

    @Override
    public void clearContent() {
        for (NonNullList<ItemStack> list : compartments) {
            list.clear();
        }
    }
}
