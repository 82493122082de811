// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.InventoryMenu (only what the host uses).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The menu of a player's own inventory, open when no other is. Slot i is inventory slot i:
 * 0-8 hotbar, 9-35 main, 36-39 armor, 40 offhand.
 */
public class InventoryMenu extends AbstractContainerMenu {
    public final boolean active;
    private final Player owner;

    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        this.active = active;
        this.owner = owner;
        for (int i = 0; i < inventory.m_6643_(); i++) {
            addSlot(new Slot(inventory, i, 8 + i % 9 * 18, 84 + i / 9 * 18));
        }
    }

    /** Hotbar to main, main to hotbar, armor and offhand to either. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = slot.m_7993_();
        ItemStack before = stack.m_41777_();
        boolean moved;
        if (index < 9) {
            moved = moveItemStackTo(stack, 9, 36, false);
        } else if (index < 36) {
            moved = moveItemStackTo(stack, 0, 9, false);
        } else {
            moved = moveItemStackTo(stack, 0, 36, false);
        }
        if (!moved) {
            return ItemStack.f_41583_;
        }
        if (stack.m_41619_()) {
            slot.setByPlayer(ItemStack.f_41583_);
        } else {
            slot.setChanged();
        }
        slot.onTake(player, stack);
        return before;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    public Player getOwner() {
        return owner;
    }
}
