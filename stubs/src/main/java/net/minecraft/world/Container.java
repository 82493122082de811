// Stand-in for Minecraft 1.20.1's net.minecraft.world.Container (only what RS Access Log and the host use).
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Numbered slots of item stacks. */
public interface Container {
    int LARGE_MAX_STACK_SIZE = 64;

    /** getContainerSize */
    int m_6643_();

    boolean isEmpty();

    /** getItem */
    ItemStack m_8020_(int slot);

    /** Takes up to {@code count} from the slot; the taken stack, or empty. */
    ItemStack removeItem(int slot, int count);

    /** Takes the whole slot without notifying. */
    ItemStack removeItemNoUpdate(int slot);

    void setItem(int slot, ItemStack stack);

    default int getMaxStackSize() {
        return LARGE_MAX_STACK_SIZE;
    }

    void setChanged();

    default boolean stillValid(Player player) {
        return true;
    }

    default boolean canPlaceItem(int slot, ItemStack stack) {
        return true;
    }

    void clearContent();
}
