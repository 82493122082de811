package com.dorralia.rsaccesslog.net;

import com.dorralia.rsaccesslog.AccessLogConfig;
import com.dorralia.rsaccesslog.RSAccessLog;
import com.dorralia.rsaccesslog.log.AccessLogData;
import com.dorralia.rsaccesslog.log.GridLogs;
import com.dorralia.rsaccesslog.log.LogEntry;
import com.dorralia.rsaccesslog.log.LogViewers;
import com.dorralia.rsaccesslog.log.NetworkLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * Client to server message asking for the access log of the player's grid, or
 * of the block at the given position when one is set.
 */
public record RequestLogMessage(int request, @Nullable BlockPos block) {

    /**
     * Number of entries per page.
     */
    public static final int PAGE = 100;
    // Minimum time between two requests from the same player
    private static final long COOLDOWN_MILLIS = 500L;
    // Time of each player's last accepted request
    private static final Map<UUID, Long> LAST = new HashMap<>();

    /**
     * Writes the request id and the optional block position of this message to
     * the specified buffer.
     *
     * @param buf The buffer to write to
     */
    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(this.request);
        // The flag comes before the optional position, and decode reads them in this order.
        buf.writeBoolean(this.block != null);
        if (this.block != null) buf.m_130064_(this.block);
    }

    /**
     * Reads the request id and the optional block position from the specified
     * buffer.
     *
     * @param buf The buffer to read from
     * @return The request
     */
    public static RequestLogMessage decode(FriendlyByteBuf buf) {
        int request = buf.m_130242_();
        return new RequestLogMessage(request, buf.readBoolean() ? buf.m_130135_() : null);
    }

    /**
     * Sends the log pages back to the client.
     *
     * @param message The request
     * @param ctx The context supplier
     */
    public static void handle(RequestLogMessage message, Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer player = ctx.get().getSender();
        if (player == null || player.m_9232_()) return;

        // A failure is logged instead of leaving the handler.
        try {
            send(player, message);
        } catch (RuntimeException e) {
            RSAccessLog.LOGGER.error("Couldn't send the access log to {}", player.m_36316_().getName(), e);
        }
    }

    /**
     * Dropping the time lets this player's next request through at once.
     */
    public static void forget(UUID player) {
        LAST.remove(player);
    }

    public static void forgetAll() {
        LAST.clear();
    }

    public static int max() {
        return AccessLogConfig.MAX_ENTRIES.get();
    }

    private static void send(ServerPlayer player, RequestLogMessage message) {
        PacketDistributor.PacketTarget target = PacketDistributor.PLAYER.with(() -> player);
        long now = Util.m_137550_();
        Long last = LAST.get(player.m_20148_());
        // A request within 500 ms of the last accepted one gets a BUSY reply for its request id
        // instead of being dropped.
        if (last != null && now - last < COOLDOWN_MILLIS) {
            LogNetwork.CHANNEL.send(target, LogPageMessage.status(message.request, GridLogs.BUSY, max()));
            return;
        }
        // Stored before the lookup, so requests that fail still start the cooldown. Busy replies
        // do not move it.
        LAST.put(player.m_20148_(), now);

        GridLogs.Found found = message.block == null ? GridLogs.forGrid(player) : GridLogs.forBlock(player, message.block);
        if (found.status() != GridLogs.OK) {
            LogNetwork.CHANNEL.send(target, LogPageMessage.status(message.request, found.status(), max()));
            return;
        }

        sendPages(player, message.request, found.log(), found.data(), false);

        // Only reached on OK status, after the first pages have been sent.
        LogViewers.watch(player, message.request, found.network(), message.block, found.log());
    }

    public static void sendPages(ServerPlayer player, int request, NetworkLog log, AccessLogData data,
                                 boolean refresh) {
        PacketDistributor.PacketTarget target = PacketDistributor.PLAYER.with(() -> player);
        int max = max();
        // Copied into a list so pages can be cut by index. The total counts the copy.
        List<LogEntry> entries = new ArrayList<>(log.size());
        log.entries().forEach(entries::add);
        int total = entries.size();
        Set<UUID> skinned = new HashSet<>();
        int from = 0;
        // Do-while sends at least one page, so an empty log still reaches the client with total 0
        // and first set. For 250 entries this sends 0-99, 100-199 and 200-249.
        do {
            List<LogEntry> page = entries.subList(from, Math.min(total, from + PAGE));
            Map<UUID, String> skins = skins(page, data, skinned);
            LogNetwork.CHANNEL.send(target, new LogPageMessage(request, GridLogs.OK, log.since, total,
                    max, page, skins, refresh, /* first */ from == 0));
            from += PAGE;
        } while (from < total);
    }

    public static Map<UUID, String> skins(List<LogEntry> entries, AccessLogData data, Set<UUID> skinned) {
        Map<UUID, String> skins = new LinkedHashMap<>();
        for (LogEntry entry : entries) {
            // The set is shared across all pages of one call, so each player's skin is sent at
            // most once. Players without a skin are still marked and not looked up again.
            if (skinned.add(entry.player)) {
                String skin = data.skin(entry.player);
                if (skin != null) skins.put(entry.player, skin);
            }
        }
        return skins;
    }
}
