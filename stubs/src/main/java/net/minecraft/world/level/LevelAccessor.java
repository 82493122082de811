// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.LevelAccessor (only what RS Access Log and the host use).
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/** A world that may belong to a server. */
public interface LevelAccessor extends LevelReader {
    /** getServer: the owning server, or null. */
    @Nullable MinecraftServer m_7654_();
}
