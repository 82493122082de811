// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.network.NetworkNodeListener.
package com.refinedmods.refinedstorage.apiimpl.network;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.api.network.security.Permission;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.util.LevelUtils;
import com.refinedmods.refinedstorage.util.NetworkUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.level.BlockEvent;

/** A player placing or breaking a network block: BUILD permission, and a placed node joins its neighbour's network. */
public final class NetworkNodeListener {
    private NetworkNodeListener() {
    }

    public static void onBlockPlace(BlockEvent.EntityPlaceEvent e) {
        if (!(e.getLevel() instanceof Level level) || level.f_46443_ || !(e.getEntity() instanceof Player player)) {
            return;
        }
        INetworkNode placed = NetworkUtils.getNodeFromBlockEntity(level.m_7702_(e.getPos()));
        if (placed == null) {
            return;
        }
        for (Direction facing : Direction.values()) {
            INetworkNode node = NetworkUtils.getNodeFromBlockEntity(level.m_7702_(e.getPos().relative(facing)));
            if (node != null && node.getNetwork() != null
                && !node.getNetwork().getSecurityManager().hasPermission(Permission.BUILD, player)) {
                LevelUtils.sendNoPermissionMessage(player);
                e.setCanceled(true);
                return;
            }
        }
        discoverNode(level, e.getPos());
        placed.setOwner(player.m_36316_().getId());
    }

    /** The first neighbour on a network has that network scan its graph again. */
    private static void discoverNode(Level level, BlockPos pos) {
        for (Direction facing : Direction.values()) {
            INetworkNode node = NetworkUtils.getNodeFromBlockEntity(level.m_7702_(pos.relative(facing)));
            if (node != null && node.getNetwork() != null) {
                INetwork network = node.getNetwork();
                network.getNodeGraph().invalidate(Action.PERFORM, network.getLevel(), network.getPosition());
                return;
            }
        }
    }

    public static void onBlockBreak(BlockEvent.BreakEvent e) {
        if (!(e.getLevel() instanceof Level level) || level.f_46443_) {
            return;
        }
        INetworkNode node = NetworkUtils.getNodeFromBlockEntity(level.m_7702_(e.getPos()));
        if (node != null && node.getNetwork() != null && e.getPlayer() != null
            && !node.getNetwork().getSecurityManager().hasPermission(Permission.BUILD, e.getPlayer())) {
            LevelUtils.sendNoPermissionMessage(e.getPlayer());
            e.setCanceled(true);
        }
    }
}
