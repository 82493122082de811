// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.sounds.SoundInstance (only what RS Access Log uses).
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

/** A sound to play. */
public interface SoundInstance {
    /** The sound event's id. */
    ResourceLocation getLocation();

    float getVolume();

    float getPitch();

    /** Whether it plays where the listener is (no position). */
    boolean isRelative();
}
