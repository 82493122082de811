package com.dorralia.rsaccesslog.client;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * Faces for log entries.
 *
 * The log is history: an entry can name a player who has since left the server, so the skin they
 * wore comes from their profile rather than from PlayerInfo alone.
 */
final class Faces {

    /**
     * The textures the skin was built from. If they change, the skin is built again.
     */
    private record Known(@Nullable String textures, ResourceLocation skin) {
    }

    /** The last skin found for each player, so each profile is built once. */
    private static final Map<UUID, Known> KNOWN = new HashMap<>();

    private Faces() {
    }

    /**
     * The player's skin: the online player's own, else one built from the textures property,
     * else the default skin.
     */
    static ResourceLocation of(UUID player, String name, @Nullable String textures) {
        Minecraft mc = Minecraft.m_91087_();
        ClientPacketListener connection = mc.m_91403_();
        PlayerInfo online = connection == null ? null : connection.m_104949_(player);

        // An online player's skin is used as it is and is not remembered.
        if (online != null) {
            return online.m_105337_();
        }

        Known known = KNOWN.get(player);

        // Objects.equals, so a remembered null textures value also matches a null one.
        if (known != null && Objects.equals(known.textures, textures)) {
            return known.skin;
        }

        // The default skin for this UUID. It is kept when there is no textures property or
        // building from it fails.
        ResourceLocation skin = DefaultPlayerSkin.m_118627_(player);

        if (textures != null) {
            try {
                GameProfile profile = new GameProfile(player, name.isBlank() ? null : name);
                profile.getProperties().put("textures", new Property("textures", textures));
                skin = mc.m_91109_().m_240306_(profile);
            } catch (RuntimeException ignored) {
                // A skin that cannot be read leaves the default one in place; it is remembered
                // like any other, so the profile is not built again.
            }
        }

        // Remembered even when it is the default skin. Entries are replaced but never removed.
        KNOWN.put(player, new Known(textures, skin));

        return skin;
    }
}
