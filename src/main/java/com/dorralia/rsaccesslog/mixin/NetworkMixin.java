/*
 * Hooks Refined Storage's network class, named by string, so that each call to its item and fluid
 * insert and extract methods reports to Recorder twice. The first report comes as the method
 * starts, with the requested size and the action. The second comes on return, with the network,
 * the action and the result, plus the requested stack for inserts. Only the first report carries
 * the size, because the return handlers do not pass it on. @Pseudo lets the target be absent when
 * this mod is built, and remap = false keeps its names as written.
 */
package com.dorralia.rsaccesslog.mixin;

import com.dorralia.rsaccesslog.log.Recorder;
import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.util.Action;

import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Counts what the network's four storage methods really move, for the
 * record that is open; every other overload ends in one of them.
 */
@Pseudo
@Mixin(
        targets =
                "com.refinedmods.refinedstorage.apiimpl.network.Network",
        remap = false)
public abstract class NetworkMixin {

    /**
     * Descriptor of Action, shared by the four descriptors below. Each descriptor must match its
     * target's parameter and return types exactly, or the injection finds no method.
     */
    private static final String ACTION =
            "Lcom/refinedmods/refinedstorage/api/util/Action;";
    private static final String INSERT_ITEM =
            "insertItem(Lnet/minecraft/world/item/ItemStack;I" + ACTION + ")"
                    + "Lnet/minecraft/world/item/ItemStack;";
    /**
     * Item extract takes a stack, a size, flags, an Action and a Predicate. Its handlers must
     * therefore list flags and filter too, though they never read them.
     */
    private static final String EXTRACT_ITEM =
            "extractItem(Lnet/minecraft/world/item/ItemStack;II" + ACTION
                    + "Ljava/util/function/Predicate;)"
                    + "Lnet/minecraft/world/item/ItemStack;";
    private static final String INSERT_FLUID =
            "insertFluid(Lnet/minecraftforge/fluids/FluidStack;I" + ACTION + ")"
                    + "Lnet/minecraftforge/fluids/FluidStack;";
    private static final String EXTRACT_FLUID =
            "extractFluid(Lnet/minecraftforge/fluids/FluidStack;II" + ACTION
                    + "Ljava/util/function/Predicate;)"
                    + "Lnet/minecraftforge/fluids/FluidStack;";

    /**
     * HEAD runs before the target's body, so Recorder has the size and action before anything
     * moves and before this call's RETURN handler runs.
     */
    @Inject(method = INSERT_ITEM, at = @At("HEAD"))
    private void rsaccesslog$insertItem(
            final ItemStack stack, final int size, final Action action,
            final CallbackInfoReturnable<ItemStack> cir) {
        Recorder.enterNetwork(size, action);
    }

    @Inject(method = EXTRACT_ITEM, at = @At("HEAD"))
    private void rsaccesslog$extractItem(
            final ItemStack stack, final int size, final int flags,
            final Action action, final Predicate<?> filter,
            final CallbackInfoReturnable<ItemStack> cir) {
        Recorder.enterNetwork(size, action);
    }

    @Inject(method = INSERT_FLUID, at = @At("HEAD"))
    private void rsaccesslog$insertFluid(
            final FluidStack stack, final int size, final Action action,
            final CallbackInfoReturnable<FluidStack> cir) {
        Recorder.enterNetwork(size, action);
    }

    @Inject(method = EXTRACT_FLUID, at = @At("HEAD"))
    private void rsaccesslog$extractFluid(
            final FluidStack stack, final int size, final int flags,
            final Action action, final Predicate<?> filter,
            final CallbackInfoReturnable<FluidStack> cir) {
        Recorder.enterNetwork(size, action);
    }

    /**
     * RETURN fires at each return of the target, and cir.getReturnValue() is then the stack handed
     * back; for an insert, that is the part that did not fit. The double cast lets the compiler
     * accept this, which is the Network instance the mixin runs in, as an INetwork.
     */
    @Inject(method = INSERT_ITEM, at = @At("RETURN"))
    private void rsaccesslog$inserted(
            final ItemStack stack, final int size, final Action action,
            final CallbackInfoReturnable<ItemStack> cir) {
        Recorder.inserted((INetwork) (Object) this, stack, action, cir.getReturnValue());
    }

    /**
     * For an extract, the returned stack is what was taken out, and the requested stack is not
     * passed on.
     */
    @Inject(method = EXTRACT_ITEM, at = @At("RETURN"))
    private void rsaccesslog$extracted(
            final ItemStack stack, final int size, final int flags,
            final Action action, final Predicate<?> filter,
            final CallbackInfoReturnable<ItemStack> cir) {
        Recorder.extracted((INetwork) (Object) this, action, cir.getReturnValue());
    }

    @Inject(method = INSERT_FLUID, at = @At("RETURN"))
    private void rsaccesslog$insertedFluid(
            final FluidStack stack, final int size, final Action action,
            final CallbackInfoReturnable<FluidStack> cir) {
        Recorder.insertedFluid((INetwork) (Object) this, stack, action, cir.getReturnValue());
    }

    @Inject(method = EXTRACT_FLUID, at = @At("RETURN"))
    private void rsaccesslog$extractedFluid(
            final FluidStack stack, final int size, final int flags,
            final Action action, final Predicate<?> filter,
            final CallbackInfoReturnable<FluidStack> cir) {
        Recorder.extractedFluid((INetwork) (Object) this, action, cir.getReturnValue());
    }
}
