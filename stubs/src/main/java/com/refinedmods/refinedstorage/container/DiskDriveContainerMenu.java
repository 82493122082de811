// Stand-in for RS 1.12.4's DiskDriveContainerMenu (its filter slots left out).
package com.refinedmods.refinedstorage.container;

import com.refinedmods.refinedstorage.blockentity.DiskDriveBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.*;

public class DiskDriveContainerMenu extends BaseContainerMenu {
    private final IItemHandler disks;

    public DiskDriveContainerMenu(DiskDriveBlockEntity diskDrive, Player player, int windowId) {
        super(null, diskDrive, player, windowId);
        this.disks = diskDrive.getNode().getDisks();
        // The eight disk slots all sit at 0,0, while Refined Storage's disk drive menu gives each
        // a place on the screen.
        for (int i = 0; i < 8; ++i) {
            addSlot(new HandlerSlot(disks, i));
        }
        addPlayerInventory();
    }

    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (index < 8) {
            ItemStack moved = slot.remove(slot.m_7993_().m_41613_());
            player.getInventory().add(moved);
            if (!moved.m_41619_()) {
                slot.set(moved);
            }
        } else {
            ItemStack rest = slot.m_7993_().m_41777_();
            for (int i = 0; i < 8 && !rest.m_41619_(); ++i) {
                rest = disks.insertItem(i, rest, false);
            }
            slot.set(rest);
        }
        return ItemStack.f_41583_;
    }

    private static class HandlerSlot extends Slot {
        private final IItemHandler handler;

        HandlerSlot(IItemHandler handler, int index) {
            super(null, index, 0, 0);
            this.handler = handler;
        }

        @Override
        public ItemStack m_7993_() { return handler.getStackInSlot(getContainerSlot()); }

        @Override
        public void set(ItemStack stack) { ((IItemHandlerModifiable) handler).setStackInSlot(getContainerSlot(), stack); }

        @Override
        public void setChanged() {
        }

        @Override
        public ItemStack remove(int amount) { return handler.extractItem(getContainerSlot(), amount, false); }

        @Override
        public boolean mayPlace(ItemStack stack) { return !stack.m_41619_() && handler.isItemValid(getContainerSlot(), stack); }

        @Override
        public int getMaxStackSize() { return handler.getSlotLimit(getContainerSlot()); }
    }
}
