// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.SkinManager (only what RS Access Log uses).
package net.minecraft.client.resources;

import com.google.common.hash.Hashing;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.minecraft.resources.ResourceLocation;

/**
 * A profile's "textures" property is Base64 JSON naming the skin's URL; the skin is
 * {@code minecraft:skins/<sha1 of the URL's file name without extension>}. Nothing is downloaded.
 */
public class SkinManager {
    @SuppressWarnings({"deprecation", "UnstableApiUsage"})
    public ResourceLocation m_240306_(GameProfile profile) {
        for (Property textures : profile.getProperties().get("textures")) {
            try {
                String json = new String(Base64.getDecoder().decode(textures.getValue()), StandardCharsets.UTF_8);
                String url = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("textures")
                    .getAsJsonObject("SKIN").get("url").getAsString();
                String hash = url.substring(url.lastIndexOf('/') + 1).replaceFirst("\\.[^.]*$", "");
                return new ResourceLocation("minecraft", "skins/" + Hashing.sha1().hashUnencodedChars(hash));
            } catch (RuntimeException e) {
                // Unreadable textures: the default skin, as the game does.
                break;
            }
        }
        return DefaultPlayerSkin.m_118627_(profile.getId());
    }
}
