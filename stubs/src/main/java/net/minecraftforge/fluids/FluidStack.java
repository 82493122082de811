// Stand-in for Forge 47's net.minecraftforge.fluids.FluidStack (only what RS Access Log and the host use).
package net.minecraftforge.fluids;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.*;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.f_76191_, 0);

    private final Fluid fluid;
    private final int amount;
    @Nullable
    private CompoundTag tag;

    /**
     * Accepts a null or unregistered fluid; Forge's constructor throws for either.
     */
    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public FluidStack(Fluid fluid, int amount, @Nullable CompoundTag tag) {
        this(fluid, amount);
        this.tag = tag == null ? null : tag.m_6426_();
    }

    public boolean isEmpty() { return amount <= 0 || fluid == Fluids.f_76191_; }

    public Fluid getFluid() { return isEmpty() ? Fluids.f_76191_ : fluid; }

    public int getAmount() { return isEmpty() ? 0 : amount; }

    @Nullable
    public CompoundTag getTag() { return tag; }

    public Component getDisplayName() {
        ResourceLocation key = ForgeRegistries.FLUIDS.getKey(getFluid());
        return Component.m_237115_("block." + key.getNamespace() + "." + key.getPath().replace('/', '.'));
    }

    public FluidStack copy() { return new FluidStack(getFluid(), getAmount(), tag); }
}
