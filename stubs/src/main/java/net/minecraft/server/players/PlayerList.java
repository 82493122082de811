// Stand-in for Minecraft 1.20.1's net.minecraft.server.players.PlayerList (only what RS Access Log and the host use).
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.jetbrains.annotations.Nullable;

/** The players online on a server, and its operators. */
public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, ServerPlayer> playersByUUID = new HashMap<>();
    private final Set<GameProfile> ops = new HashSet<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /** A player joins. */
    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        playersByUUID.put(player.m_20148_(), player);
    }

    /** A player leaves: Forge's {@code PlayerLoggedOutEvent}, then it is removed and marked disconnected. */
    public void remove(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
        if (playersByUUID.get(player.m_20148_()) == player) {
            playersByUUID.remove(player.m_20148_());
        }
        player.disconnect();
    }

    /** Every player leaves. */
    public void removeAll() {
        for (ServerPlayer player : new ArrayList<>(players)) {
            remove(player);
        }
    }

    /** getPlayers */
    public List<ServerPlayer> m_11314_() {
        return Collections.unmodifiableList(players);
    }

    /** getPlayer: the online player with that UUID, or null. */
    public @Nullable ServerPlayer m_11259_(UUID id) {
        return playersByUUID.get(id);
    }

    /** The operators' profiles (none unless a test adds some). */
    public Set<GameProfile> getOps() {
        return ops;
    }

    public boolean isOp(GameProfile profile) {
        return ops.contains(profile);
    }
}
