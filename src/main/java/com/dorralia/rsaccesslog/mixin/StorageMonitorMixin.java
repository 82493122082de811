/*
 * Brackets the storage monitor's deposit, deposit-all and extract actions so Recorder ties the
 * item moves they cause to the acting player, with the source MONITOR. Each action opens a record
 * at HEAD and closes it at RETURN. The two deposits return an InteractionResult and share one
 * closing handler, while extract returns nothing and has its own.
 */
package com.dorralia.rsaccesslog.mixin;

import com.dorralia.rsaccesslog.log.Recorder;
import com.dorralia.rsaccesslog.log.Source;

import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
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
                "com.refinedmods.refinedstorage.apiimpl.network.node"
                        + ".StorageMonitorNetworkNode",
        remap = false)
public abstract class StorageMonitorMixin {

    /**
     * Full descriptors are spelled out once here so the HEAD and RETURN injections on the same
     * method can't drift apart.
     */
    private static final String DEPOSIT =
            "deposit(Lnet/minecraft/world/entity/player/Player;"
                    + "Lnet/minecraft/world/item/ItemStack;)"
                    + "Lnet/minecraft/world/InteractionResult;";
    private static final String DEPOSIT_ALL =
            "depositAll(Lnet/minecraft/world/entity/player/Player;)"
                    + "Lnet/minecraft/world/InteractionResult;";
    private static final String EXTRACT =
            "extract(Lnet/minecraft/world/entity/player/Player;"
                    + "Lnet/minecraft/core/Direction;)V";

    /**
     * Only the player is used; the held stack is declared so the handler's signature matches
     * deposit.
     */
    @Inject(method = DEPOSIT, at = @At("HEAD"))
    private void rsaccesslog$deposit(
            final Player player, final ItemStack held,
            final CallbackInfoReturnable<InteractionResult> cir) {
        Recorder.begin(player, Source.MONITOR);
    }

    @Inject(method = DEPOSIT_ALL, at = @At("HEAD"))
    private void rsaccesslog$depositAll(
            final Player player,
            final CallbackInfoReturnable<InteractionResult> cir) {
        Recorder.begin(player, Source.MONITOR);
    }

    /**
     * Both deposit targets return InteractionResult, so one handler taking CallbackInfoReturnable
     * of that type fits both.
     */
    @Inject(method = {DEPOSIT, DEPOSIT_ALL}, at = @At("RETURN"))
    private void rsaccesslog$deposited(
            final CallbackInfoReturnable<InteractionResult> cir) {
        Recorder.end();
    }

    @Inject(method = EXTRACT, at = @At("HEAD"))
    private void rsaccesslog$extract(
            final Player player, final Direction side, final CallbackInfo ci) {
        Recorder.begin(player, Source.MONITOR);
    }

    /**
     * EXTRACT is void, so closing it needs a separate handler with plain CallbackInfo rather than
     * sharing the deposits' one.
     */
    @Inject(method = EXTRACT, at = @At("RETURN"))
    private void rsaccesslog$extracted(final CallbackInfo ci) {
        Recorder.end();
    }
}
