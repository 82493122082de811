// Stand-in for RS 1.12.4's BlockEntitySynchronizationParameter (its id only).
package com.refinedmods.refinedstorage.blockentity.data;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;

public record BlockEntitySynchronizationParameter<T, E extends BlockEntity>(ResourceLocation id) {
}
