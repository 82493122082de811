// Stand-in for Minecraft 1.20.1's net.minecraft.core.DefaultedRegistry (only what RS Access Log and the host use).
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

/** A registry that answers unknown ids with its default value. */
public interface DefaultedRegistry<T> extends Registry<T> {
    ResourceLocation getDefaultKey();
}
