// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.network.node.RootNetworkNode (the controller's node).
package com.refinedmods.refinedstorage.apiimpl.network.node;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.INetworkNodeVisitor;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** The controller's node: always on its own network, looking at all six neighbours. Not a NetworkNode. */
public class RootNetworkNode implements INetworkNode, INetworkNodeVisitor {
    public static final ResourceLocation ID = new ResourceLocation("refinedstorage", "root");

    private final INetwork network;
    private final Level level;
    private final BlockPos pos;

    public RootNetworkNode(INetwork network, Level level, BlockPos pos) {
        this.network = network;
        this.level = level;
        this.pos = pos;
    }

    @Override
    public int getEnergyUsage() {
        return 0;
    }

    @Override
    public void onConnected(INetwork network) {
    }

    @Override
    public void onDisconnected(INetwork network) {
    }

    @Override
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

    @Override
    public ResourceLocation getId() {
        return ID;
    }

    @Override
    public CompoundTag write(CompoundTag tag) {
        return tag;
    }

    @Override
    public void markDirty() {
    }

    @Override
    public void setOwner(@Nullable UUID owner) {
    }

    @Override
    @Nullable
    public UUID getOwner() {
        return null;
    }

    @Override
    public void visit(Operator operator) {
        for (Direction facing : Direction.values()) {
            operator.apply(level, pos.relative(facing), facing.getOpposite());
        }
    }
}
