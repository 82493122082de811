// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.sounds.SimpleSoundInstance (only what RS Access Log uses).
package net.minecraft.client.resources.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/** A one-shot sound. */
public class SimpleSoundInstance implements SoundInstance {
    private final SoundEvent event;
    private final float volume;
    private final float pitch;
    private final boolean relative;

    public SimpleSoundInstance(SoundEvent event, float volume, float pitch, boolean relative) {
        this.event = event;
        this.volume = volume;
        this.pitch = pitch;
        this.relative = relative;
    }

    /** A user-interface sound (no position, volume 0.25). */
    public static SimpleSoundInstance m_263171_(Holder<SoundEvent> sound, float pitch) {
        return new SimpleSoundInstance(sound.value(), 0.25F, pitch, true);
    }

    public SoundEvent getEvent() {
        return event;
    }

    @Override
    public ResourceLocation getLocation() {
        return event.getLocation();
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public float getPitch() {
        return pitch;
    }

    @Override
    public boolean isRelative() {
        return relative;
    }

    @Override
    public String toString() {
        return "SimpleSoundInstance[" + getLocation() + ", pitch " + pitch + "]";
    }
}
