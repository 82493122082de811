package com.dorralia.rsaccesslog.log;

import com.dorralia.rsaccesslog.block.AccessLogBlockEntity;
import com.dorralia.rsaccesslog.net.GridLogStateMessage;
import com.dorralia.rsaccesslog.net.LogNetwork;
import com.dorralia.rsaccesslog.net.OpenLogMessage;
import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.grid.INetworkAwareGrid;
import com.refinedmods.refinedstorage.api.network.security.Permission;
import com.refinedmods.refinedstorage.container.GridContainerMenu;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * Server-side helpers for grid-initiated log access.
 *
 * Permission is checked through the network's security manager.
 */
public final class GridLogs {

    /** The reach allowed to an Access Log block. */
    private static final double REACH_PADDING = 3.5;

    /** How long, in ticks, an open told to a client stays valid. */
    private static final long OPENED_TICKS = 200;

    /** The blocks each player was last told to open, and the tick they were told so, to check an answer against. */
    private static final Map<UUID, Opened> OPENED = new HashMap<>();

    /**
     * Status codes of a Found. Only OK comes with a log, data and network.
     */
    public static final byte OK = 0;
    public static final byte NO_GRID = 1;
    public static final byte NO_LOG = 2;
    public static final byte NO_NETWORK = 3;
    public static final byte BUSY = 4;
    public static final byte NO_PERMISSION = 5;

    private record Opened(ResourceKey<Level> dimension, BlockPos pos, long time) {

        /**
         * Valid only in the same dimension, at the same position, and up to OPENED_TICKS after the
         * open was told. E.g. an open told at tick 1000 holds until tick 1200.
         */
        boolean is(Level level, BlockPos block) {
            return dimension.equals(level.m_46472_())
                && pos.equals(block)
                && level.m_46467_() - time <= OPENED_TICKS;
        }
    }

    private GridLogs() {
    }

    public record Found(byte status, @Nullable NetworkLog log, @Nullable AccessLogData data,
                        @Nullable INetwork network) {

        Found(byte status) {
            this(status, null, null, null);
        }
    }

    /**
     * Find the log of the network the player has a grid open on. The network must be watched by
     * an Access Log and the player allowed to modify it.
     */
    public static Found forGrid(ServerPlayer player) {
        if (!(player.f_36096_ instanceof GridContainerMenu menu)) {
            return new Found(NO_GRID);
        }

        INetwork network = networkOf(menu);

        // A null network is not refused here. found() turns it into NO_NETWORK.
        if (network != null && !AccessLogs.watched(network)) {
            return new Found(NO_LOG);
        }

        // Checked after the watch, so an unwatched network answers NO_LOG whatever the player's
        // permission.
        if (network != null && !network.getSecurityManager().hasPermission(Permission.MODIFY, player)) {
            return new Found(NO_PERMISSION);
        }

        return found(network);
    }

    /**
     * Tell the client to open the log of the Access Log block at {@code pos}. The block is
     * remembered and checked against when the request comes back.
     */
    public static void opened(ServerPlayer player, BlockPos pos) {
        Level level = player.m_9236_();
        // Only the last block told is kept for each player. A second open replaces the first.
        OPENED.put(player.m_20148_(), new Opened(level.m_46472_(), pos.m_7949_(), level.m_46467_()));
        LogNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new OpenLogMessage(pos));
    }

    /** Find the log of the network of the Access Log block {@code player} was last told to open, if it is in reach. */
    public static Found forBlock(ServerPlayer player, BlockPos pos) {
        Level level = player.m_9236_();
        // Removed before any check, so each open can be answered only once, whether it passes or
        // fails.
        Opened opened = OPENED.remove(player.m_20148_());

        // Every failure here, an expired or mismatched open included, answers NO_NETWORK.
        if (opened == null || !opened.is(level, pos)
            || !level.m_46749_(pos) || !player.canReach(pos, REACH_PADDING)
            || !(level.m_7702_(pos) instanceof AccessLogBlockEntity logBlock)) {
            return new Found(NO_NETWORK);
        }

        // Unlike forGrid(), there is no watched check on this network.
        INetwork network = logBlock.getNode().getNetwork();

        if (network != null && !network.getSecurityManager().hasPermission(Permission.MODIFY, player)) {
            return new Found(NO_PERMISSION);
        }

        return found(network);
    }

    private static Found found(@Nullable INetwork network) {
        if (network == null || !(network.getLevel() instanceof ServerLevel level)) {
            return new Found(NO_NETWORK);
        }

        AccessLogData data = AccessLogData.get(level);

        // A network's first request can come before its first event does
        return new Found(OK, data.start(network.getPosition(), System.currentTimeMillis()), data, network);
    }

    /**
     * Whether {@code player} may still read the log of {@code network}: through the grid they
     * have open, or through the Access Log block at {@code block} in reach, and with permission
     * to modify the network.
     */
    static boolean reads(ServerPlayer player, INetwork network, @Nullable GlobalPos block) {
        INetwork on = null;

        if (block == null) {
            if (player.f_36096_ instanceof GridContainerMenu menu) {
                on = networkOf(menu);
            }
        } else {
            Level level = player.m_9236_();

            // The block must be in the player's current dimension.
            if (level.m_46472_().equals(block.m_122640_()) && level.m_46749_(block.m_122646_())
                && player.canReach(block.m_122646_(), REACH_PADDING)
                && level.m_7702_(block.m_122646_()) instanceof AccessLogBlockEntity logBlock) {
                on = logBlock.getNode().getNetwork();
            }
        }

        // Compared by identity. A grid or block with no network leaves on as null, which never
        // matches.
        return on == network && network.getSecurityManager().hasPermission(Permission.MODIFY, player);
    }

    public static void forget(UUID player) {
        OPENED.remove(player);
    }

    public static void forgetAll() {
        OPENED.clear();
    }

    private static @Nullable INetwork networkOf(GridContainerMenu menu) {
        return menu.getGrid() instanceof INetworkAwareGrid grid ? grid.getNetwork() : null;
    }

    /**
     * Tell a player whether the grid they have open is watched, when that has changed.
     *
     * @param told the state last told
     * @return the state now, for the next call to check against
     */
    public static int tellLogState(GridContainerMenu menu, int told) {
        // Not a server player: nothing is sent and the told state is kept.
        if (!(menu.getPlayer() instanceof ServerPlayer player)) {
            return told;
        }

        INetwork network = networkOf(menu);
        // Kept as 1 or 0, so the caller can store the state as an int and pass it back.
        int watched = network != null && AccessLogs.watched(network) ? 1 : 0;

        // Only a change is sent, measured against the state the caller passed back from the last
        // call.
        if (watched != told) {
            LogNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new GridLogStateMessage(menu.f_38840_, watched == 1));
        }

        return watched;
    }
}
