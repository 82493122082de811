// Stand-in for RS 1.12.4's NetworkNodeGraph.
package com.refinedmods.refinedstorage.apiimpl.network;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.util.NetworkUtils;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class NetworkNodeGraph {
    private final INetwork network;
    private Map<BlockPos, INetworkNode> entries = new LinkedHashMap<>();

    public NetworkNodeGraph(INetwork network) { this.network = network; }

    public void invalidate(Action action, Level level, BlockPos origin) {
        Operator operator = new Operator(action);
        operator.apply(level, origin);
        for (BlockPos pos; (pos = operator.toCheck.poll()) != null; ) {
            for (Direction facing : Direction.values()) {
                operator.apply(level, pos.relative(facing));
            }
        }
        entries = operator.foundNodes;
        if (action == Action.PERFORM) {
            operator.newEntries.forEach(node -> node.onConnected(network));
            operator.previousEntries.values().forEach(node -> node.onDisconnected(network));
            if (!operator.newEntries.isEmpty() || !operator.previousEntries.isEmpty()) {
                network.getItemStorageCache().invalidate();
                network.getFluidStorageCache().invalidate();
            }
        }
    }

    public void disconnectAll() {
        Map<BlockPos, INetworkNode> old = entries;
        entries = new LinkedHashMap<>();
        old.values().forEach(node -> node.onDisconnected(network));
    }

    public Collection<INetworkNode> all() { return new ArrayList<>(entries.values()); }

    private class Operator {
        private final Map<BlockPos, INetworkNode> foundNodes = new LinkedHashMap<>();
        private final List<INetworkNode> newEntries = new ArrayList<>();
        private final Map<BlockPos, INetworkNode> previousEntries = new LinkedHashMap<>(entries);
        private final Deque<BlockPos> toCheck = new ArrayDeque<>();
        private final Action action;

        Operator(Action action) { this.action = action; }

        void apply(Level level, BlockPos pos) {
            INetworkNode node = level.m_46749_(pos) ? NetworkUtils.getNodeFromBlockEntity(level.m_7702_(pos)) : null;
            if (node == null || foundNodes.containsKey(pos)) {
                return;
            }
            if (node.getNetwork() != null && node.getNetwork() != network) {
                if (action == Action.PERFORM) {
                    dropConflictingBlock(level, pos);
                }
                return;
            }
            foundNodes.put(pos, node);
            if (!entries.containsKey(pos)) {
                newEntries.add(node);
            }
            previousEntries.remove(pos);
            toCheck.add(pos);
        }

        private void dropConflictingBlock(Level level, BlockPos pos) {
            if (!network.getPosition().equals(pos)) {
                Block.dropResources(level.m_8055_(pos), level, pos, level.m_7702_(pos));
                level.removeBlock(pos, false);
            }
        }
    }
}
