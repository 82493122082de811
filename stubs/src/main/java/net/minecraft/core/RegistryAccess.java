// Stand-in for Minecraft 1.20.1's net.minecraft.core.RegistryAccess (only what RS Access Log and the host use).
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

/** Access to registries by their keys. */
public interface RegistryAccess {
    /** The built-in registries (the only ones this host has). */
    RegistryAccess BUILT_IN = new RegistryAccess() {
        @Override
        public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
            return BuiltInRegistries.byKey(key);
        }
    };

    <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key);

    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }
}
