// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.network.NetworkNodeRegistry.
package com.refinedmods.refinedstorage.apiimpl.network;

import com.refinedmods.refinedstorage.api.network.registry.INetworkNodeFactory;
import com.refinedmods.refinedstorage.api.network.registry.INetworkNodeRegistry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class NetworkNodeRegistry implements INetworkNodeRegistry {
    private final Map<ResourceLocation, INetworkNodeFactory> factories = new HashMap<>();

    @Override
    public void add(ResourceLocation id, INetworkNodeFactory factory) {
        factories.put(id, factory);
    }

    @Override
    @Nullable
    public INetworkNodeFactory get(ResourceLocation id) {
        return factories.get(id);
    }
}
