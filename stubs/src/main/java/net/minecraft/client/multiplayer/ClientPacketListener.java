// Stand-in for Minecraft 1.20.1's net.minecraft.client.multiplayer.ClientPacketListener (only what RS Access Log uses).
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

/**
 * The client's play connection. Here it keeps the local profile and the tab list (the players
 * the server says are online); the host adds and removes them as players join and leave.
 */
public class ClientPacketListener {
    private final GameProfile localGameProfile;
    private final Map<UUID, PlayerInfo> playerInfoMap = new LinkedHashMap<>();

    public ClientPacketListener(GameProfile localGameProfile) {
        this.localGameProfile = localGameProfile;
    }

    public GameProfile getLocalGameProfile() {
        return localGameProfile;
    }

    /** The tab-list entry of an online player, or null. */
    @Nullable
    public PlayerInfo m_104949_(UUID id) {
        return playerInfoMap.get(id);
    }

    public Collection<PlayerInfo> getOnlinePlayers() {
        return Collections.unmodifiableCollection(playerInfoMap.values());
    }

    /** A player joined (the server's player-info update). */
    public PlayerInfo addPlayer(GameProfile profile) {
        PlayerInfo info = new PlayerInfo(profile);
        playerInfoMap.put(profile.getId(), info);
        return info;
    }

    /** A player left. */
    public void removePlayer(UUID id) {
        playerInfoMap.remove(id);
    }
}
