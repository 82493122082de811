// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.util.LevelUtils (only what the stand-in host uses).
package com.refinedmods.refinedstorage.util;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;

public final class LevelUtils {
    private static final Map<UUID, Integer> NO_PERMISSION_MESSAGES = new ConcurrentHashMap<>();

    private LevelUtils() {
    }

    /**
     * RS tells the player "You don't have permission" in chat. The stand-in has no chat; it counts the
     * messages per player so a host test can see one was sent.
     */
    public static void sendNoPermissionMessage(Player player) {
        NO_PERMISSION_MESSAGES.merge(player.m_20148_(), 1, Integer::sum);
    }

    /** Host: how many no-permission messages {@code player} was sent. */
    public static int noPermissionMessages(UUID player) {
        return NO_PERMISSION_MESSAGES.getOrDefault(player, 0);
    }
}
