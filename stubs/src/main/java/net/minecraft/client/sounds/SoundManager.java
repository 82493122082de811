// Stand-in for Minecraft 1.20.1's net.minecraft.client.sounds.SoundManager (only what RS Access Log uses).
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

/** No audio here: the sounds played are kept, in order. */
public class SoundManager {
    public final List<SoundInstance> played = new ArrayList<>();

    public void m_120367_(SoundInstance sound) { played.add(sound); }
}
