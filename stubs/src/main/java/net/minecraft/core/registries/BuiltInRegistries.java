// Stand-in for Minecraft 1.20.1's net.minecraft.core.registries.BuiltInRegistries (only what RS Access Log and the host use).
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

/**
 * The game's built-in registries. Loading this class also registers the vanilla blocks, items,
 * fluids and sounds the host defines, so the defaults ("minecraft:air", "minecraft:empty") exist.
 * Registering a {@link BlockItem} as an item maps its block to it ({@code Block.m_5456_()}).
 */
public final class BuiltInRegistries {
    private static final Map<ResourceKey<?>, Registry<?>> ALL = new LinkedHashMap<>();

    public static final DefaultedRegistry<Block> BLOCK = add(new DefaultedMappedRegistry<>("minecraft:air", Registries.BLOCK));
    /** ITEM */
    public static final DefaultedRegistry<Item> f_257033_ = add(new DefaultedMappedRegistry<>("minecraft:air", Registries.ITEM) {
        @Override
        public synchronized Holder.Reference<Item> registerForHolder(ResourceLocation id, Item value) {
            Holder.Reference<Item> holder = super.registerForHolder(id, value);
            if (value instanceof BlockItem blockItem) {
                Item.BY_BLOCK.put(blockItem.m_40614_(), blockItem);
            }
            return holder;
        }
    });
    /** FLUID */
    public static final DefaultedRegistry<Fluid> f_257020_ = add(new DefaultedMappedRegistry<>("minecraft:empty", Registries.FLUID));
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = add(new MappedRegistry<>(Registries.BLOCK_ENTITY_TYPE));
    public static final Registry<SoundEvent> SOUND_EVENT = add(new MappedRegistry<>(Registries.SOUND_EVENT));

    static {
        // Each of these registers its entries when it is initialized (blocks before the items that place them).
        load(Blocks.class);
        load(Fluids.class);
        load(Items.class);
        load(SoundEvents.class);
    }

    private static void load(Class<?> type) {
        try {
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private BuiltInRegistries() {
    }

    private static <R extends Registry<?>> R add(R registry) {
        ALL.put(registry.key(), registry);
        return registry;
    }

    /** The built-in registry with that key, if there is one. */
    @SuppressWarnings("unchecked")
    public static <E> Optional<Registry<E>> byKey(ResourceKey<? extends Registry<? extends E>> key) {
        return Optional.ofNullable((Registry<E>) ALL.get(key));
    }
}
