// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.InventoryMenu (only what the host uses).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    private final Player owner;

    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        this.owner = owner;
        // Slots follow the inventory's own order, hotbar first, with no crafting slots, unlike the
        // real menu's 46 slots.
        for (int i = 0; i < inventory.m_6643_(); i++) {
            addSlot(new Slot(inventory, i, 0, 0));
        }
    }

    /** Hotbar to main inventory and back; armor and offhand to the main inventory. */
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = f_38839_.get(index);
        ItemStack stack = slot.m_7993_();
        ItemStack before = stack.m_41777_();
        if (stack.m_41619_() || !(index < 9 ? moveItemStackTo(stack, 9, 36, false) : moveItemStackTo(stack, 0, index < 36 ? 9 : 36, false))) {
            return ItemStack.f_41583_;
        }
        slot.set(stack.m_41619_() ? ItemStack.f_41583_ : stack);
        slot.onTake(player, stack);
        return before;
    }

    public boolean stillValid(Player player) { return true; }
    public Player getOwner() { return owner; }
}
