// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.container.slot.grid.CraftingGridSlot.
package com.refinedmods.refinedstorage.container.slot.grid;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;

/** A slot of a crafting grid's matrix. */
public class CraftingGridSlot extends Slot {
    public CraftingGridSlot(Container container, int index, int x, int y) {
        super(container, index, x, y);
    }
}
