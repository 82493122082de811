// Stand-in for Minecraft 1.20.1's net.minecraft.client.multiplayer.PlayerInfo (only what RS Access Log uses).
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class PlayerInfo {
    private final GameProfile profile;

    public PlayerInfo(GameProfile profile) {
        this.profile = profile;
    }

    public ResourceLocation m_105337_() { return Minecraft.m_91087_().m_91109_().m_240306_(profile); }
}
