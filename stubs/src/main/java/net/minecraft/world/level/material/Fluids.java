// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.Fluids (only what RS Access Log and the host use).
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/** The vanilla fluids; registered (empty first) when this class is initialized. */
public final class Fluids {
    /** EMPTY */
    public static final Fluid f_76191_ = new Plain(() -> Items.f_41852_);
    public static final Fluid WATER = new Plain(() -> Items.WATER_BUCKET);
    public static final Fluid LAVA = new Plain(() -> Items.LAVA_BUCKET);

    static {
        register("empty", f_76191_);
        register("water", WATER);
        register("lava", LAVA);
    }

    private Fluids() {
    }

    private static void register(String name, Fluid fluid) {
        BuiltInRegistries.f_257020_.register(new ResourceLocation("minecraft", name), fluid);
    }

    /** A fluid that only knows its bucket. */
    private static final class Plain extends Fluid {
        private final Supplier<Item> bucket;

        Plain(Supplier<Item> bucket) {
            this.bucket = bucket;
        }

        @Override
        public Item m_6859_() {
            return bucket.get();
        }

        @Override
        public String toString() {
            return String.valueOf(BuiltInRegistries.f_257020_.getKey(this));
        }
    }
}
