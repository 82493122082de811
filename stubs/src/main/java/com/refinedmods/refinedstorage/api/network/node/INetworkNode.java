// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.network.node.INetworkNode (only what RS Access Log and the host use).
package com.refinedmods.refinedstorage.api.network.node;

import com.refinedmods.refinedstorage.api.network.INetwork;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public interface INetworkNode {
    int getEnergyUsage();

    void onConnected(INetwork network);

    void onDisconnected(INetwork network);

    @Nullable
    INetwork getNetwork();

    BlockPos getPos();

    Level getLevel();

    ResourceLocation getId();

    CompoundTag write(CompoundTag tag);

    void markDirty();

    void setOwner(@Nullable UUID owner);

    @Nullable
    UUID getOwner();
}
