// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.container.DiskDriveContainerMenu.
package com.refinedmods.refinedstorage.container;

import com.refinedmods.refinedstorage.blockentity.DiskDriveBlockEntity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;

/**
 * A disk drive's menu. Slots: the drive's 8 disk slots (0-7, over its node's {@code getDisks()}), then the
 * player's inventory (8-43). RS also has 18 filter slots between them; the stand-in leaves them out.
 */
public class DiskDriveContainerMenu extends BaseContainerMenu {
    public static final int DISK_SLOTS = 8;

    private final IItemHandler disks;

    public DiskDriveContainerMenu(DiskDriveBlockEntity diskDrive, Player player, int windowId) {
        super(null, diskDrive, player, windowId);
        this.disks = diskDrive.getNode().getDisks();
        for (int i = 0; i < DISK_SLOTS; ++i) {
            addSlot(new HandlerSlot(disks, i, 44 + (i % 4) * 18, 54 + (i / 4) * 18));
        }
        addPlayerInventory(8, 141);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        if (index < 0 || index >= f_38839_.size()) {
            return ItemStack.f_41583_;
        }
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = slot.m_7993_();
        if (index < DISK_SLOTS) {
            ItemStack moved = slot.remove(stack.m_41613_());
            if (!player.getInventory().add(moved) && !moved.m_41619_()) {
                slot.set(moved);
            }
        } else {
            ItemStack rest = stack.m_41777_();
            for (int i = 0; i < DISK_SLOTS && !rest.m_41619_(); ++i) {
                rest = disks.insertItem(i, rest, false);
            }
            slot.set(rest);
        }
        return ItemStack.f_41583_;
    }

    /** A slot over one slot of an item handler (Forge's SlotItemHandler). */
    private static class HandlerSlot extends Slot {
        private final IItemHandler handler;

        HandlerSlot(IItemHandler handler, int index, int x, int y) {
            super(null, index, x, y);
            this.handler = handler;
        }

        @Override
        public ItemStack m_7993_() {
            return handler.getStackInSlot(getContainerSlot());
        }

        @Override
        public void set(ItemStack stack) {
            ((IItemHandlerModifiable) handler).setStackInSlot(getContainerSlot(), stack);
        }

        @Override
        public void setChanged() {
        }

        @Override
        public ItemStack remove(int amount) {
            return handler.extractItem(getContainerSlot(), amount, false);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return !stack.m_41619_() && handler.isItemValid(getContainerSlot(), stack);
        }

        @Override
        public int getMaxStackSize() {
            return handler.getSlotLimit(getContainerSlot());
        }
    }
}
