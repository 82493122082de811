// Stand-in for RS 1.12.4's NetworkNode.
package com.refinedmods.refinedstorage.apiimpl.network.node;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.IItemHandler;

public abstract class NetworkNode implements INetworkNode {
    protected final Level level;
    protected final BlockPos pos;
    protected INetwork network;

    protected NetworkNode(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public void onConnected(INetwork network) { this.network = network; }

    public void onDisconnected(INetwork network) { this.network = null; }

    public INetwork getNetwork() { return network; }

    public BlockPos getPos() { return pos; }

    public Level getLevel() { return level; }

    /**
     * Reads nothing here; RS restores saved node state, such as the owner, from the tag.
     */
    public void read(CompoundTag tag) {
    }

    public IItemHandler getDrops() { return null; }
}
