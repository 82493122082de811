// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.SkinManager (only what RS Access Log uses).
package net.minecraft.client.resources;

import com.google.common.hash.Hashing;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collection;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * Skins from profiles. A profile's "textures" property is Base64 JSON naming the skin's URL; the
 * skin's location is {@code minecraft:skins/<sha1 of the texture hash>}, the hash being the last
 * part of the URL. No texture is downloaded here.
 */
public class SkinManager {
    /** The profile's skin from its textures property (signed or not), else the default skin. */
    public ResourceLocation m_240306_(GameProfile profile) {
        String hash = skinHash(profile);
        if (hash == null) {
            return DefaultPlayerSkin.m_118627_(profile.getId());
        }
        @SuppressWarnings({"deprecation", "UnstableApiUsage"})
        String name = Hashing.sha1().hashUnencodedChars(hash).toString();
        return new ResourceLocation("minecraft", "skins/" + name);
    }

    @Nullable
    private static String skinHash(GameProfile profile) {
        Collection<Property> textures = profile.getProperties().get("textures");
        if (textures == null || textures.isEmpty()) {
            return null;
        }
        try {
            String json = new String(Base64.getDecoder().decode(textures.iterator().next().getValue()),
                StandardCharsets.UTF_8);
            JsonObject payload = JsonParser.parseString(json).getAsJsonObject();
            JsonObject all = payload.getAsJsonObject("textures");
            JsonObject skin = all == null ? null : all.getAsJsonObject("SKIN");
            JsonElement url = skin == null ? null : skin.get("url");
            if (url == null || !url.isJsonPrimitive()) {
                return null;
            }
            String s = url.getAsString();
            int slash = s.lastIndexOf('/');
            String last = slash < 0 ? s : s.substring(slash + 1);
            int dot = last.lastIndexOf('.');
            return dot < 0 ? last : last.substring(0, dot);
        } catch (IllegalArgumentException | IllegalStateException | ClassCastException
                 | com.google.gson.JsonParseException e) {
            // Unreadable textures: the default skin, as the game does.
            return null;
        }
    }
}
