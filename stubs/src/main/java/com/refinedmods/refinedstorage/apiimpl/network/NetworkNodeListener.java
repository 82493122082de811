// Stand-in for RS 1.12.4's NetworkNodeListener.
package com.refinedmods.refinedstorage.apiimpl.network;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.api.network.security.Permission;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.util.*;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.level.BlockEvent;

public final class NetworkNodeListener {
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent e) {
        if (!(e.getLevel() instanceof Level level) || level.f_46443_ || !(e.getEntity() instanceof Player player)
            || NetworkUtils.getNodeFromBlockEntity(level.m_7702_(e.getPos())) == null) {
            return;
        }
        INetwork first = null;
        for (Direction facing : Direction.values()) {
            INetworkNode node = NetworkUtils.getNodeFromBlockEntity(level.m_7702_(e.getPos().relative(facing)));
            if (node != null && node.getNetwork() != null) {
                if (!node.getNetwork().getSecurityManager().hasPermission(Permission.BUILD, player)) {
                    LevelUtils.sendNoPermissionMessage(player);
                    e.setCanceled(true);
                    return;
                }
                first = first == null ? node.getNetwork() : first;
            }
        }
        if (first != null) {
            first.getNodeGraph().invalidate(Action.PERFORM, first.getLevel(), first.getPosition());
        }
    }

    public static void onBlockBreak(BlockEvent.BreakEvent e) {
        if (e.getLevel() instanceof Level level && !level.f_46443_) {
            INetworkNode node = NetworkUtils.getNodeFromBlockEntity(level.m_7702_(e.getPos()));
            if (node != null && node.getNetwork() != null && !node.getNetwork().getSecurityManager().hasPermission(Permission.BUILD, e.getPlayer())) {
                LevelUtils.sendNoPermissionMessage(e.getPlayer());
                e.setCanceled(true);
            }
        }
    }
}
