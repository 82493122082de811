// Stand-in for Forge 47's net.minecraftforge.registries.ForgeRegistries (views over BuiltInRegistries).
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

/**
 * Only four of Forge's registries exist here, each a direct view over the matching vanilla
 * built-in registry.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new View<>(Registries.BLOCK, BuiltInRegistries.BLOCK);
    public static final IForgeRegistry<Fluid> FLUIDS = new View<>(Registries.FLUID, BuiltInRegistries.f_257020_);
    public static final IForgeRegistry<Item> ITEMS = new View<>(Registries.ITEM, BuiltInRegistries.f_257033_);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
        new View<>(Registries.BLOCK_ENTITY_TYPE, BuiltInRegistries.BLOCK_ENTITY_TYPE);

    private record View<V>(ResourceKey<Registry<V>> key, Registry<V> registry) implements IForgeRegistry<V> {
        @Override
        public ResourceKey<Registry<V>> getRegistryKey() { return key; }

        @Override
        public void register(ResourceLocation key, V value) { registry.register(key, value); }

        @Override
        public V getValue(ResourceLocation key) { return registry.get(key); }

        @Override
        public ResourceLocation getKey(V value) { return registry.getKey(value); }
    }
}
