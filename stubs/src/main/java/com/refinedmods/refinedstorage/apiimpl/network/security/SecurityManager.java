// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.apiimpl.network.security.SecurityManager.
package com.refinedmods.refinedstorage.apiimpl.network.security;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.security.ISecurityManager;
import com.refinedmods.refinedstorage.api.network.security.Permission;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * A network's security: a player without a card may do everything. The host gives a player a card with
 * {@link #setPermissions} (standing in for a security card in a security manager block).
 */
public class SecurityManager implements ISecurityManager {
    private final INetwork network;
    private final Map<UUID, Set<Permission>> cards = new HashMap<>();

    public SecurityManager(INetwork network) {
        this.network = network;
    }

    @Override
    public boolean hasPermission(Permission permission, Player player) {
        Set<Permission> card = cards.get(player.m_20148_());
        return card == null || card.contains(permission);
    }

    @Override
    public void invalidate() {
        // The cards are set by the host directly; there are no security card nodes to read.
    }

    /** Host: gives {@code player} a card with exactly these permissions; null takes the card away. */
    public void setPermissions(UUID player, @Nullable Set<Permission> permissions) {
        if (permissions == null) {
            cards.remove(player);
        } else {
            cards.put(player, permissions.isEmpty() ? EnumSet.noneOf(Permission.class) : EnumSet.copyOf(permissions));
        }
    }

    public INetwork getNetwork() {
        return network;
    }
}
