/*
 * Puts the access-log button on the Refined Storage grid screen and keeps it in step with whether
 * the log is wanted. The button is added once the screen has set itself up. Each tick the current
 * wish is compared with what was last shown, and the button is refreshed only when they differ.
 */
package com.dorralia.rsaccesslog.mixin.client;

import com.dorralia.rsaccesslog.client.LogButtons;
import com.refinedmods.refinedstorage.screen.grid.GridScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * A priority of 900 is below the Mixin default of 1000, so these injections are applied before
 * those of default-priority mixins on the same screen.
 */
@Pseudo
@Mixin(
        targets =
                "com.refinedmods.refinedstorage.screen.grid"
                        + ".GridScreen",
        remap = false,
        priority = 900)
public abstract class GridScreenMixin {

    @Unique
    private boolean rsaccesslog$shown;

    @Inject(method = "onPostInit(II)V", at = @At("TAIL"))
    private void rsaccesslog$addButton(
            final int x, final int y, final CallbackInfo ci) {
        rsaccesslog$shown = LogButtons.add((GridScreen) (Object) this);
    }

    @Inject(method = "tick(II)V", at = @At("TAIL"))
    private void rsaccesslog$watchLogState(
            final int x, final int y, final CallbackInfo ci) {
        final GridScreen screen = (GridScreen) (Object) this;
        // Refreshes only on a change: if shown is false and wanted turns true, the flag flips to
        // true and refresh runs once, and later ticks match and do nothing.
        if (LogButtons.wanted(screen) != rsaccesslog$shown) {
            rsaccesslog$shown = !rsaccesslog$shown;
            LogButtons.refresh(screen);
        }
    }
}
