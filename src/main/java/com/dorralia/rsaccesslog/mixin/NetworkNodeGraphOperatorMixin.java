/*
 * Injects at the head of the node graph operator's dropConflictingBlock(Level, BlockPos), handing
 * the same level and position to Stores.popping before any of that method runs.
 */
package com.dorralia.rsaccesslog.mixin;

import com.dorralia.rsaccesslog.log.Stores;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Tells the storage log about a block Refined Storage drops because it
 * joins two networks, before it goes.
 */
@Pseudo
@Mixin(
        targets =
                "com.refinedmods.refinedstorage.apiimpl.network"
                        + ".NetworkNodeGraph$Operator",
        remap = false)
public abstract class NetworkNodeGraphOperatorMixin {

    /**
     * The handler repeats the target's parameters, Level then BlockPos, before its CallbackInfo,
     * as Mixin requires; remap = false keeps the method name as written.
     */
    @Inject(method = "dropConflictingBlock(Lnet/minecraft/world/level/"
            + "Level;Lnet/minecraft/core/BlockPos;)V", at = @At("HEAD"))
    private void rsaccesslog$popping(
            final Level level, final BlockPos pos, final CallbackInfo ci) {
        Stores.popping(level, pos);
    }
}
