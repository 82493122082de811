// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.EntityBlock (only what RS Access Log and the host use).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/** A block that has a block entity; the level makes it when the block is set. */
public interface EntityBlock {
    /** newBlockEntity */
    @Nullable BlockEntity m_142194_(BlockPos pos, BlockState state);
}
