// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.CraftingContainer (only what RS Access Log and the host use).
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** The slots of a crafting grid. */
public interface CraftingContainer extends Container {
    int getWidth();

    int getHeight();

    List<ItemStack> getItems();
}
