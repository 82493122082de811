// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.network.registry.INetworkNodeRegistry.
package com.refinedmods.refinedstorage.api.network.registry;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public interface INetworkNodeRegistry {
    void add(ResourceLocation id, INetworkNodeFactory factory);

    @Nullable
    INetworkNodeFactory get(ResourceLocation id);
}
