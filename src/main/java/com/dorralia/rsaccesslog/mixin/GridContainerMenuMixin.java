package com.dorralia.rsaccesslog.mixin;

import com.dorralia.rsaccesslog.log.GridLogs;
import com.dorralia.rsaccesslog.log.Recorder;
import com.refinedmods.refinedstorage.container.GridContainerMenu;

import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Tells the player the grid's log state when the menu opens, and again each
 * time the menu broadcasts its changes ("m_38946_").
 */
@Pseudo
@Mixin(targets = "com.refinedmods.refinedstorage.container.GridContainerMenu", remap = false)
public abstract class GridContainerMenuMixin {
    /**
     * Starts at -1. After that it holds what tellLogState last returned, which is passed back in
     * on the next call.
     */
    @Unique private int rsaccesslog$told = -1;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void rsaccesslog$tellFirstLogState(CallbackInfo ci) {
        GridContainerMenu menu = (GridContainerMenu) (Object) this;
        rsaccesslog$told = GridLogs.tellLogState(menu, -1);

        // Only the server side watches the grid's slots.
        if (menu.getPlayer() instanceof ServerPlayer) {
            Recorder.watchSlots(menu.getGrid());
        }
    }

    /**
     * Runs after every m_38946_ call, so a change in log state reaches a menu that is already
     * open.
     */
    @Inject(method = "m_38946_()V", at = @At("TAIL"))
    private void rsaccesslog$tellLogState(CallbackInfo ci) {
        rsaccesslog$told = GridLogs.tellLogState((GridContainerMenu) (Object) this, rsaccesslog$told);
    }
}
