// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.AbstractContainerMenu.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.create();
    public final int f_38840_;
    private final @Nullable MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slot.index = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public ItemStack m_142621_() { return carried; }
    public void setCarried(ItemStack stack) { this.carried = stack; }
    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);
    /**
     * Sends nothing, while the real method pushes changed slots and the carried stack to the
     * menu's listeners.
     */
    public void m_38946_() { }
    public void slotsChanged(Container container) { m_38946_(); }

    public void removed(Player player) {
        // A carried stack always goes back into the inventory here, while the real menu drops it
        // instead when the player is dead or disconnected.
        if (player instanceof ServerPlayer && !carried.m_41619_()) {
            player.getInventory().placeItemBackInInventory(carried);
            carried = ItemStack.f_41583_;
        }
    }

    /** PICKUP and QUICK_MOVE on slots only: the other click types are not run by the host. */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        if (clickType == ClickType.QUICK_MOVE) {
            Slot slot = f_38839_.get(slotId);
            ItemStack moved = quickMoveStack(player, slotId);
            while (!moved.m_41619_() && ItemStack.isSameItem(slot.m_7993_(), moved)) {
                moved = quickMoveStack(player, slotId);
            }
        } else if (clickType == ClickType.PICKUP) {
            pickup(f_38839_.get(slotId), button, player);
        } else {
            throw new UnsupportedOperationException("click type " + clickType);
        }
    }

    private void pickup(Slot slot, int button, Player player) {
        ItemStack inSlot = slot.m_7993_();
        if (carried.m_41619_()) {
            if (!inSlot.m_41619_() && slot.mayPickup(player)) {
                carried = slot.remove(button == 0 ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2);
                slot.onTake(player, carried);
            }
        } else if (inSlot.m_41619_() || ItemStack.isSameItemSameTags(inSlot, carried)) {
            // If the slot refuses the carried stack, nothing happens even for the same item; the
            // real menu then takes items from the slot onto the carried stack.
            if (slot.mayPlace(carried)) {
                int amount = Math.min(button == 0 ? carried.m_41613_() : 1, slot.getMaxStackSize(carried) - inSlot.m_41613_());
                if (amount > 0) {
                    ItemStack placed = carried.split(amount);
                    placed.grow(inSlot.m_41613_());
                    slot.set(placed);
                }
            }
        } else if (slot.mayPickup(player) && slot.mayPlace(carried) && carried.m_41613_() <= slot.getMaxStackSize(carried)) {
            slot.set(carried);
            carried = inSlot;
        }
        slot.setChanged();
    }

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int n = start; n < end && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? start + end - 1 - n : n);
                ItemStack inSlot = slot.m_7993_();
                int max = slot.getMaxStackSize(stack);
                if (pass == 0 && !inSlot.m_41619_() && ItemStack.isSameItemSameTags(stack, inSlot) && inSlot.m_41613_() < max) {
                    int amount = Math.min(stack.m_41613_(), max - inSlot.m_41613_());
                    stack.shrink(amount);
                    inSlot.grow(amount);
                    slot.setChanged();
                    moved = true;
                } else if (pass == 1 && inSlot.m_41619_() && slot.mayPlace(stack)) {
                    slot.set(stack.split(Math.min(stack.m_41613_(), max)));
                    return true;
                }
            }
        }
        return moved;
    }
}
