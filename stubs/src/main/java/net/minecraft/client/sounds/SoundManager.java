// Stand-in for Minecraft 1.20.1's net.minecraft.client.sounds.SoundManager (only what RS Access Log uses).
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

/** Plays sounds. There is no audio here: what was played is kept, in order, for a test to read. */
public class SoundManager {
    private final List<SoundInstance> played = new ArrayList<>();

    /** Play a sound. */
    public synchronized void m_120367_(SoundInstance sound) {
        played.add(sound);
    }

    /** Every sound played so far. */
    public synchronized List<SoundInstance> getPlayed() {
        return Collections.unmodifiableList(new ArrayList<>(played));
    }

    public synchronized void clearPlayed() {
        played.clear();
    }
}
