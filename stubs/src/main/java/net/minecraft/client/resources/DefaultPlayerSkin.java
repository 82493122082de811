// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.DefaultPlayerSkin (only what RS Access Log uses).
package net.minecraft.client.resources;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

/** The built-in skins, one picked by a player's id when they have none of their own. */
public final class DefaultPlayerSkin {
    private static final String[] NAMES = {"alex", "ari", "efe", "kai", "makena", "noor", "steve", "sunny", "zuri"};
    private static final ResourceLocation[] SKINS = new ResourceLocation[NAMES.length * 2];

    static {
        for (int i = 0; i < NAMES.length; i++) {
            SKINS[i * 2] = new ResourceLocation("minecraft", "textures/entity/player/slim/" + NAMES[i] + ".png");
            SKINS[i * 2 + 1] = new ResourceLocation("minecraft", "textures/entity/player/wide/" + NAMES[i] + ".png");
        }
    }

    private DefaultPlayerSkin() {
    }

    /** The default skin for this id (the same id always gets the same skin). */
    public static ResourceLocation m_118627_(UUID id) {
        return SKINS[Math.floorMod(id.hashCode(), SKINS.length)];
    }
}
