// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.network.NetworkListener.
package com.refinedmods.refinedstorage.apiimpl.network;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.apiimpl.API;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.TickEvent;

/**
 * Updates every network once a tick. RS does this at each level's tick end, which comes after the
 * server tick's START listeners; the stand-in runs it as the last START listener.
 */
public final class NetworkListener {
    private NetworkListener() {
    }

    public static void onServerTick(TickEvent.ServerTickEvent e) {
        if (e.phase != TickEvent.Phase.START || e.getServer() == null) {
            return;
        }
        for (ServerLevel level : e.getServer().getAllLevels()) {
            for (INetwork network : API.instance().getNetworkManager(level).all()) {
                network.update();
            }
        }
    }
}
