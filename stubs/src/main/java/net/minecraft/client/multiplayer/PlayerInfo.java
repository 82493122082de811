// Stand-in for Minecraft 1.20.1's net.minecraft.client.multiplayer.PlayerInfo (only what RS Access Log uses).
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

/** The client's tab-list entry of an online player. */
public class PlayerInfo {
    private final GameProfile profile;

    public PlayerInfo(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile getProfile() {
        return profile;
    }

    /** The player's skin: from the profile's textures, else the default skin for the id. */
    public ResourceLocation m_105337_() {
        return Minecraft.m_91087_().m_91109_().m_240306_(profile);
    }
}
