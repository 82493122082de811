/*
 * Carries a grid's access-log state, a container id and a watched flag, from server to client,
 * where ClientLog takes it in.
 */
package com.dorralia.rsaccesslog.net;

import com.dorralia.rsaccesslog.RSAccessLog;
import com.dorralia.rsaccesslog.client.ClientLog;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

public record GridLogStateMessage(int containerId, boolean watched) {

    /**
     * Writes the id and then the flag; decode must read them in this same order.
     */
    public void encode(final FriendlyByteBuf buf) {
        buf.m_130130_(containerId);
        buf.writeBoolean(watched);
    }

    public static GridLogStateMessage decode(final FriendlyByteBuf buf) {
        return new GridLogStateMessage(buf.m_130242_(), buf.readBoolean());
    }

    public static void handle(
            final GridLogStateMessage message,
            final Supplier<NetworkEvent.Context> context) {
        // Returns at once unless running on the client, so ClientLog is only touched where it
        // belongs.
        if (FMLEnvironment.dist != Dist.CLIENT) {
            return;
        }
        // A failure is logged rather than passed on to the network handler.
        try {
            ClientLog.gridState(message.containerId, message.watched);
        } catch (final RuntimeException e) {
            RSAccessLog.LOGGER.error(
                    "Couldn't take in the grid's access log state", e);
        }
    }
}
