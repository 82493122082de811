// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.blockentity.ControllerBlockEntity (a creative controller).
package com.refinedmods.refinedstorage.blockentity;

import com.refinedmods.refinedstorage.RS;
import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.INetworkManager;
import com.refinedmods.refinedstorage.api.network.node.INetworkNodeProxy;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.apiimpl.network.Network;
import com.refinedmods.refinedstorage.apiimpl.network.node.RootNetworkNode;
import com.refinedmods.refinedstorage.blockentity.data.BlockEntitySynchronizationSpec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/** The controller: its network lives in the level's network manager at this position. */
public class ControllerBlockEntity extends BaseBlockEntity implements INetworkNodeProxy<RootNetworkNode> {
    public static final BlockEntitySynchronizationSpec SPEC = BlockEntitySynchronizationSpec.builder()
        .addWatchedParameter(NetworkNodeBlockEntity.REDSTONE_MODE)
        .build();

    @Nullable
    private INetwork removedNetwork;
    @Nullable
    private Network clientNetwork;

    public ControllerBlockEntity(BlockPos pos, BlockState state) {
        super(RS.CONTROLLER_BLOCK_ENTITY, pos, state, SPEC);
    }

    /** The network (made and stored if the manager has none at this position). */
    public INetwork getNetwork() {
        if (!(getLevel() instanceof ServerLevel serverLevel)) {
            if (clientNetwork == null) {
                clientNetwork = new Network(getLevel(), getBlockPos());
            }
            return clientNetwork;
        }
        if (isRemoved() && removedNetwork != null) {
            return removedNetwork;
        }
        INetworkManager manager = API.instance().getNetworkManager(serverLevel);
        INetwork network = manager.getNetwork(getBlockPos());
        if (network == null) {
            network = new Network(serverLevel, getBlockPos());
            manager.setNetwork(getBlockPos(), network);
            manager.markForSaving();
        }
        return network;
    }

    @Nullable
    public INetwork getRemovedNetwork() {
        return removedNetwork;
    }

    @Override
    public RootNetworkNode getNode() {
        return ((Network) getNetwork()).getRoot();
    }

    @Override
    public void clearRemoved() {
        super.clearRemoved();
        if (getLevel() instanceof ServerLevel) {
            getNetwork();
        }
    }

    @Override
    public void onRemovedNotDueToChunkUnload() {
        super.onRemovedNotDueToChunkUnload();
        if (getLevel() instanceof ServerLevel serverLevel) {
            INetworkManager manager = API.instance().getNetworkManager(serverLevel);
            INetwork network = manager.getNetwork(getBlockPos());
            removedNetwork = network;
            manager.removeNetwork(getBlockPos());
            manager.markForSaving();
            if (network != null) {
                network.onRemoved();
            }
        }
    }
}
