// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.entity.BlockEntity (only what RS Access Log and the host use).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * The data object of a block. The level makes it when its block is set, gives it the level and
 * then calls {@link #clearRemoved()}; it calls {@link #setRemoved()} when the block goes, and
 * {@link #onChunkUnloaded()} then {@link #setRemoved()} when its chunk unloads.
 */
public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos worldPosition;
    private BlockState blockState;
    protected @Nullable Level level;
    protected boolean remove;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        this.type = type;
        this.worldPosition = pos.m_7949_();
        this.blockState = blockState;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    public BlockPos getBlockPos() {
        return worldPosition;
    }

    public @Nullable Level getLevel() {
        return level;
    }

    public boolean hasLevel() {
        return level != null;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    /** The level keeps this up to date when the block's state changes (same block). */
    @Deprecated
    public void setBlockState(BlockState blockState) {
        this.blockState = blockState;
    }

    public boolean isRemoved() {
        return remove;
    }

    public void setRemoved() {
        this.remove = true;
    }

    public void clearRemoved() {
        this.remove = false;
    }

    /** Forge: called just before {@link #setRemoved()} when the chunk unloads. */
    public void onChunkUnloaded() {
    }

    /** Marks the block entity changed; the host keeps no chunk files, so there is nothing to flag. */
    public void setChanged() {
    }

    /** Reads the block entity's data. */
    public void load(CompoundTag tag) {
    }

    /** Writes the block entity's data. */
    protected void saveAdditional(CompoundTag tag) {
    }

    public final CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        saveAdditional(tag);
        return tag;
    }

    /** Data sent to clients with the chunk; nothing by default. */
    public CompoundTag getUpdateTag() {
        return new CompoundTag();
    }

    /** getUpdatePacket: the packet that updates clients; none by default. */
    public @Nullable Packet<ClientGamePacketListener> m_58483_() {
        return null;
    }
}
