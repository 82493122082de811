/*
 * Brackets fluid extraction, insertion of a given container and insertion of the held container
 * with Recorder.begin(player, Source.GRID) at the start and Recorder.end() on return, so any
 * storage change in between is logged under that player as a grid action.
 */
package com.dorralia.rsaccesslog.mixin;

import com.dorralia.rsaccesslog.log.Recorder;
import com.dorralia.rsaccesslog.log.Source;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Records fluid taken from or put into a fluid grid under the player's name.
 */
@Pseudo
@Mixin(targets = "com.refinedmods.refinedstorage.apiimpl.network.grid.handler.FluidGridHandler", remap = false)
public abstract class FluidGridHandlerMixin {
    /**
     * Target descriptors; each HEAD hook below has a matching RETURN hook on the same descriptor.
     */
    private static final String EXTRACT = "onExtract(Lnet/minecraft/server/level/ServerPlayer;Ljava/util/UUID;Z)V";
    private static final String INSERT =
        "onInsert(Lnet/minecraft/server/level/ServerPlayer;Lnet/minecraft/world/item/ItemStack;)Lnet/minecraft/world/item/ItemStack;";
    private static final String INSERT_HELD = "onInsertHeldContainer(Lnet/minecraft/server/level/ServerPlayer;)V";

    @Inject(method = EXTRACT, at = @At("HEAD"))
    private void rsaccesslog$extract(ServerPlayer player, UUID id, boolean shift, CallbackInfo ci) {
        // The fluid id and shift flag are not used; the span is the same for every extraction.
        Recorder.begin(player, Source.GRID);
    }

    @Inject(method = INSERT, at = @At("HEAD"))
    private void rsaccesslog$insert(ServerPlayer player, ItemStack container, CallbackInfoReturnable<ItemStack> cir) {
        Recorder.begin(player, Source.GRID);
    }

    @Inject(method = INSERT_HELD, at = @At("HEAD"))
    private void rsaccesslog$insertHeld(ServerPlayer player, CallbackInfo ci) {
        Recorder.begin(player, Source.GRID);
    }

    @Inject(method = { EXTRACT, INSERT_HELD }, at = @At("RETURN"))
    private void rsaccesslog$done(CallbackInfo ci) {
        // Closes the span opened by the extract or held-container HEAD hook.
        Recorder.end();
    }

    // Separate from the others because onInsert returns a value.
    @Inject(method = INSERT, at = @At("RETURN"))
    private void rsaccesslog$inserted(CallbackInfoReturnable<ItemStack> cir) {
        // Closes the span opened by rsaccesslog$insert; the return value is left unchanged.
        Recorder.end();
    }
}
