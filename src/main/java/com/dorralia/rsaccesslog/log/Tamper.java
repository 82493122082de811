package com.dorralia.rsaccesslog.log;

import com.dorralia.rsaccesslog.RSAccessLog;
import com.dorralia.rsaccesslog.block.AccessLogNetworkNode;
import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.blockentity.ControllerBlockEntity;
import com.refinedmods.refinedstorage.util.NetworkUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.level.BlockEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Notes which player is placing or breaking a block, so that nodes connecting
 * to or dropping off a network in the same moment can be logged under that
 * player's name.
 */
public final class Tamper {
    private Tamper() {
    }

    /**
     * Added to level.m_46467_() when a controller is placed. A waiting controller counts as
     * expired once that value passes the sum, and is then neither logged nor kept by reset.
     */
    private static final long CONTROLLER_TICKS = 200L;

    /** A controller that was just placed, waiting for its network to connect nodes. */
    private record PlacedController(Player player, Level level, Item block, long until) {
        /**
         * The comparison is strictly greater, so an entry still counts at exactly its until value.
         */
        boolean expired() {
            return level.m_46467_() > until;
        }
    }

    // The player and block being broken, taken from the break event.
    @Nullable private static Player breaker;
    @Nullable private static Level brokenLevel;
    @Nullable private static BlockPos broken;
    @Nullable private static Block brokenType;
    @Nullable private static Item brokenBlock;
    @Nullable private static INetwork brokenNetwork;
    /**
     * These are taken when the break is noted. cutting reads this stored value, not the network's
     * state when the node later drops off.
     */
    private static boolean brokenWatched;
    /**
     * True when the broken position is the network's own position. tookOff then reports no cut-off
     * nodes for this break.
     */
    private static boolean brokenController;
    // One entry each per break: the node itself, and whatever it cut off.
    private static boolean brokeWritten;
    private static boolean cutOffWritten;

    // The player placing a block, and the networks that connected while it was placed.
    @Nullable private static Player placer;
    @Nullable private static BlockPos placed;
    @Nullable private static Item placedBlock;
    /**
     * This is an identity set, so a network is counted once per placing however many of its nodes
     * connect, and equals() plays no part.
     */
    private static final Set<INetwork> CONNECTED = Collections.newSetFromMap(new IdentityHashMap<>());

    // Controllers placed moments ago, by position.
    private static final Map<GlobalPos, PlacedController> CONTROLLERS = new HashMap<>();

    // Nodes whose chunk is unloading; their next connect is not a placing.
    private static final Set<AccessLogNetworkNode> UNLOADED = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Overwrites the noted break rather than adding to it, so only the latest break is known until
     * reset.
     */
    public static void breaking(BlockEvent.BreakEvent event) {
        try {
            // A fake player is some mod breaking something on nobody's behalf.
            if (!(event.getLevel() instanceof ServerLevel level)
                || event.getPlayer() == null || event.getPlayer() instanceof FakePlayer) {
                return;
            }

            INetworkNode node = NetworkUtils.getNodeFromBlockEntity(level.m_7702_(event.getPos()));

            // A block with no network node leaves any earlier noted break as it was.
            if (node == null) {
                return;
            }

            breaker = event.getPlayer();
            brokenLevel = level;
            broken = event.getPos().m_7949_();
            brokenType = event.getState().m_60734_();
            brokenBlock = brokenType.m_5456_();
            brokenNetwork = node.getNetwork();
            brokenWatched = brokenNetwork != null && AccessLogs.watched(brokenNetwork);
            // This is checked while the block still stands, against the network's own position.
            brokenController = brokenNetwork != null && isController(brokenNetwork, level, broken);
            brokeWritten = false;
            cutOffWritten = false;
        } catch (RuntimeException e) {
            RSAccessLog.LOGGER.error("Couldn't note a break for the access log", e);
        }
    }

    private static boolean isController(INetwork network, Level level, BlockPos pos) {
        return network.getLevel() == level && pos.equals(network.getPosition());
    }

    /**
     * Must run before placed for the same event, since placed logs nothing unless placer, placed
     * and placedBlock are set. Clearing first drops networks gathered by an earlier placing that
     * never finished.
     */
    public static void placing(BlockEvent.EntityPlaceEvent event) {
        if (event.getLevel() instanceof ServerLevel && event.getEntity() instanceof Player player
            && !(player instanceof FakePlayer)) {
            CONNECTED.clear();
            placer = player;
            placed = event.getPos().m_7949_();
            placedBlock = event.getPlacedBlock().m_60734_().m_5456_();
        }
    }

    /**
     * Writes one CONNECTED entry for each network gathered since placing. All of them share one
     * timestamp.
     */
    public static void placed(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        try {
            // A cancelled placing logs nothing, but the finally block still clears the state.
            if (event.isCanceled() || placer == null || placed == null || placedBlock == null) {
                return;
            }

            long now = System.currentTimeMillis();

            for (INetwork network : CONNECTED) {
                if (network.getLevel() instanceof ServerLevel networkLevel) {
                    AccessLogData.get(networkLevel)
                        .event(network, placer, Source.CONNECTED, placedBlock, placed, now);
                }
            }

            // A controller's network connects its nodes later, so note who placed it.
            if (level.m_7702_(placed) instanceof ControllerBlockEntity) {
                // Keyed by dimension and position so that connected can find it from
                // network.getPosition(). A later placing at the same spot replaces the entry.
                CONTROLLERS.put(
                    GlobalPos.m_122643_(level.m_46472_(), placed),
                    new PlacedController(placer, level, placedBlock, level.m_46467_() + CONTROLLER_TICKS)
                );
            }
        } catch (RuntimeException e) {
            RSAccessLog.LOGGER.error("Couldn't log who connected an Access Log", e);
        } finally {
            CONNECTED.clear();
            placer = null;
            placed = null;
            placedBlock = null;
        }
    }

