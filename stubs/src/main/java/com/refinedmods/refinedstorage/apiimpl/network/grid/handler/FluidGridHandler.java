// Stand-in for RS 1.12.4's FluidGridHandler.
package com.refinedmods.refinedstorage.apiimpl.network.grid.handler;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.security.Permission;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.util.*;
import java.util.UUID;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import net.minecraftforge.fluids.FluidStack;

public class FluidGridHandler {
    private final INetwork network;

    public FluidGridHandler(INetwork network) { this.network = network; }

    public void onExtract(ServerPlayer player, UUID id, boolean shift) {
        FluidStack stack = network.getFluidStorageCache().getList().get(id);
        if (stack == null || stack.getAmount() < 1000 || !network.getSecurityManager().hasPermission(Permission.EXTRACT, player)) {
            return;
        }
        NetworkUtils.extractBucketFromPlayerInventoryOrNetwork(player, network, bucket -> {
            ItemStack filled = StackUtils.fill(network.extractFluid(stack, 1000, Action.PERFORM));
            if (shift) {
                StackUtils.give(player, filled.m_41619_() ? bucket : filled);
            } else {
                player.f_36096_.setCarried(filled.m_41619_() ? bucket : filled);
            }
        });
    }

    public ItemStack onInsert(ServerPlayer player, ItemStack container) {
        if (!network.getSecurityManager().hasPermission(Permission.INSERT, player)) {
            return container;
        }
        FluidStack fluid = StackUtils.getFluid(container);
        if (fluid.isEmpty() || !network.insertFluid(fluid, fluid.getAmount(), Action.SIMULATE).isEmpty()) {
            return container;
        }
        network.insertFluid(fluid, fluid.getAmount(), Action.PERFORM);
        // Always an empty bucket here; RS returns the container as its fluid handler leaves it
        // after draining.
        return new ItemStack(Items.f_42446_);
    }

    public void onInsertHeldContainer(ServerPlayer player) { player.f_36096_.setCarried(onInsert(player, player.f_36096_.m_142621_())); }
}
