// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.network.item.INetworkItemManager.
package com.refinedmods.refinedstorage.api.network.item;

import net.minecraft.world.entity.player.Player;

/** Network items (wireless grids); only energy draining is used here. */
public interface INetworkItemManager {
    void drainEnergy(Player player, int energy);
}
