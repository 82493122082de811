// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.network.grid.handler.FluidGridHandler.
package com.refinedmods.refinedstorage.apiimpl.network.grid.handler;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.grid.handler.IFluidGridHandler;
import com.refinedmods.refinedstorage.api.network.security.Permission;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.util.NetworkUtils;
import com.refinedmods.refinedstorage.util.StackUtils;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

/** Moves fluids between a fluid grid's network and buckets. */
public class FluidGridHandler implements IFluidGridHandler {
    private static final int BUCKET = 1000;

    private final INetwork network;

    public FluidGridHandler(INetwork network) {
        this.network = network;
    }

    @Override
    public void onExtract(ServerPlayer player, UUID id, boolean shift) {
        FluidStack stack = network.getFluidStorageCache().getList().get(id);
        if (stack == null || stack.getAmount() < BUCKET
            || !network.getSecurityManager().hasPermission(Permission.EXTRACT, player) || !network.canRun()) {
            return;
        }
        NetworkUtils.extractBucketFromPlayerInventoryOrNetwork(player, network, bucket -> {
            network.getFluidStorageTracker().changed(player, StackUtils.copy(stack, stack.getAmount()));
            FluidStack extracted = network.extractFluid(stack, BUCKET, Action.PERFORM);
            ItemStack filled = StackUtils.fill(extracted);
            ItemStack container = filled.m_41619_() ? bucket : filled;
            if (shift) {
                if (!player.getInventory().add(container.m_41777_())) {
                    player.drop(container, false);
                }
            } else {
                player.f_36096_.setCarried(container);
            }
        });
        network.getNetworkItemManager().drainEnergy(player, 0);
    }

    @Override
    public ItemStack onInsert(ServerPlayer player, ItemStack container) {
        if (!network.getSecurityManager().hasPermission(Permission.INSERT, player) || !network.canRun()) {
            return container;
        }
        StackUtils.Drained simulated = StackUtils.getFluid(container, true);
        FluidStack fluid = simulated.fluid();
        if (!fluid.isEmpty() && network.insertFluid(fluid, fluid.getAmount(), Action.SIMULATE).isEmpty()) {
            network.getFluidStorageTracker().changed(player, StackUtils.copy(fluid, fluid.getAmount()));
            StackUtils.Drained drained = StackUtils.getFluid(container, false);
            network.insertFluid(drained.fluid(), drained.fluid().getAmount(), Action.PERFORM);
            network.getNetworkItemManager().drainEnergy(player, 0);
            return drained.container();
        }
        return container;
    }

    @Override
    public void onInsertHeldContainer(ServerPlayer player) {
        player.f_36096_.setCarried(onInsert(player, player.f_36096_.m_142621_()));
    }
}
