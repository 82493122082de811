// Stand-in for Forge 47's net.minecraftforge.network.simple.SimpleChannel (an integrated game's loopback).
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Each message is encoded into a FriendlyByteBuf (its id first), decoded back and handled on the other side:
 * on the server through {@code MinecraftServer.execute} with the sending player as the context's sender; on
 * the local client through {@code Minecraft.tell} when the target is the local player. A message for any other
 * player is decoded and kept in that player's list ({@link #sentTo(UUID)}).
 */
public class SimpleChannel {
    private final ResourceLocation name;
    private final String networkProtocolVersion;
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    private final Map<Integer, Message<?>> byId = new LinkedHashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<UUID, List<Object>> kept = new HashMap<>();

    public SimpleChannel(ResourceLocation name, String networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.networkProtocolVersion = networkProtocolVersion;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    private record Message<M>(int id, Class<M> type, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    public ResourceLocation getName() {
        return name;
    }

    public String getNetworkProtocolVersion() {
        return networkProtocolVersion;
    }

    /** Whether a client with this channel version may connect (the client's and the server's checks). */
    public boolean acceptsVersion(String version) {
        return clientAcceptedVersions.test(version) && serverAcceptedVersions.test(version);
    }

    /** The registered message types by id. */
    public synchronized Map<Integer, Class<?>> getMessageTypes() {
        Map<Integer, Class<?>> types = new LinkedHashMap<>();
        byId.forEach((id, message) -> types.put(id, message.type()));
        return Collections.unmodifiableMap(types);
    }

    /** The direction a message type was registered with. */
    public synchronized NetworkDirection getDirection(Class<?> type) {
        return message(type).direction();
    }

    /** The messages (decoded) sent to a player who is not the local client's, oldest first. */
    public synchronized List<Object> sentTo(UUID player) {
        return Collections.unmodifiableList(new ArrayList<>(kept.getOrDefault(player, List.of())));
    }

    public synchronized void clearSent(UUID player) {
        kept.remove(player);
    }

    private synchronized <M> void add(Message<M> message) {
        if (byId.containsKey(message.id()) || byType.containsKey(message.type())) {
            throw new IllegalArgumentException("Message id " + message.id() + " or type " + message.type().getName()
                + " already registered on " + name);
        }
        byId.put(message.id(), message);
        byType.put(message.type(), message);
    }

    @SuppressWarnings("unchecked")
    private synchronized <M> Message<M> message(Class<?> type) {
        Message<M> message = (Message<M>) byType.get(type);
        if (message == null) {
            throw new IllegalArgumentException("Message type " + type.getName() + " not registered on " + name);
        }
        return message;
    }

    /** Encodes the message with its id, then reads the id and decodes it as the receiving side does. */
    private <M> Received<M> loopback(M msg, NetworkDirection direction) {
        Message<M> sent = message(msg.getClass());
        if (sent.direction() != direction) {
            throw new IllegalStateException(msg.getClass().getName() + " is registered for " + sent.direction()
                + ", not " + direction);
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(sent.id());
        sent.encoder().accept(msg, buf);
        int id = buf.m_130242_();
        @SuppressWarnings("unchecked")
        Message<M> received = (Message<M>) byId.get(id);
        if (received == null) {
            throw new IllegalStateException("Unknown message id " + id + " on " + name);
        }
        return new Received<>(received, received.decoder().apply(buf));
    }

    private record Received<M>(Message<M> message, M decoded) {
        void handle(NetworkEvent.Context context) {
            message.handler().accept(decoded, () -> context);
            context.setPacketHandled(true);
        }
    }

    /** Sends a message from the server to the target. */
    public <M> void send(PacketDistributor.PacketTarget target, M msg) {
        ServerPlayer player = target.player();
        Received<M> received = loopback(msg, NetworkDirection.PLAY_TO_CLIENT);
        Minecraft client = Minecraft.m_91087_();
        Player local = client == null ? null : client.f_91074_;
        if (local != null && local.m_20148_().equals(player.m_20148_())) {
            client.m_6937_(() -> received.handle(new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null)));
        } else {
            synchronized (this) {
                kept.computeIfAbsent(player.m_20148_(), k -> new ArrayList<>()).add(received.decoded());
            }
        }
    }

    /** Sends a message from the local client to the server; it runs there as the local player's. */
    public <M> void sendToServer(M msg) {
        Received<M> received = loopback(msg, NetworkDirection.PLAY_TO_SERVER);
        Minecraft client = Minecraft.m_91087_();
        Player local = client == null ? null : client.f_91074_;
        if (local == null) {
            throw new IllegalStateException("No local player to send " + msg.getClass().getName() + " from");
        }
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            throw new IllegalStateException("No server to send " + msg.getClass().getName() + " to");
        }
        UUID sender = local.m_20148_();
        server.execute(() -> {
            ServerPlayer player = server.m_6846_().m_11259_(sender);
            if (player != null) {
                received.handle(new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, player));
            }
        });
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /** The handler, run on the receiving side's main thread; the message counts as handled after it. */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            if (encoder == null || decoder == null || consumer == null) {
                throw new IllegalStateException("Message " + type.getName() + " needs an encoder, a decoder and a consumer");
            }
            channel.add(new Message<>(id, type, direction, encoder, decoder, consumer));
        }
    }
}
