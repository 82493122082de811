// Stand-in for RS 1.12.4's CraftingGridSlot.
package com.refinedmods.refinedstorage.container.slot.grid;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;

public class CraftingGridSlot extends Slot {
    public CraftingGridSlot(Container container, int index, int x, int y) {
        super(container, index, x, y);
    }
}
