// Stand-in for Minecraft 1.20.1's net.minecraft.client.multiplayer.ClientPacketListener (only what RS Access Log uses).
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

/** The play connection: the local profile and the tab list (the players the server says are online). */
public class ClientPacketListener {
    private final GameProfile localGameProfile;
    private final Map<UUID, PlayerInfo> playerInfoMap = new HashMap<>();

    public ClientPacketListener(GameProfile localGameProfile) {
        this.localGameProfile = localGameProfile;
    }

    public GameProfile getLocalGameProfile() { return localGameProfile; }

    @Nullable
    public PlayerInfo m_104949_(UUID id) { return playerInfoMap.get(id); }

    public void addPlayer(GameProfile profile) { playerInfoMap.put(profile.getId(), new PlayerInfo(profile)); }

    public void removePlayer(UUID id) { playerInfoMap.remove(id); }
}
