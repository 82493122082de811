// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.LevelReader.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;

public interface LevelReader extends BlockGetter {
    boolean m_5776_();
    RegistryAccess m_9598_();
}
