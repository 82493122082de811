/*
 * Sent from client to server with a request number when a player closes the access log, so
 * LogViewers can stop sending that player updates for it.
 */
package com.dorralia.rsaccesslog.net;

import com.dorralia.rsaccesslog.RSAccessLog;
import com.dorralia.rsaccesslog.log.LogViewers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record LogClosedMessage(int request) {

    public void encode(final FriendlyByteBuf buf) {
        buf.m_130130_(request);
    }

    public static LogClosedMessage decode(final FriendlyByteBuf buf) {
        return new LogClosedMessage(buf.m_130242_());
    }

    public static void handle(
            final LogClosedMessage message,
            final Supplier<NetworkEvent.Context> context) {
        final ServerPlayer player = context.get().getSender();
        // The sender is null when the message didn't come from a player, and then there is nobody
        // to stop sending to.
        if (player == null) {
            return;
        }
        // Errors are logged with the player's profile name, so a failure points to whose log was
        // affected.
        try {
            LogViewers.closed(player, message.request);
        } catch (final RuntimeException e) {
            RSAccessLog.LOGGER.error(
                    "Couldn't stop sending the access log to {}",
                    player.m_36316_().getName(), e);
        }
    }
}
