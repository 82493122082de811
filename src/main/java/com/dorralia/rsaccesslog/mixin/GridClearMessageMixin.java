/*
 * Brackets the server-side clear of a grid's crafting matrix with a crafting span for the player,
 * closed when the clear returns.
 */
package com.dorralia.rsaccesslog.mixin;

import com.dorralia.rsaccesslog.log.Recorder;
import com.refinedmods.refinedstorage.container.GridContainerMenu;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Records clearing a grid's crafting matrix under the player's name.
 */
@Pseudo
@Mixin(targets = "com.refinedmods.refinedstorage.network.grid.GridClearMessage", remap = false)
public abstract class GridClearMessageMixin {
    /**
     * The lambda inside the message handler, which takes the player and runs the clear; both hooks
     * are static because it is.
     */
    private static final String CLEAR = "lambda$handle$0(Lnet/minecraft/world/entity/player/Player;)V";

    @Inject(method = CLEAR, at = @At("HEAD"))
    private static void rsaccesslog$clear(Player player, CallbackInfo ci) {
        // When the player's open menu is not a grid menu, null is passed as the grid.
        Recorder.beginCrafting(player, player.f_36096_ instanceof GridContainerMenu grid
            ? grid.getGrid() : null);
    }

    @Inject(method = CLEAR, at = @At("RETURN"))
    private static void rsaccesslog$cleared(Player player, CallbackInfo ci) {
        Recorder.end();
    }
}
