package com.dorralia.rsaccesslog.log;

import com.dorralia.rsaccesslog.RSAccessLog;
import com.dorralia.rsaccesslog.block.AccessLogNetworkNode;
import com.refinedmods.refinedstorage.api.network.INetwork;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;

/**
 * Which networks are being logged, and the gatekeeper for the entries they record.
 *
 * Entries are only made for networks that have a live Access Log node.
 */
public final class AccessLogs {

    /**
     * Weak keys and weak node sets, so a network or node that nothing else holds drops out without
     * a disconnect.
     */
    private static final Map<INetwork, Set<AccessLogNetworkNode>> CONNECTED = new WeakHashMap<>();

    private AccessLogs() {
    }

    public static void connected(INetwork network, AccessLogNetworkNode node) {
        CONNECTED.computeIfAbsent(network, n -> Collections.newSetFromMap(new WeakHashMap<>())).add(node);

        // The node is added before the log is started, so it counts as watching even if starting
        // the log fails.
        try {
            if (network.getLevel() instanceof ServerLevel level) {
                // Start the network's log as soon as an Access Log joins it
                AccessLogData.get(level).start(network.getPosition(), System.currentTimeMillis());
            }

            Tamper.connected(network, node);
        } catch (RuntimeException e) {
            // Logged rather than thrown into the network's update.
            RSAccessLog.LOGGER.error("Couldn't start the access log of the network at {}", network.getPosition(), e);
        }
    }

    public static void disconnected(INetwork network, AccessLogNetworkNode node) {
        Set<AccessLogNetworkNode> nodes = CONNECTED.get(network);

        if (nodes != null) {
            nodes.remove(node);

            // With no node left, the network is no longer watched.
            if (nodes.isEmpty()) {
                CONNECTED.remove(network);
            }
        }

        try {
            Tamper.disconnected(network, node);
        } catch (RuntimeException e) {
            RSAccessLog.LOGGER.error("Couldn't log the Access Log at {} going", node.getPos(), e);
        }
    }

    /**
     * The block is gone from the world: drop it from every network it was tracked on, not only
     * the one it last believed it was on.
     */
    public static void removed(AccessLogNetworkNode node) {
        try {
            // An explicit iterator, because networks are removed while the map is walked.
            Iterator<Map.Entry<INetwork, Set<AccessLogNetworkNode>>> networks = CONNECTED.entrySet().iterator();

            while (networks.hasNext()) {
                Map.Entry<INetwork, Set<AccessLogNetworkNode>> network = networks.next();

                if (network.getValue().remove(node)) {
                    if (network.getValue().isEmpty()) {
                        networks.remove();
                    }

                    // Tamper is told only about networks the node was actually tracked on.
                    Tamper.removed(network.getKey(), node);
                }
            }
        } catch (RuntimeException e) {
            RSAccessLog.LOGGER.error("Couldn't log the Access Log at {} going", node.getPos(), e);
        }
    }

    /** Whether an Access Log still watches this network. Nodes that left it are pruned here. */
    public static boolean watched(INetwork network) {
        Set<AccessLogNetworkNode> nodes = CONNECTED.get(network);

        if (nodes == null) {
            return false;
        }

        // A node that moved to another network stays in this set until it is pruned here.
        nodes.removeIf(node -> node.getNetwork() != network);

        if (nodes.isEmpty()) {
            CONNECTED.remove(network);
            return false;
        }

        return true;
    }

    public static void forget() {
        CONNECTED.clear();
    }
}
