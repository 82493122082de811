// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.network.grid.handler.IItemGridHandler.
package com.refinedmods.refinedstorage.api.network.grid.handler;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public interface IItemGridHandler {
    int EXTRACT_HALF = 1;
    int EXTRACT_SINGLE = 2;
    int EXTRACT_SHIFT = 4;

    void onExtract(ServerPlayer player, ItemStack stack, int preferredSlot, int flags);

    void onExtract(ServerPlayer player, UUID id, int preferredSlot, int flags);

    ItemStack onInsert(ServerPlayer player, ItemStack stack, boolean single);

    void onInsertHeldItem(ServerPlayer player, boolean single);
}
