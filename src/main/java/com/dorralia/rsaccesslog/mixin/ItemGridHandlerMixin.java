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

@Pseudo
@Mixin(
        targets =
                "com.refinedmods.refinedstorage.apiimpl.network.grid.handler.ItemGridHandler",
        remap = false)
public abstract class ItemGridHandlerMixin {

    /**
     * The two onExtract overloads differ only by their second parameter, an ItemStack or a UUID,
     * so a full descriptor is needed to pick each one apart.
     */
    private static final String EXTRACT_STACK =
            "onExtract(Lnet/minecraft/server/level/ServerPlayer;"
                    + "Lnet/minecraft/world/item/ItemStack;II)V";
    private static final String EXTRACT_ID =
            "onExtract(Lnet/minecraft/server/level/ServerPlayer;"
                    + "Ljava/util/UUID;II)V";
    private static final String INSERT =
            "onInsert(Lnet/minecraft/server/level/ServerPlayer;"
                    + "Lnet/minecraft/world/item/ItemStack;Z)"
                    + "Lnet/minecraft/world/item/ItemStack;";
    private static final String INSERT_HELD =
            "onInsertHeldItem(Lnet/minecraft/server/level/ServerPlayer;Z)V";

    /**
     * The extract and insert HEAD handlers ignore every argument but the player; the others must
     * still be declared so the handler's signature matches the target's.
     */
    @Inject(method = EXTRACT_STACK, at = @At("HEAD"))
    private void rsaccesslog$extractStack(
            final ServerPlayer player, final ItemStack stack,
            final int preferredSlot, final int flags,
            final CallbackInfo ci) {
        Recorder.begin(player, Source.GRID);
    }

    @Inject(method = EXTRACT_ID, at = @At("HEAD"))
    private void rsaccesslog$extractId(
            final ServerPlayer player, final UUID id,
            final int preferredSlot, final int flags,
            final CallbackInfo ci) {
        Recorder.begin(player, Source.GRID);
    }

    @Inject(method = INSERT, at = @At("HEAD"))
    private void rsaccesslog$insert(
            final ServerPlayer player, final ItemStack stack,
            final boolean single, final CallbackInfoReturnable<ItemStack> cir) {
        Recorder.begin(player, Source.GRID);
    }

    @Inject(method = INSERT_HELD, at = @At("HEAD"))
    private void rsaccesslog$insertHeld(
            final ServerPlayer player, final boolean single, final CallbackInfo ci) {
        Recorder.begin(player, Source.GRID);
    }

    /**
     * One handler covers all three void targets, since a RETURN injection into a method with no
     * result takes only CallbackInfo; INSERT returns an ItemStack, so its end needs a separate
     * handler with CallbackInfoReturnable.
     */
    @Inject(method = {EXTRACT_STACK, EXTRACT_ID, INSERT_HELD},
            at = @At("RETURN"))
    private void rsaccesslog$done(final CallbackInfo ci) {
        Recorder.end();
    }

    @Inject(method = INSERT, at = @At("RETURN"))
    private void rsaccesslog$inserted(
            final CallbackInfoReturnable<ItemStack> cir) {
        Recorder.end();
    }
}
