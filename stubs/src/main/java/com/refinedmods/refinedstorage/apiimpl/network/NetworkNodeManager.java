// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.network.NetworkNodeManager.
package com.refinedmods.refinedstorage.apiimpl.network;

import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.api.network.node.INetworkNodeManager;
import com.refinedmods.refinedstorage.api.network.registry.INetworkNodeFactory;
import com.refinedmods.refinedstorage.apiimpl.API;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The nodes of one level by position, saved as "refinedstorage_nodes" through the node factories. */
public class NetworkNodeManager extends SavedData implements INetworkNodeManager {
    public static final String NAME = "refinedstorage_nodes";
    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkNodeManager.class);

    private final Level level;
    private final Map<BlockPos, INetworkNode> nodes = new LinkedHashMap<>();

    public NetworkNodeManager(Level level) {
        this.level = level;
    }

    @Override
    @Nullable
    public INetworkNode getNode(BlockPos pos) {
        return nodes.get(pos);
    }

    @Override
    public void removeNode(BlockPos pos) {
        nodes.remove(pos);
        markForSaving();
    }

    @Override
    public void setNode(BlockPos pos, INetworkNode node) {
        nodes.put(pos.m_7949_(), node);
        markForSaving();
    }

    @Override
    public Collection<INetworkNode> all() {
        return new ArrayList<>(nodes.values());
    }

    @Override
    public void markForSaving() {
        m_77762_();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (INetworkNode node : nodes.values()) {
            CompoundTag each = new CompoundTag();
            each.m_128359_("Id", node.getId().toString());
            each.m_128356_("Pos", node.getPos().m_121878_());
            each.m_128365_("Data", node.write(new CompoundTag()));
            list.add(each);
        }
        tag.m_128365_("Nodes", list);
        return tag;
    }

    public static NetworkNodeManager load(Level level, CompoundTag tag) {
        NetworkNodeManager manager = new NetworkNodeManager(level);
        ListTag list = tag.m_128437_("Nodes", 10);
        for (int i = 0; i < list.size(); ++i) {
            CompoundTag each = list.m_128728_(i);
            ResourceLocation id = ResourceLocation.m_135820_(each.m_128461_("Id"));
            BlockPos pos = BlockPos.m_122022_(each.m_128454_("Pos"));
            INetworkNodeFactory factory = id == null ? null : API.instance().getNetworkNodeRegistry().get(id);
            if (factory == null) {
                LOGGER.warn("No factory for network node {} at {}", id, pos);
                continue;
            }
            try {
                manager.nodes.put(pos, factory.create(each.m_128469_("Data"), level, pos));
            } catch (RuntimeException e) {
                LOGGER.error("Couldn't load network node {} at {}", id, pos, e);
            }
        }
        return manager;
    }
}
