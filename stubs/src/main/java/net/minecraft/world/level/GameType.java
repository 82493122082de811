// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.GameType (only what the host uses).
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL,
    CREATIVE
}
