// Stand-in for Forge 47's net.minecraftforge.registries.IForgeRegistry (a view over a vanilla registry).
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;

import org.jetbrains.annotations.Nullable;

public interface IForgeRegistry<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    void register(ResourceLocation key, V value);

    @Nullable
    V getValue(ResourceLocation key);

    @Nullable
    ResourceLocation getKey(V value);
}
