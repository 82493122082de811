// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.network.NetworkManager.
package com.refinedmods.refinedstorage.apiimpl.network;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.INetworkManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.Nullable;

/** The networks of one level by controller position, saved as "refinedstorage_networks". */
public class NetworkManager extends SavedData implements INetworkManager {
    public static final String NAME = "refinedstorage_networks";

    private final Level level;
    private final Map<BlockPos, INetwork> networks = new LinkedHashMap<>();

    public NetworkManager(Level level) {
        this.level = level;
    }

    @Override
    @Nullable
    public INetwork getNetwork(BlockPos pos) {
        return networks.get(pos);
    }

    @Override
    public void removeNetwork(BlockPos pos) {
        networks.remove(pos);
        markForSaving();
    }

    @Override
    public void setNetwork(BlockPos pos, INetwork network) {
        networks.put(pos.m_7949_(), network);
        markForSaving();
    }

    @Override
    public Collection<INetwork> all() {
        return new ArrayList<>(networks.values());
    }

    @Override
    public void markForSaving() {
        m_77762_();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (BlockPos pos : networks.keySet()) {
            CompoundTag each = new CompoundTag();
            each.m_128356_("Pos", pos.m_121878_());
            list.add(each);
        }
        tag.m_128365_("Networks", list);
        return tag;
    }

    public static NetworkManager load(Level level, CompoundTag tag) {
        NetworkManager manager = new NetworkManager(level);
        ListTag list = tag.m_128437_("Networks", 10);
        for (int i = 0; i < list.size(); ++i) {
            BlockPos pos = BlockPos.m_122022_(list.m_128728_(i).m_128454_("Pos"));
            manager.networks.put(pos, new Network(level, pos));
        }
        return manager;
    }
}
