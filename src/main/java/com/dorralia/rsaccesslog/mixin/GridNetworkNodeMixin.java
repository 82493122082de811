/*
 * Feeds Recorder from a Refined Storage grid node: each finished crafting-matrix change is
 * reported with the node itself, and each onClear call is bracketed so item moves in between are
 * tied to the clearing player. The begin at HEAD and the end at RETURN of the same method must
 * stay paired.
 */
package com.dorralia.rsaccesslog.mixin;

import com.dorralia.rsaccesslog.log.Recorder;
import com.refinedmods.refinedstorage.api.network.grid.IGrid;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.refinedmods.refinedstorage.apiimpl.network.node.GridNetworkNode", remap = false)
public abstract class GridNetworkNodeMixin {

    /**
     * One descriptor string serves both the HEAD and the RETURN injection, so the two hooks can
     * never target different methods.
     */
    private static final String CLEAR =
            "onClear(Lnet/minecraft/world/entity/player/Player;)V";

    @Inject(method = "onCraftingMatrixChanged()V", at = @At("RETURN"))
    private void rsaccesslog$slotsChanged(final CallbackInfo ci) {
        // At runtime this is the target node, so the cast through Object only gets past the
        // compiler, which knows just the mixin type; the same object is passed as both the grid
        // and the node.
        final IGrid grid = (IGrid) (Object) this;
        Recorder.slotsChanged(grid, (INetworkNode) (Object) this);
    }

    /**
     * Starts a crafting-grid record before onClear's own body runs, so every move it makes falls
     * inside the record.
     */
    @Inject(method = CLEAR, at = @At("HEAD"))
    private void rsaccesslog$clear(final Player player, final CallbackInfo ci) {
        Recorder.beginCrafting(player, (IGrid) (Object) this);
    }

    @Inject(method = CLEAR, at = @At("RETURN"))
    private void rsaccesslog$cleared(final Player player, final CallbackInfo ci) {
        Recorder.end();
    }
}
