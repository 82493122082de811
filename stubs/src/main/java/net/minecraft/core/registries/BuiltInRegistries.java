// Stand-in for Minecraft 1.20.1's net.minecraft.core.registries.BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public final class BuiltInRegistries {
    public static final DefaultedRegistry<Block> BLOCK = new DefaultedMappedRegistry<>("minecraft:air", Registries.BLOCK);

    /** Registering a BlockItem maps its block to it. */
    public static final DefaultedRegistry<Item> f_257033_ = new DefaultedMappedRegistry<>("minecraft:air", Registries.ITEM) {
        public <V extends Item> V register(ResourceLocation id, V value) {
            if (value instanceof BlockItem blockItem) {
                Item.BY_BLOCK.put(blockItem.m_40614_(), blockItem);
            }
            return super.register(id, value);
        }
    };
    public static final DefaultedRegistry<Fluid> f_257020_ = new DefaultedMappedRegistry<>("minecraft:empty", Registries.FLUID);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new MappedRegistry<>(Registries.BLOCK_ENTITY_TYPE);

    static {
        // Loading these classes runs their registrations; the game instead fills and then freezes
        // the registries in its bootstrap.
        for (Class<?> vanilla : new Class<?>[] {Blocks.class, Fluids.class, Items.class}) {
            try {
                Class.forName(vanilla.getName());
            } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
        }
    }
}
