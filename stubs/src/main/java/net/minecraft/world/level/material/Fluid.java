// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.Fluid (only what RS Access Log and the host use).
package net.minecraft.world.level.material;

import net.minecraft.world.item.Item;

/** A fluid. */
public abstract class Fluid {
    /** getBucket: the bucket item holding this fluid (air for the empty fluid). */
    public abstract Item m_6859_();

    public boolean isSame(Fluid other) {
        return other == this;
    }
}
