// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNode.
package com.refinedmods.refinedstorage.apiimpl.network.node;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.INetworkNodeVisitor;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.apiimpl.API;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.IItemHandler;

import org.jetbrains.annotations.Nullable;

/** A network device at a position; it reaches its neighbours through every side. */
public abstract class NetworkNode implements INetworkNode, INetworkNodeVisitor {
    protected final Level level;
    protected final BlockPos pos;
    @Nullable
    protected INetwork network;
    @Nullable
    protected UUID owner;
    protected Direction direction = Direction.NORTH;

    protected NetworkNode(Level level, BlockPos pos) {
        if (level == null) {
            throw new IllegalArgumentException("Cannot create network node without level");
        }
        this.level = level;
        this.pos = pos.m_7949_();
    }

    @Override
    public void onConnected(INetwork network) {
        onConnectedStateChange(network, true);
        this.network = network;
    }

    @Override
    public void onDisconnected(INetwork network) {
        this.network = null;
        onConnectedStateChange(network, false);
    }

    /** Called before the network is set on connecting, and after it is cleared on disconnecting. */
    protected void onConnectedStateChange(INetwork network, boolean state) {
    }

    @Override
    @Nullable
    public INetwork getNetwork() {
        return network;
    }

    @Override
    public BlockPos getPos() {
        return pos;
    }

    @Override
    public Level getLevel() {
        return level;
    }

    public void read(CompoundTag tag) {
        if (tag.m_128403_("Owner")) {
            owner = tag.m_128342_("Owner");
        }
        if (tag.m_128441_("Direction")) {
            direction = Direction.values()[Math.floorMod(tag.m_128451_("Direction"), Direction.values().length)];
        }
    }

    @Override
    public CompoundTag write(CompoundTag tag) {
        if (owner != null) {
            tag.m_128362_("Owner", owner);
        }
        tag.m_128405_("Direction", direction.ordinal());
        return tag;
    }

    @Override
    public void markDirty() {
        if (level instanceof ServerLevel serverLevel) {
            API.instance().getNetworkNodeManager(serverLevel).markForSaving();
        }
    }

    @Override
    public void setOwner(@Nullable UUID owner) {
        this.owner = owner;
        markDirty();
    }

    @Override
    @Nullable
    public UUID getOwner() {
        return owner;
    }

    public Direction getDirection() {
        return direction;
    }

    /** The block now faces {@code direction}. */
    public void onDirectionChanged(Direction direction) {
        this.direction = direction;
        markDirty();
    }

    /** What the block drops besides itself when broken, or null. */
    @Nullable
    public IItemHandler getDrops() {
        return null;
    }

    public boolean canConduct(Direction direction) {
        return true;
    }

    public boolean canReceive(Direction direction) {
        return true;
    }

    @Override
    public void visit(Operator operator) {
        for (Direction facing : Direction.values()) {
            if (canConduct(facing)) {
                operator.apply(level, pos.relative(facing), facing.getOpposite());
            }
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + pos + "]";
    }
}
