/*
 * Carries a change to an open access log from server to client: the request, since, total and max
 * values, a long array of entry ids giving the order, the entries that changed, and a skin map.
 * encode and decode share one field order, and ClientLog applies the result.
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

public record LogUpdateMessage(
        int request,
        long since,
        int total,
        int max,
        long[] order,
        List<LogEntry> changed,
        Map<UUID, String> skins) {

    /**
     * The most ids, entries or skins decode will read for any one list.
     */
    private static final int MAX_LIST = 10_000;

    public void encode(final FriendlyByteBuf buf) {
        buf.m_130130_(request);
        buf.writeLong(since);
        buf.m_130130_(total);
        buf.m_130130_(max);
        // The order array is written as its length followed by each id; decode reads them back in
        // this same sequence.
        buf.m_130130_(order.length);
        for (final long id : order) {
            buf.m_130103_(id);
        }
        buf.m_130130_(changed.size());
        for (final LogEntry entry : changed) {
            entry.write(buf);
        }
        buf.m_130130_(skins.size());
        skins.forEach((player, skin) -> {
            buf.m_130077_(player);
            buf.m_130070_(skin);
        });
    }

    public static LogUpdateMessage decode(final FriendlyByteBuf buf) {
        final int request = buf.m_130242_();
        final long since = buf.readLong();
        final int total = buf.m_130242_();
        final int max = buf.m_130242_();
        // The length is clamped to 0..MAX_LIST before the array is made, so 12,000 becomes 10,000
        // and -1 becomes 0.
        final long[] order =
                new long[Math.max(0, Math.min(buf.m_130242_(), MAX_LIST))];
        for (int i = 0; i < order.length; i++) {
            order[i] = buf.m_130258_();
        }
        final int count =
                Math.max(0, Math.min(buf.m_130242_(), MAX_LIST));
        final List<LogEntry> changed = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            changed.add(LogEntry.read(buf));
        }
        // The skin count gets the same clamp, and each pair is read as a UUID and then a string.
        final int skinCount =
                Math.max(0, Math.min(buf.m_130242_(), MAX_LIST));
        final Map<UUID, String> skins = new HashMap<>(skinCount);
        for (int i = 0; i < skinCount; i++) {
            skins.put(buf.m_130259_(), buf.m_130277_());
        }
        return new LogUpdateMessage(
                request, since, total, max, order, changed, skins);
    }

    public static void handle(
            final LogUpdateMessage message,
            final Supplier<NetworkEvent.Context> context) {
        // Handling runs only on the client, and any runtime failure is logged rather than passed
        // on.
        if (FMLEnvironment.dist != Dist.CLIENT) {
            return;
        }
        try {
            ClientLog.update(message);
        } catch (final RuntimeException e) {
            RSAccessLog.LOGGER.error("Couldn't update the access log", e);
        }
    }
}
