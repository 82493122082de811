// Stand-in for RS 1.12.4's INetworkNodeRegistry.
package com.refinedmods.refinedstorage.api.network.registry;

import net.minecraft.resources.ResourceLocation;

public interface INetworkNodeRegistry {
    void add(ResourceLocation id, INetworkNodeFactory factory);

    INetworkNodeFactory get(ResourceLocation id);
}
