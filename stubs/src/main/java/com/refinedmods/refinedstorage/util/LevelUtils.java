// Stand-in for RS 1.12.4's LevelUtils.
package com.refinedmods.refinedstorage.util;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.world.entity.player.Player;

public final class LevelUtils {
    private static final Map<UUID, Integer> NO_PERMISSION_MESSAGES = new ConcurrentHashMap<>();


    public static void sendNoPermissionMessage(Player player) { NO_PERMISSION_MESSAGES.merge(player.m_20148_(), 1, Integer::sum); }

    /** Host: how many no-permission messages {@code player} was sent. */
    public static int noPermissionMessages(UUID player) { return NO_PERMISSION_MESSAGES.getOrDefault(player, 0); }
}
