package com.dorralia.rsaccesslog.log;

import com.dorralia.rsaccesslog.RSAccessLog;
import com.dorralia.rsaccesslog.net.LogNetwork;
import com.dorralia.rsaccesslog.net.LogUpdateMessage;
import com.dorralia.rsaccesslog.net.RequestLogMessage;
import com.refinedmods.refinedstorage.api.network.INetwork;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps watch over which players have an access-log GUI open, and pushes updates to those who are
 * reading a network that changed. The change counter of each log decides whether anything is sent at
 * all, and the pushes are deltas where possible, throttled per viewer by wall-clock time.
 */
public final class LogViewers {
    /** One update a second at most, per viewer. */
    private static final long INTERVAL_MILLIS = 1000;

    /** What an open access-log GUI is looking at, and what it last saw of that. */
    private static final class Viewer {
        /**
         * Identifies the GUI instance. closed() ignores other request numbers, so closing an older
         * window cannot drop the watch of a newer one.
         */
        final int request;
        final INetwork network;
        @Nullable
        final GlobalPos block;
        NetworkLog log;
        /** Its {@link NetworkLog#changes()} as of the last push - equal means nothing to read here. */
        long sent;
        /** {@link Util#m_137550_()} of the last push; starts at 'now' on the opening push. */
        long at;

        Viewer(int request, INetwork network, @Nullable GlobalPos block, NetworkLog log, long at) {
            this.request = request;
            this.network = network;
            this.block = block;
            this.log = log;
            this.sent = log.changes();
            this.at = at;
        }
    }

    /**
     * One viewer per player. watch replaces any earlier one.
     */
    private static final Map<UUID, Viewer> VIEWERS = new HashMap<>();

    private LogViewers() {
    }

    /**
     * A viewer was just sent the log - start watching it. Counting the push as "sent" matters: the
     * first delta comes from the change counter as it stands then, not from zero, or everything changed
     * so far would be pushed the moment anything new happens.
     */
    public static void watch(ServerPlayer player, int request, INetwork network, @Nullable BlockPos block, NetworkLog log) {
        // The dimension is kept so that the same coordinates in another level do not match.
        GlobalPos from = block == null ? null : GlobalPos.m_122643_(player.m_9236_().m_46472_(), block.m_7949_());
        VIEWERS.put(player.m_20148_(), new Viewer(request, network, from, log, Util.m_137550_()));
    }

    /** The GUI of that request went away. */
    public static void closed(ServerPlayer player, int request) {
        Viewer viewer = VIEWERS.get(player.m_20148_());
        if (viewer != null && viewer.request == request) {
            VIEWERS.remove(player.m_20148_());
        }
    }

    public static void tick(MinecraftServer server) {
        if (VIEWERS.isEmpty()) {
            return;
        }

        long now = Util.m_137550_();
        Iterator<Map.Entry<UUID, Viewer>> iterator = VIEWERS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Viewer> entry = iterator.next();
            Viewer viewer = entry.getValue();
            // at is set when watching starts, so the first update comes at least INTERVAL_MILLIS
            // after the opening push.
            if (now - viewer.at < INTERVAL_MILLIS) {
                continue;
            }

            try {
                ServerPlayer player = server.m_6846_().m_11259_(entry.getKey());
                AccessLogData data = viewer.network.getLevel() instanceof ServerLevel level ? AccessLogData.get(level) : null;
                NetworkLog log = data == null ? null : data.log(viewer.network.getPosition());
                // The player left, or the network has no log anymore: stop watching.
                if (player == null || log == null) {
                    iterator.remove();
                    continue;
                }

                // Nothing new. at stays unchanged, so the next change is sent on the first tick it
                // shows up.
                if (log == viewer.log && log.changes() == viewer.sent) {
                    continue;
                }
                // Access is re-checked only when there is something to send.
                if (!GridLogs.reads(player, viewer.network, viewer.block)) {
                    iterator.remove();
                    continue;
                }

                send(player, viewer, log, data);
                // Updated after send(), which compares against the previous log to choose between
                // a delta and full pages.
                viewer.log = log;
                viewer.sent = log.changes();
                viewer.at = now;
            } catch (RuntimeException e) {
                // One viewer's trouble must not cost another its log - and the bookkeeping is dropped
                // so the failing one is not retried every tick.
                iterator.remove();
                RSAccessLog.LOGGER.error("Couldn't send an access log update", e);
            }
        }
    }

    /**
     * Either the changed rows (with their skins) or - when this is not the viewer's log anymore or too
     * many rows changed for an update to be worth sending - the whole thing, as pages.
     */
    private static void send(ServerPlayer player, Viewer viewer, NetworkLog log, AccessLogData data) {
        // A replaced log numbers its changes independently, so the old sequence means nothing
        // there and the whole log is resent.
        List<LogEntry> changed = log == viewer.log ? log.changedAfter(viewer.sent) : null;
        if (changed == null || changed.size() > RequestLogMessage.PAGE) {
            RequestLogMessage.sendPages(player, viewer.request, log, data, true);
            return;
        }

        Map<UUID, String> skins = RequestLogMessage.skins(changed, data, new HashSet<>());
        LogNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new LogUpdateMessage(
            viewer.request, log.since, log.size(), RequestLogMessage.max(), log.order(), changed, skins));
    }

    /** The player left - forget their window. */
    public static void forget(UUID player) {
        VIEWERS.remove(player);
    }

    /** Drops all viewers at once. */
    public static void forgetAll() {
        VIEWERS.clear();
    }
}
