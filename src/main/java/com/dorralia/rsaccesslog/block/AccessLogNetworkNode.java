/*
 * Implements the Access Log device on a Refined Storage network. Its energy draw is read from
 * AccessLogConfig on each call. After the parent handles joining or leaving a network, it reports
 * that network and itself to AccessLogs.
 */
package com.dorralia.rsaccesslog.block;

import com.dorralia.rsaccesslog.AccessLogConfig;
import com.dorralia.rsaccesslog.RSAccessLog;
import com.dorralia.rsaccesslog.log.AccessLogs;
import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNode;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/**
 * The Access Log device. It takes the configured energy from its network and tells the logs
 * when it joins or leaves a network.
 */
public final class AccessLogNetworkNode extends NetworkNode {
    /**
     * Must match the ID used for the factory registered in RSAccessLog.setUp, which rebuilds saved
     * nodes from their tags.
     */
    public static final ResourceLocation ID = new ResourceLocation(RSAccessLog.MOD_ID, "access_log");

    public AccessLogNetworkNode(Level level, BlockPos pos) {
        super(level, pos);
    }

    @Override
    public int getEnergyUsage() {
        // Read on each call, so the current config value is what the network charges.
        return AccessLogConfig.ENERGY_USAGE.get();
    }

    @Override
    public ResourceLocation getId() {
        return ID;
    }

    @Override
    public void onConnected(INetwork network) {
        super.onConnected(network);
        // The parent's connect handling runs first, then the log is told which network this node
        // joined.
        AccessLogs.connected(network, this);
    }

    @Override
    public void onDisconnected(INetwork network) {
        super.onDisconnected(network);
        AccessLogs.disconnected(network, this);
    }
}
