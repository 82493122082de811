/*
 * Carries one page of the access log from server to client: the request it answers, a status byte,
 * a since value, total and max counts, the entries, a player UUID to skin string map, and refresh
 * and first flags. encode and decode must keep the same field order, and the client hands the
 * result to ClientLog.
 */
package com.dorralia.rsaccesslog.net;

import com.dorralia.rsaccesslog.RSAccessLog;
import com.dorralia.rsaccesslog.client.ClientLog;
import com.dorralia.rsaccesslog.log.LogEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

public record LogPageMessage(
        int request,
        byte status,
        long since,
        int total,
        int max,
        List<LogEntry> entries,
        Map<UUID, String> skins,
        boolean refresh,
        boolean first) {

    /**
     * The most entries or skins decode will read from a single message.
     */
    private static final int MAX_LIST = 10_000;

    /**
     * Builds a reply carrying only a status and max: since and total are 0, the lists are empty,
     * refresh is false and first is true.
     */
    public static LogPageMessage status(
            final int request, final byte status, final int max) {
        return new LogPageMessage(
                request, status, 0, 0, max, List.of(), Map.of(), false, true);
    }

    /**
     * Field order on the wire: request, status, since, total, max, entry count and entries, skin
     * count and pairs, refresh, first.
     */
    public void encode(final FriendlyByteBuf buf) {
        buf.m_130130_(request);
        buf.writeByte(status);
        buf.writeLong(since);
        buf.m_130130_(total);
        buf.m_130130_(max);
        buf.m_130130_(entries.size());
        for (final LogEntry entry : entries) {
            entry.write(buf);
        }
        // Each skin is written as its player's UUID followed by the skin string, which is the
        // order decode reads them back in.
        buf.m_130130_(skins.size());
        skins.forEach((player, skin) -> {
            buf.m_130077_(player);
            buf.m_130070_(skin);
        });
        buf.writeBoolean(refresh);
        buf.writeBoolean(first);
    }

    public static LogPageMessage decode(final FriendlyByteBuf buf) {
        final int request = buf.m_130242_();
        final byte status = buf.readByte();
        final long since = buf.readLong();
        final int total = buf.m_130242_();
        final int max = buf.m_130242_();
        // The count is clamped to 0..MAX_LIST before it sizes the list, so a sent count of 25,000
        // becomes 10,000 and a negative one becomes 0.
        final int count =
                Math.max(0, Math.min(buf.m_130242_(), MAX_LIST));
        final List<LogEntry> entries = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            entries.add(LogEntry.read(buf));
        }
        final int skinCount =
                Math.max(0, Math.min(buf.m_130242_(), MAX_LIST));
        final Map<UUID, String> skins = new HashMap<>(skinCount);
        for (int i = 0; i < skinCount; i++) {
            // Reads the UUID key first and then the string, matching the order encode writes each
            // pair.
            skins.put(buf.m_130259_(), buf.m_130277_());
        }
        final boolean refresh = buf.readBoolean();
        final boolean first = buf.readBoolean();
        return new LogPageMessage(
                request, status, since, total, max, entries, skins,
                refresh, first);
    }

    public static void handle(
            final LogPageMessage message,
            final Supplier<NetworkEvent.Context> context) {
        // Skips handling unless on the client, and logs any failure instead of passing it on.
        if (FMLEnvironment.dist != Dist.CLIENT) {
            return;
        }
        try {
            ClientLog.receive(message);
        } catch (final RuntimeException e) {
            RSAccessLog.LOGGER.error("Couldn't show the access log", e);
        }
    }
}
