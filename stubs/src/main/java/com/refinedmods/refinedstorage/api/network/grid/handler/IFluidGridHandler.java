// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.network.grid.handler.IFluidGridHandler.
package com.refinedmods.refinedstorage.api.network.grid.handler;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public interface IFluidGridHandler {
    void onExtract(ServerPlayer player, UUID id, boolean shift);

    ItemStack onInsert(ServerPlayer player, ItemStack container);

    void onInsertHeldContainer(ServerPlayer player);
}