    /**
     * Forgets everything the placing and breaking calls noted, and drops
     * controllers that have waited too long.
     */
    public static void reset() {
        breaker = null;
        brokenLevel = null;
        broken = null;
        brokenType = null;
        brokenBlock = null;
        brokenNetwork = null;
        brokenWatched = false;
        brokenController = false;

        placer = null;
        placed = null;
        placedBlock = null;
        CONNECTED.clear();

        if (!CONTROLLERS.isEmpty()) {
            CONTROLLERS.values().removeIf(PlacedController::expired);
        }
    }

    /** Forgets everything, including waiting controllers and unloading nodes. */
    public static void forget() {
        reset();
        CONTROLLERS.clear();
        UNLOADED.clear();
    }

    /** A node connected to a network. */
    static void connected(INetwork network, AccessLogNetworkNode node) {
        // The first connect after an unload is not logged at all. remove makes this skip happen
        // once per unload.
        if (UNLOADED.remove(node)) {
            return;
        }

        // While a player is placing, connects are only gathered. placed writes them.
        if (placer != null) {
            CONNECTED.add(network);
        } else if (!CONTROLLERS.isEmpty() && network.getLevel() instanceof ServerLevel level) {
            // remove means a controller is logged at most once, however many nodes then connect to
            // it.
            PlacedController controller = CONTROLLERS.remove(GlobalPos.m_122643_(level.m_46472_(), network.getPosition()));

            if (controller != null && !controller.expired()) {
                AccessLogData.get(level)
                    .event(network, controller.player, Source.CONNECTED, controller.block,
                        network.getPosition(), System.currentTimeMillis());
            }
        }
    }

    /** A node disconnected from a network. */
    static void disconnected(INetwork network, AccessLogNetworkNode node) {
        // An unloading chunk is not a machine leaving.
        Level level = node.getLevel();

        // A node whose position is no longer loaded is remembered, so that its next connect is
        // skipped, and nothing is logged.
        if (level != null && !level.m_46749_(node.getPos())) {
            UNLOADED.add(node);
        } else if (breaker != null && brokenLevel != null && broken != null
            && network == brokenNetwork && !brokenLevel.m_8055_(broken).m_60713_(brokenType)) {
            write(network, node);
        }
    }

    /** Who caused a change, with which block, and where. */
    record Cause(Player player, Item block, BlockPos at) {}

    static boolean tookOff(INetwork network, INetworkNode node) {
        // The broken block must be gone, must not be the controller, and must
        // not be the node itself.
        return breaker != null && brokenLevel != null && broken != null && brokenBlock != null
            && network == brokenNetwork
            && !brokenController
            && !brokenLevel.m_8055_(broken).m_60713_(brokenType)
            && (brokenLevel != node.getLevel() || !broken.equals(node.getPos()));
    }

    /** The break that cut this node off a watched network, if any. */
    @Nullable
    static Cause cutting(INetwork network, INetworkNode node) {
        // Returns null unless the network was watched when the break was noted.
        return tookOff(network, node) && brokenWatched ? new Cause(breaker, brokenBlock, broken) : null;
    }

    /** The placing in progress, if any. */
    @Nullable
    static Cause placing() {
        return placer != null && placed != null && placedBlock != null
            ? new Cause(placer, placedBlock, placed) : null;
    }

    /** Whether this network's controller is being broken. */
    static boolean breakingController(INetwork network) {
        return breaker != null && brokenController && network == brokenNetwork;
    }

    /** Notes a block at the given position as broken by the cause's player. */
    static void popping(ServerLevel level, BlockPos pos, INetwork network, Cause cause) {
        // Overwrites the noted break just as breaking does. The block type is read from the
        // current state at pos, so this must run while that block is still in place.
        breaker = cause.player();
        brokenLevel = level;
        broken = pos.m_7949_();
        brokenType = level.m_8055_(pos).m_60734_();
        brokenBlock = brokenType.m_5456_();
        brokenNetwork = network;
        brokenWatched = AccessLogs.watched(network);
        brokenController = isController(network, level, broken);
        brokeWritten = false;
        cutOffWritten = false;
    }

    /** A node was removed; logs it if it is the block being broken. */
    static void removed(INetwork network, AccessLogNetworkNode node) {
        // Levels are compared by reference. equals(broken) is false when no break is noted,
        // because broken is null then.
        if (breaker != null && brokenLevel == node.getLevel() && node.getPos().equals(broken)
            && network == brokenNetwork) {
            write(network, node);
        }
    }

    /** Logs the break, once for the node itself and once for what it cut off. */
    private static void write(INetwork network, AccessLogNetworkNode node) {
        if (breaker == null || broken == null || brokenBlock == null
            || !(network.getLevel() instanceof ServerLevel level)) {
            return;
        }

        // The node at the broken position is logged as BROKE; any other node on that network is
        // logged as CUT_OFF.
        boolean itself = brokenLevel == node.getLevel() && broken.equals(node.getPos());
        boolean written = itself ? brokeWritten : cutOffWritten;
        if (written) {
            return;
        }

        // The flag is set before the entry is written, so a write that throws is not tried again
        // for the same break.
        if (itself) {
            brokeWritten = true;
        } else {
            cutOffWritten = true;
        }

        AccessLogData.get(level).event(network, breaker,
            itself ? Source.BROKE : Source.CUT_OFF, brokenBlock, broken, System.currentTimeMillis());
    }
}
