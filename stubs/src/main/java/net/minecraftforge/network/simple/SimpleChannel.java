// Stand-in for Forge 47's net.minecraftforge.network.simple.SimpleChannel (an integrated game's loopback).
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.*;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Each message is encoded (its id first), decoded back and handled on the other side: on the server through
 * MinecraftServer.execute with the sender in the context; on the local client through Minecraft's task queue
 * when the target is the local player; for every player it is kept, decoded, in {@link #sentTo}.
 */
public class SimpleChannel {
    public final String version;
    private final Map<Integer, MessageBuilder<?>> byId = new HashMap<>();
    private final Map<Class<?>, MessageBuilder<?>> byType = new HashMap<>();
    private final Map<UUID, List<Object>> kept = new HashMap<>();

    public SimpleChannel(String version) { this.version = version; }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    public synchronized Map<Integer, Class<?>> getMessageTypes() {
        Map<Integer, Class<?>> types = new TreeMap<>();
        byType.forEach((type, message) -> types.put(message.id, type));
        return types;
    }

    public synchronized List<Object> sentTo(UUID player) { return List.copyOf(kept.getOrDefault(player, List.of())); }

    @SuppressWarnings("unchecked")
    private synchronized <M> Object loopback(M msg, NetworkDirection direction) {
        MessageBuilder<M> sent = (MessageBuilder<M>) byType.get(msg.getClass());
        if (sent.direction != direction) {
            throw new IllegalStateException(msg.getClass().getName() + " is registered for " + sent.direction);
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(sent.id);
        sent.encoder.accept(msg, buf);
        return byId.get(buf.m_130242_()).decoder.apply(buf);
    }

    @SuppressWarnings("unchecked")
    private <M> void handle(M decoded, ServerPlayer sender) {
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        ((MessageBuilder<M>) byType.get(decoded.getClass())).consumer.accept(decoded, () -> context);
        context.setPacketHandled(true);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M msg) {
        ServerPlayer player = target.player();
        Object decoded = loopback(msg, NetworkDirection.PLAY_TO_CLIENT);
        // Only the local player's message is handled on the client; messages for other players are
        // just kept, where Forge sends them over their connection.
        Player local = Minecraft.m_91087_().f_91074_;
        if (local != null && local.m_20148_().equals(player.m_20148_())) {
            Minecraft.m_91087_().m_6937_(() -> handle(decoded, null));
        }
        synchronized (this) {
            kept.computeIfAbsent(player.m_20148_(), k -> new ArrayList<>()).add(decoded);
        }
    }

    public <M> void sendToServer(M msg) {
        Object decoded = loopback(msg, NetworkDirection.PLAY_TO_SERVER);
        UUID sender = Minecraft.m_91087_().f_91074_.m_20148_();
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // The sender is looked up by UUID only when the task runs, and the message is dropped if
        // that player has left by then.
        server.execute(() -> {
            ServerPlayer player = server.m_6846_().m_11259_(sender);
            if (player != null) {
                handle(decoded, player);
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

        /**
         * The consumer is stored unwrapped; Forge runs it through enqueueWork, whereas here handle
         * calls it on the queued task and marks the packet handled afterwards.
         */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            synchronized (channel) {
                channel.byId.put(id, this);
                channel.byType.put(type, this);
            }
        }
    }
}
