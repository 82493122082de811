// Stand-in for Minecraft 1.20.1's net.minecraft.core.MappedRegistry (only what the host uses).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final List<T> byId = new ArrayList<>();
    private final Map<ResourceLocation, T> byLocation = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();
    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
    public ResourceKey<? extends Registry<T>> key() { return key; }

    /**
     * Nothing is frozen or checked here, so every call stores the value; Minecraft's registry
     * throws once frozen.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        byId.add(value);
        byLocation.put(id, value);
        keys.put(value, id);
        return value;
    }

    public @Nullable ResourceLocation getKey(T value) { return keys.get(value); }
    public @Nullable T get(ResourceLocation id) { return byLocation.get(id); }
    public boolean containsKey(ResourceLocation id) { return byLocation.containsKey(id); }
    public Set<ResourceLocation> keySet() { return byLocation.keySet(); }
    public int getId(T value) { return byId.indexOf(value); }
    public @Nullable T byId(int id) { return id >= 0 && id < byId.size() ? byId.get(id) : null; }
}
