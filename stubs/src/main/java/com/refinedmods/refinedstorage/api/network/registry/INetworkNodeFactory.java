// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.network.registry.INetworkNodeFactory.
package com.refinedmods.refinedstorage.api.network.registry;

import com.refinedmods.refinedstorage.api.network.node.INetworkNode;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

@FunctionalInterface
public interface INetworkNodeFactory {
    INetworkNode create(CompoundTag tag, Level level, BlockPos pos);
}
