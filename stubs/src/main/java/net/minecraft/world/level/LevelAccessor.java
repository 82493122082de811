// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.LevelAccessor.
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public interface LevelAccessor extends LevelReader {
    @Nullable MinecraftServer m_7654_();
}
