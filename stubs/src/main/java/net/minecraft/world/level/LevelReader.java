// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.LevelReader (only what RS Access Log and the host use).
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;

/** A readable world. */
public interface LevelReader extends BlockGetter {
    /** isClientSide */
    boolean m_5776_();

    /** registryAccess */
    RegistryAccess m_9598_();
}
