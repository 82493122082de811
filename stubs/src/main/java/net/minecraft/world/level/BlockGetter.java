// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.BlockGetter (only what RS Access Log and the host use).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/** Something that holds blocks by position. */
public interface BlockGetter {
    /** getBlockEntity */
    @Nullable BlockEntity m_7702_(BlockPos pos);

    /** getBlockState */
    BlockState m_8055_(BlockPos pos);
}
