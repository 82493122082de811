// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.BucketItem (only what the host uses).
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.world.level.material.Fluid;

/** A bucket holding a fluid (the empty bucket holds the empty fluid). */
public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluid;

    /** Forge's constructor: the fluid is looked up when first needed. */
    public BucketItem(Supplier<? extends Fluid> fluid, Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    /** Forge: the fluid in this bucket. */
    public Fluid getFluid() {
        return fluid.get();
    }
}
