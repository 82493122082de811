// Stand-in for RS 1.12.4's API (RS keeps its managers as saved data; the stand-in keeps them per level, unsaved).
package com.refinedmods.refinedstorage.apiimpl;

import com.refinedmods.refinedstorage.api.IRSAPI;
import com.refinedmods.refinedstorage.api.network.INetworkManager;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.api.network.registry.*;
import com.refinedmods.refinedstorage.api.storage.disk.IStorageDiskManager;
import com.refinedmods.refinedstorage.apiimpl.network.NetworkManager;
import com.refinedmods.refinedstorage.apiimpl.network.grid.CraftingGridBehavior;
import com.refinedmods.refinedstorage.apiimpl.storage.disk.StorageDiskManager;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.level.LevelEvent;

public class API implements IRSAPI {
    private static final API INSTANCE = new API();
    private final Map<ResourceLocation, INetworkNodeFactory> factories = new HashMap<>();
    private final Map<ServerLevel, Map<BlockPos, INetworkNode>> nodes = new WeakHashMap<>();
    private final Map<ServerLevel, INetworkManager> networks = new WeakHashMap<>();
    private final Map<ServerLevel, IStorageDiskManager> disks = new WeakHashMap<>();
    private final CraftingGridBehavior craftingGridBehavior = new CraftingGridBehavior();
    private final INetworkNodeRegistry networkNodeRegistry = new INetworkNodeRegistry() {
        public void add(ResourceLocation id, INetworkNodeFactory factory) { factories.put(id, factory); }

        public INetworkNodeFactory get(ResourceLocation id) { return factories.get(id); }
    };

    public static IRSAPI instance() { return INSTANCE; }

    public INetworkNodeRegistry getNetworkNodeRegistry() { return networkNodeRegistry; }

    public Map<BlockPos, INetworkNode> getNetworkNodeManager(ServerLevel level) { return nodes.computeIfAbsent(level, l -> new HashMap<>()); }

    public INetworkManager getNetworkManager(ServerLevel level) { return networks.computeIfAbsent(level, l -> new NetworkManager()); }

    /** Always the overworld's. */
    public IStorageDiskManager getStorageDiskManager(ServerLevel level) { return disks.computeIfAbsent(level.m_7654_().overworld(), l -> new StorageDiskManager()); }

    public CraftingGridBehavior getCraftingGridBehavior() { return craftingGridBehavior; }

    /** A level unloading takes its managers with it, as RS's saved data goes with the level. */
    public static void unload(LevelEvent.Unload event) {
        INSTANCE.nodes.remove(event.getLevel());
        INSTANCE.networks.remove(event.getLevel());
        INSTANCE.disks.remove(event.getLevel());
    }
}
