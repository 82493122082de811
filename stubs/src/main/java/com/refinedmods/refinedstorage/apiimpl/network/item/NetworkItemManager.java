// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.network.item.NetworkItemManager.
package com.refinedmods.refinedstorage.apiimpl.network.item;

import com.refinedmods.refinedstorage.api.network.item.INetworkItemManager;

import net.minecraft.world.entity.player.Player;

/** Network items (wireless grids). Nothing here is wireless, so no item draws energy. */
public class NetworkItemManager implements INetworkItemManager {
    @Override
    public void drainEnergy(Player player, int energy) {
        // No wireless grid is held, so there is no network item to drain.
    }
}
