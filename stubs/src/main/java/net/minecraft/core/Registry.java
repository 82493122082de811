// Stand-in for Minecraft 1.20.1's net.minecraft.core.Registry.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public interface Registry<T> extends IdMap<T> {
    ResourceKey<? extends Registry<T>> key();
    <V extends T> V register(ResourceLocation id, V value);
    @Nullable ResourceLocation getKey(T value);
    @Nullable T get(ResourceLocation id);
    boolean containsKey(ResourceLocation id);
    Set<ResourceLocation> keySet();
}
