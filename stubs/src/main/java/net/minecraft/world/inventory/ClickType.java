// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.ClickType (only what RS Access Log and the host use).
package net.minecraft.world.inventory;

/** The kinds of clicks in a menu. */
public enum ClickType {
    PICKUP,
    QUICK_MOVE,
    SWAP,
    CLONE,
    THROW,
    QUICK_CRAFT,
    PICKUP_ALL
}
