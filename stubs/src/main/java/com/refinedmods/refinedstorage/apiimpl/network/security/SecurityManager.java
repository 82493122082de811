// Stand-in for RS 1.12.4's SecurityManager.
package com.refinedmods.refinedstorage.apiimpl.network.security;

import com.refinedmods.refinedstorage.api.network.security.*;
import java.util.*;
import net.minecraft.world.entity.player.Player;

public class SecurityManager implements ISecurityManager {
    private final Map<UUID, Set<Permission>> cards = new HashMap<>();

    public boolean hasPermission(Permission permission, Player player) {
        Set<Permission> card = cards.get(player.m_20148_());
        return card == null || card.contains(permission);
    }

    /** Host: {@code player}'s card; null takes it away. */
    public void setPermissions(UUID player, Set<Permission> permissions) {
        if (permissions == null) {
            cards.remove(player);
        } else {
            cards.put(player, Set.copyOf(permissions));
        }
    }
}
