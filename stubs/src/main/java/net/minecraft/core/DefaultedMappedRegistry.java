// Stand-in for Minecraft 1.20.1's net.minecraft.core.DefaultedMappedRegistry (only what the host uses).
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/** A mapped registry whose unknown ids, values and numbers resolve to the default entry. */
public class DefaultedMappedRegistry<T> extends MappedRegistry<T> implements DefaultedRegistry<T> {
    private final ResourceLocation defaultKey;

    public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key) {
        super(key);
        this.defaultKey = new ResourceLocation(defaultKey);
    }

    @Override
    public ResourceLocation getDefaultKey() {
        return defaultKey;
    }

    private @Nullable T defaultValue() {
        return super.get(defaultKey);
    }

    @Override
    public @Nullable T get(@Nullable ResourceLocation id) {
        T value = super.get(id);
        return value == null ? defaultValue() : value;
    }

    @Override
    public @Nullable ResourceLocation getKey(T value) {
        ResourceLocation id = super.getKey(value);
        return id == null ? defaultKey : id;
    }

    @Override
    public int getId(T value) {
        int id = super.getId(value);
        if (id == IdMap.DEFAULT) {
            T fallback = defaultValue();
            return fallback == null ? IdMap.DEFAULT : super.getId(fallback);
        }
        return id;
    }

    @Override
    public @Nullable T byId(int id) {
        T value = super.byId(id);
        return value == null ? defaultValue() : value;
    }
}
