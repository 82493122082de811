// Stand-in for Forge 47's net.minecraftforge.registries.ForgeRegistries (views over BuiltInRegistries).
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new View<>(Registries.BLOCK, BuiltInRegistries.BLOCK);
    public static final IForgeRegistry<Fluid> FLUIDS = new View<>(Registries.FLUID, BuiltInRegistries.f_257020_);
    public static final IForgeRegistry<Item> ITEMS = new View<>(Registries.ITEM, BuiltInRegistries.f_257033_);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
        new View<>(Registries.BLOCK_ENTITY_TYPE, BuiltInRegistries.BLOCK_ENTITY_TYPE);

    private ForgeRegistries() {
    }

    /** The Forge registries in the order the loader fires their RegisterEvent. */
    public static List<IForgeRegistry<?>> inRegistrationOrder() {
        return List.of(BLOCKS, FLUIDS, ITEMS, BLOCK_ENTITY_TYPES);
    }

    private static final class View<V> implements IForgeRegistry<V> {
        private final ResourceLocation name;
        private final ResourceKey<Registry<V>> key;
        private final Registry<V> registry;

        View(ResourceKey<Registry<V>> key, Registry<V> registry) {
            this.name = key.location();
            this.key = key;
            this.registry = registry;
        }

        @Override
        public ResourceKey<Registry<V>> getRegistryKey() {
            return key;
        }

        @Override
        public ResourceLocation getRegistryName() {
            return name;
        }

        @Override
        public void register(String key, V value) {
            register(new ResourceLocation(net.minecraftforge.fml.ModLoadingContext.get().getActiveNamespace(), key),
                value);
        }

        @Override
        public void register(ResourceLocation key, V value) {
            if (registry.containsKey(key)) {
                throw new IllegalStateException("Duplicate registration of " + key + " in " + name);
            }
            registry.register(key, value);
        }

        @Override
        public boolean containsKey(ResourceLocation key) {
            return registry.containsKey(key);
        }

        @Override
        public boolean containsValue(V value) {
            return registry.getKey(value) != null;
        }

        @Override
        public V getValue(ResourceLocation key) {
            return registry.get(key);
        }

        @Override
        public ResourceLocation getKey(V value) {
            return registry.getKey(value);
        }

        @Override
        public Set<ResourceLocation> getKeys() {
            return Collections.unmodifiableSet(new LinkedHashSet<>(registry.keySet()));
        }

        @Override
        public Collection<V> getValues() {
            List<V> values = new ArrayList<>();
            for (ResourceLocation each : registry.keySet()) {
                values.add(registry.get(each));
            }
            return Collections.unmodifiableList(values);
        }

        @Override
        public Iterator<V> iterator() {
            return getValues().iterator();
        }

        @Override
        public String toString() {
            return "ForgeRegistry[" + name + "]";
        }
    }
}
