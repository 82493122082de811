// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.ItemLike (only what RS Access Log uses).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Something with an item form (an item, or a block through its block item). */
public interface ItemLike {
    /** asItem */
    Item m_5456_();
}
