// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.narration.NarratableEntry (only what RS Access Log uses).
package net.minecraft.client.gui.narration;

/** An element the narrator can read. The stand-in has no narrator; this only marks widgets. */
public interface NarratableEntry {
    default boolean isActive() {
        return true;
    }
}
