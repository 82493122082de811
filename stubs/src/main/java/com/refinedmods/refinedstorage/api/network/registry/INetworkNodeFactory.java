// Stand-in for RS 1.12.4's INetworkNodeFactory.
package com.refinedmods.refinedstorage.api.network.registry;

import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public interface INetworkNodeFactory {
    INetworkNode create(CompoundTag tag, Level level, BlockPos pos);
}
