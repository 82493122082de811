// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.network.NetworkNodeGraph.
package com.refinedmods.refinedstorage.apiimpl.network;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.INetworkNodeGraph;
import com.refinedmods.refinedstorage.api.network.INetworkNodeVisitor;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.api.storage.cache.InvalidateCause;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.util.NetworkUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

/**
 * The nodes of a network: every node reached from the controller through neighbouring nodes.
 * Entries are told apart by dimension and position.
 */
public class NetworkNodeGraph implements INetworkNodeGraph {
    private final INetwork network;
    private Map<Entry, INetworkNode> entries = new LinkedHashMap<>();
    private boolean invalidating;

    public NetworkNodeGraph(INetwork network) {
        this.network = network;
    }

    public boolean isInvalidating() {
        return invalidating;
    }

    @Override
    public void invalidate(Action action, Level level, BlockPos origin) {
        invalidating = true;
        try {
            Operator operator = new Operator(action);
            operator.apply(level, origin, null);

            INetworkNodeVisitor visitor;
            while ((visitor = operator.toCheck.poll()) != null) {
                visitor.visit(operator);
            }

            this.entries = operator.foundNodes;

            if (action == Action.PERFORM) {
                for (INetworkNode node : operator.newEntries.values()) {
                    node.onConnected(network);
                }
                for (INetworkNode node : operator.previousEntries.values()) {
                    node.onDisconnected(network);
                }
                if (!operator.newEntries.isEmpty() || !operator.previousEntries.isEmpty()) {
                    network.getItemStorageCache().invalidate(InvalidateCause.CONNECTED_STATE_CHANGED);
                    network.getFluidStorageCache().invalidate(InvalidateCause.CONNECTED_STATE_CHANGED);
                }
            }
        } finally {
            invalidating = false;
        }
    }

    @Override
    public void disconnectAll() {
        Map<Entry, INetworkNode> old = entries;
        entries = new LinkedHashMap<>();
        for (INetworkNode node : old.values()) {
            node.onDisconnected(network);
        }
    }

    @Override
    public Collection<INetworkNode> all() {
        return new ArrayList<>(entries.values());
    }

    /** A graph entry: a node's dimension and position. */
    private record Entry(ResourceKey<Level> dimension, BlockPos pos) {
        static Entry of(INetworkNode node) {
            return new Entry(node.getLevel().m_46472_(), node.getPos().m_7949_());
        }
    }

    private class Operator implements INetworkNodeVisitor.Operator {
        private final Map<Entry, INetworkNode> foundNodes = new LinkedHashMap<>();
        private final Map<Entry, INetworkNode> newEntries = new LinkedHashMap<>();
        private final Map<Entry, INetworkNode> previousEntries = new LinkedHashMap<>(entries);
        private final Deque<INetworkNodeVisitor> toCheck = new ArrayDeque<>();
        private final Action action;

        Operator(Action action) {
            this.action = action;
        }

        @Override
        public void apply(Level level, BlockPos pos, @Nullable Direction side) {
            if (!level.m_46749_(pos)) {
                return;
            }
            INetworkNode node = NetworkUtils.getNodeFromBlockEntity(level.m_7702_(pos));
            if (node == null) {
                return;
            }
            if (node.getNetwork() != null && !node.getNetwork().equals(network)) {
                if (action == Action.PERFORM) {
                    dropConflictingBlock(level, pos);
                }
                return;
            }
            Entry entry = Entry.of(node);
            if (foundNodes.containsKey(entry)) {
                return;
            }
            foundNodes.put(entry, node);
            if (!entries.containsKey(entry)) {
                newEntries.put(entry, node);
            }
            previousEntries.remove(entry);
            if (node instanceof INetworkNodeVisitor visitor) {
                toCheck.add(visitor);
            }
        }

        @Override
        public Action getAction() {
            return action;
        }

        /** Drops a block of another network that this one reached (unless it is this network's controller). */
        private void dropConflictingBlock(Level level, BlockPos pos) {
            if (!network.getPosition().equals(pos)) {
                Block.dropResources(level.m_8055_(pos), level, pos, level.m_7702_(pos));
                level.removeBlock(pos, false);
            }
        }
    }
}
