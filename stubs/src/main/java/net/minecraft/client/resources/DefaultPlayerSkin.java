// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.DefaultPlayerSkin (only what RS Access Log uses).
package net.minecraft.client.resources;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public final class DefaultPlayerSkin {
    private static final String[] NAMES = {"alex", "ari", "efe", "kai", "makena", "noor", "steve", "sunny", "zuri"};

    /** One of the built-in skins, slim or wide, picked by the id. */
    public static ResourceLocation m_118627_(UUID id) {
        int i = Math.floorMod(id.hashCode(), NAMES.length * 2);
        String model = i % 2 == 0 ? "slim/" : "wide/";
        return new ResourceLocation("minecraft", "textures/entity/player/" + model + NAMES[i / 2] + ".png");
    }
}
