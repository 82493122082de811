// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.sounds.SoundInstance (only what RS Access Log uses).
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
}
