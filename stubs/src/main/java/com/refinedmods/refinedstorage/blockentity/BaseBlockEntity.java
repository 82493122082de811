// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.blockentity.BaseBlockEntity.
package com.refinedmods.refinedstorage.blockentity;

import com.refinedmods.refinedstorage.blockentity.data.BlockEntitySynchronizationSpec;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * A Refined Storage block entity. Removed other than by a chunk unload, it runs
 * {@link #onRemovedNotDueToChunkUnload()}.
 */
public abstract class BaseBlockEntity extends BlockEntity {
    private final BlockEntitySynchronizationSpec spec;
    private boolean unloaded;

    protected BaseBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state,
                              BlockEntitySynchronizationSpec spec) {
        super(type, pos, state);
        this.spec = spec;
    }

    public BlockEntitySynchronizationSpec getSpec() {
        return spec;
    }

    /** getUpdatePacket. Not final in the stand-in (see rs-facts §6); the stand-in sends no update packets. */
    @Override
    @Nullable
    public Packet<ClientGamePacketListener> m_58483_() {
        return super.m_58483_();
    }

    @Override
    public void onChunkUnloaded() {
        super.onChunkUnloaded();
        unloaded = true;
    }

    @Override
    public void setRemoved() {
        super.setRemoved();
        if (!unloaded) {
            onRemovedNotDueToChunkUnload();
        }
    }

    protected void onRemovedNotDueToChunkUnload() {
    }
}
