/*
 * Tells the client to open the access log for the block position it carries.
 */
package com.dorralia.rsaccesslog.net;

import com.dorralia.rsaccesslog.RSAccessLog;
import com.dorralia.rsaccesslog.client.ClientLog;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

public record OpenLogMessage(BlockPos block) {

    /**
     * encode writes the position as its only field, and decode reads it back as one.
     */
    public void encode(final FriendlyByteBuf buf) {
        buf.m_130064_(block);
    }

    public static OpenLogMessage decode(final FriendlyByteBuf buf) {
        return new OpenLogMessage(buf.m_130135_());
    }

    public static void handle(
            final OpenLogMessage message,
            final Supplier<NetworkEvent.Context> context) {
        // Handling runs only on the client, and a failure is logged rather than passed on.
        if (FMLEnvironment.dist != Dist.CLIENT) {
            return;
        }
        try {
            ClientLog.openAt(message.block);
        } catch (final RuntimeException e) {
            RSAccessLog.LOGGER.error("Couldn't open the access log", e);
        }
    }
}
