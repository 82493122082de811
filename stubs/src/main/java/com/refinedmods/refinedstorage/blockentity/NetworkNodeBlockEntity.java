// Stand-in for RS 1.12.4's NetworkNodeBlockEntity.
package com.refinedmods.refinedstorage.blockentity;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.node.INetworkNodeProxy;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNode;
import com.refinedmods.refinedstorage.blockentity.data.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class NetworkNodeBlockEntity<N extends NetworkNode> extends BaseBlockEntity implements INetworkNodeProxy<N> {
    public static final BlockEntitySynchronizationParameter<Integer, NetworkNodeBlockEntity<?>> REDSTONE_MODE =
        new BlockEntitySynchronizationParameter<>(new ResourceLocation("refinedstorage", "redstone_mode"));
    public static final BlockEntitySynchronizationSpec SPEC = BlockEntitySynchronizationSpec.builder().addWatchedParameter(REDSTONE_MODE).build();
    private N removedNode;

    protected NetworkNodeBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, BlockEntitySynchronizationSpec spec, Class<N> nodeClass) {
        super(type, pos, state, spec);
    }

    public abstract N createNode(Level level, BlockPos pos);

    @SuppressWarnings("unchecked")
    public N getNode() {
        if (isRemoved() && removedNode != null) {
            return removedNode;
        }
        return (N) API.instance().getNetworkNodeManager((ServerLevel) getLevel()).computeIfAbsent(getBlockPos(), pos -> createNode(getLevel(), pos));
    }

    public N getRemovedNode() { return removedNode; }

    @Override
    public void clearRemoved() {
        super.clearRemoved();
        if (getLevel() instanceof ServerLevel) {
            getNode();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onRemovedNotDueToChunkUnload() {
        if (getLevel() instanceof ServerLevel level) {
            removedNode = (N) API.instance().getNetworkNodeManager(level).remove(getBlockPos());
            INetwork network = removedNode == null ? null : removedNode.getNetwork();
            if (network != null) {
                network.getNodeGraph().invalidate(Action.PERFORM, network.getLevel(), network.getPosition());
            }
        }
    }
}
