/*
 * Sets up the mod's single network channel and registers its six messages with their ids,
 * directions and codecs. register must run before any of these messages is sent.
 */
package com.dorralia.rsaccesslog.net;

import com.dorralia.rsaccesslog.RSAccessLog;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class LogNetwork {

    /**
     * Both sides must report exactly this string: the channel accepts a peer only when
     * VERSION::equals holds, so changing the wire format of any message means changing this value.
     */
    private static final String VERSION = "3";

    /**
     * The three suppliers give this side's version and test the versions the client and the server
     * accept; both tests use plain string equality.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(RSAccessLog.MOD_ID, "main"),
            () -> VERSION,
            VERSION::equals,
            VERSION::equals);

    private LogNetwork() {
    }

    /**
     * Each message is built with its own encoder, decoder and handler, and consumerMainThread runs
     * each handler on the game's main thread.
     */
    public static void register() {
        // The ids 0 to 5 must be unique within the channel and the same on both sides; reusing or
        // reordering them would make each side decode a message as the wrong type.
        CHANNEL.messageBuilder(
                        RequestLogMessage.class, 0,
                        NetworkDirection.PLAY_TO_SERVER)
                .encoder(RequestLogMessage::encode)
                .decoder(RequestLogMessage::decode)
                .consumerMainThread(RequestLogMessage::handle)
                .add();
        CHANNEL.messageBuilder(
                        LogPageMessage.class, 1,
                        NetworkDirection.PLAY_TO_CLIENT)
                .encoder(LogPageMessage::encode)
                .decoder(LogPageMessage::decode)
                .consumerMainThread(LogPageMessage::handle)
                .add();
        CHANNEL.messageBuilder(
                        GridLogStateMessage.class, 2,
                        NetworkDirection.PLAY_TO_CLIENT)
                .encoder(GridLogStateMessage::encode)
                .decoder(GridLogStateMessage::decode)
                .consumerMainThread(GridLogStateMessage::handle)
                .add();
        CHANNEL.messageBuilder(
                        OpenLogMessage.class, 3,
                        NetworkDirection.PLAY_TO_CLIENT)
                .encoder(OpenLogMessage::encode)
                .decoder(OpenLogMessage::decode)
                .consumerMainThread(OpenLogMessage::handle)
                .add();
        CHANNEL.messageBuilder(
                        LogUpdateMessage.class, 4,
                        NetworkDirection.PLAY_TO_CLIENT)
                .encoder(LogUpdateMessage::encode)
                .decoder(LogUpdateMessage::decode)
                .consumerMainThread(LogUpdateMessage::handle)
                .add();
        // LogClosedMessage and RequestLogMessage are the only messages registered to go to the
        // server; the other four go to the client.
        CHANNEL.messageBuilder(
                        LogClosedMessage.class, 5,
                        NetworkDirection.PLAY_TO_SERVER)
                .encoder(LogClosedMessage::encode)
                .decoder(LogClosedMessage::decode)
                .consumerMainThread(LogClosedMessage::handle)
                .add();
    }
}
