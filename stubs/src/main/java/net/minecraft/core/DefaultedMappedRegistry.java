// Stand-in for Minecraft 1.20.1's net.minecraft.core.DefaultedMappedRegistry (only what the host uses).
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DefaultedMappedRegistry<T> extends MappedRegistry<T> implements DefaultedRegistry<T> {
    private final ResourceLocation defaultKey;

    public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key) {
        super(key);
        this.defaultKey = new ResourceLocation(defaultKey);
    }

    public T get(ResourceLocation id) { return containsKey(id) ? super.get(id) : super.get(defaultKey); }

    public ResourceLocation getKey(T value) {
        ResourceLocation id = super.getKey(value);
        return id == null ? defaultKey : id;
    }

    public int getId(T value) {
        int id = super.getId(value);
        return id < 0 ? super.getId(get(defaultKey)) : id;
    }

    public T byId(int id) {
        T value = super.byId(id);
        return value == null ? get(defaultKey) : value;
    }
}
