// Stand-in for Forge 47's net.minecraftforge.items.IItemHandler.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

/** An inventory of slots. */
public interface IItemHandler {
    int getSlots();

    /** The stack in the slot; must not be modified by the caller. */
    ItemStack getStackInSlot(int slot);

    /** Inserts into the slot; returns what did not fit (EMPTY when all of it did). */
    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

    /** Takes up to {@code amount} out of the slot; returns what was taken. */
    ItemStack extractItem(int slot, int amount, boolean simulate);

    int getSlotLimit(int slot);

    boolean isItemValid(int slot, ItemStack stack);
}
