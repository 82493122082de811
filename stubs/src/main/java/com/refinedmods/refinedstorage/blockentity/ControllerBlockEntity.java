// Stand-in for RS 1.12.4's ControllerBlockEntity (a creative controller).
package com.refinedmods.refinedstorage.blockentity;

import com.refinedmods.refinedstorage.RS;
import com.refinedmods.refinedstorage.api.network.*;
import com.refinedmods.refinedstorage.api.network.node.INetworkNodeProxy;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.apiimpl.network.Network;
import com.refinedmods.refinedstorage.apiimpl.network.node.RootNetworkNode;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public class ControllerBlockEntity extends BaseBlockEntity implements INetworkNodeProxy<RootNetworkNode> {
    private INetwork removedNetwork;

    public ControllerBlockEntity(BlockPos pos, BlockState state) {
        super(RS.CONTROLLER_BLOCK_ENTITY, pos, state, NetworkNodeBlockEntity.SPEC);
    }

    public INetwork getNetwork() {
        if (isRemoved() && removedNetwork != null) {
            return removedNetwork;
        }
        INetworkManager manager = API.instance().getNetworkManager((ServerLevel) getLevel());
        if (manager.getNetwork(getBlockPos()) == null) {
            // The network gets no type here, unlike Refined Storage, which passes the controller's
            // normal or creative type.
            manager.setNetwork(getBlockPos(), new Network(getLevel(), getBlockPos()));
        }
        return manager.getNetwork(getBlockPos());
    }

    public RootNetworkNode getNode() { return ((Network) getNetwork()).getRoot(); }

    @Override
    public void clearRemoved() {
        super.clearRemoved();
        if (getLevel() instanceof ServerLevel) {
            getNetwork();
        }
    }

    public void onRemovedNotDueToChunkUnload() {
        if (getLevel() instanceof ServerLevel level) {
            INetworkManager manager = API.instance().getNetworkManager(level);
            removedNetwork = manager.getNetwork(getBlockPos());
            manager.removeNetwork(getBlockPos());
            if (removedNetwork != null) {
                removedNetwork.onRemoved();
            }
        }
    }
}
