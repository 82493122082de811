// Stand-in for Minecraft 1.20.1's net.minecraft.core.Registry (only what RS Access Log and the host use).
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/** Values registered under ids, numbered in registration order. */
public interface Registry<T> extends IdMap<T> {
    ResourceKey<? extends Registry<T>> key();

    /** Registers {@code value} under {@code id}; an id or value may be registered once only. */
    <V extends T> V register(ResourceLocation id, V value);

    /** Registers {@code value} and gives its holder. */
    Holder.Reference<T> registerForHolder(ResourceLocation id, T value);

    @Nullable ResourceLocation getKey(T value);

    @Nullable T get(ResourceLocation id);

    boolean containsKey(ResourceLocation id);

    Set<ResourceLocation> keySet();
}
