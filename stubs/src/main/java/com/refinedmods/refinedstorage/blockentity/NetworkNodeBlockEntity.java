// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.blockentity.NetworkNodeBlockEntity.
package com.refinedmods.refinedstorage.blockentity;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.api.network.node.INetworkNodeManager;
import com.refinedmods.refinedstorage.api.network.node.INetworkNodeProxy;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNode;
import com.refinedmods.refinedstorage.blockentity.data.BlockEntitySynchronizationParameter;
import com.refinedmods.refinedstorage.blockentity.data.BlockEntitySynchronizationSpec;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** A block entity whose network node lives in its level's node manager. */
public abstract class NetworkNodeBlockEntity<N extends NetworkNode> extends BaseBlockEntity implements INetworkNodeProxy<N> {
    public static final BlockEntitySynchronizationParameter<Integer, NetworkNodeBlockEntity<?>> REDSTONE_MODE =
        new BlockEntitySynchronizationParameter<>(new ResourceLocation("refinedstorage", "redstone_mode"),
            blockEntity -> blockEntity.redstoneMode, (blockEntity, value) -> blockEntity.redstoneMode = value);

    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkNodeBlockEntity.class);

    private final Class<N> nodeClass;
    @Nullable
    private N clientNode;
    @Nullable
    private N removedNode;
    private int redstoneMode;

    protected NetworkNodeBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state,
                                     BlockEntitySynchronizationSpec spec, Class<N> nodeClass) {
        super(type, pos, state, spec);
        this.nodeClass = nodeClass;
    }

    public abstract N createNode(Level level, BlockPos pos);

    /** The node: on the server the one in the node manager (made and stored if missing). */
    @Override
    public N getNode() {
        Level level = getLevel();
        if (!(level instanceof ServerLevel serverLevel)) {
            if (clientNode == null) {
                clientNode = createNode(level, getBlockPos());
            }
            return clientNode;
        }
        if (isRemoved() && removedNode != null) {
            return removedNode;
        }
        INetworkNodeManager manager = API.instance().getNetworkNodeManager(serverLevel);
        INetworkNode node = manager.getNode(getBlockPos());
        if (node == null || !nodeClass.isInstance(node)) {
            if (node == null) {
                LOGGER.warn("Node at {} is null, creating new node", getBlockPos());
            }
            node = createNode(level, getBlockPos());
            manager.setNode(getBlockPos(), node);
            manager.markForSaving();
        }
        return nodeClass.cast(node);
    }

    @Nullable
    public N getRemovedNode() {
        return removedNode;
    }

    @Override
    public void clearRemoved() {
        super.clearRemoved();
        if (getLevel() instanceof ServerLevel serverLevel) {
            INetworkNodeManager manager = API.instance().getNetworkNodeManager(serverLevel);
            if (manager.getNode(getBlockPos()) == null) {
                manager.setNode(getBlockPos(), createNode(serverLevel, getBlockPos()));
                manager.markForSaving();
            }
        }
    }

    @Override
    public void onRemovedNotDueToChunkUnload() {
        super.onRemovedNotDueToChunkUnload();
        if (!(getLevel() instanceof ServerLevel serverLevel)) {
            return;
        }
        INetworkNodeManager manager = API.instance().getNetworkNodeManager(serverLevel);
        INetworkNode node = manager.getNode(getBlockPos());
        removedNode = nodeClass.isInstance(node) ? nodeClass.cast(node) : null;
        manager.removeNode(getBlockPos());
        manager.markForSaving();
        INetwork network = node == null ? null : node.getNetwork();
        if (network != null) {
            network.getNodeGraph().invalidate(Action.PERFORM, network.getLevel(), network.getPosition());
        }
    }

    public int getRedstoneMode() {
        return redstoneMode;
    }
}
