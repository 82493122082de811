// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.Fluids.
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Registers no flowing fluids, unlike Minecraft's flowing water and lava.
 */
public final class Fluids {
    public static final Fluid f_76191_ = register("empty", () -> Items.f_41852_);
    public static final Fluid WATER = register("water", () -> Items.WATER_BUCKET);
    public static final Fluid LAVA = register("lava", () -> Items.LAVA_BUCKET);

    private static Fluid register(String name, Supplier<Item> bucket) {
        return BuiltInRegistries.f_257020_.register(new ResourceLocation(name), new Fluid() {
            public Item m_6859_() { return bucket.get(); }
        });
    }
}
