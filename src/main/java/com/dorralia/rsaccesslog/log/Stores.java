package com.dorralia.rsaccesslog.log;

import com.dorralia.rsaccesslog.RSAccessLog;
import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.grid.GridType;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.api.storage.StorageType;
import com.refinedmods.refinedstorage.api.storage.disk.IStorageDisk;
import com.refinedmods.refinedstorage.api.storage.disk.IStorageDiskProvider;
import com.refinedmods.refinedstorage.apiimpl.API;
import com.refinedmods.refinedstorage.apiimpl.network.node.GridNetworkNode;
import com.refinedmods.refinedstorage.apiimpl.network.node.diskdrive.DiskDriveNetworkNode;
import com.refinedmods.refinedstorage.apiimpl.network.node.storage.FluidStorageNetworkNode;
import com.refinedmods.refinedstorage.apiimpl.network.node.storage.StorageNetworkNode;
import com.refinedmods.refinedstorage.blockentity.DiskDriveBlockEntity;
import com.refinedmods.refinedstorage.container.DiskDriveContainerMenu;
import com.refinedmods.refinedstorage.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.items.IItemHandler;

import org.jetbrains.annotations.Nullable;

/** The storage side of the log: storage devices (disk drives, storage blocks, fluid storage
 *  blocks and crafting grids) broken, cut off, moved or connected on watched networks, and
 *  disks put into or taken out of a Disk Drive. What a device held is written along with it. */
public final class Stores {

    /** Breaks parked till {@link #flush()} settles them. */
    private static final List<Broken> BROKEN = new ArrayList<>(1);
    /** Storage that joined a network while a block was being placed, written once the
     *  placement event arrives. */
    private static final List<Joined> JOINED = new ArrayList<>(1);
    /** Storage cut off the network while its chunk was not loaded. */
    private static final Set<INetworkNode> UNLOADED = Collections.newSetFromMap(new WeakHashMap<>());
    /** Storage known to be off any network: cut off by a player, or placed alone. */
    private static final Set<INetworkNode> OUTSIDE = Collections.newSetFromMap(new WeakHashMap<>());
    /** Storage that went off a watched network, with where that network's controller stands. */
    private static final Map<INetworkNode, GlobalPos> SWITCHED_OFF = new WeakHashMap<>();
    /** How long, in ticks, a placement counts as recent. */
    private static final long RECENT_TICKS = 100L;
    /** Network blocks placed by players a moment ago. */
    private static final List<Recent> RECENT = new ArrayList<>(1);
    /** Disks taken out of a Disk Drive and still on the player's cursor. */
    private static final Map<Player, HeldDisk> DISKS_HELD
        = new WeakHashMap<>();

    /** A break, and what the device was holding when it was broken. */
    private record Broken(ServerPlayer player, ServerLevel level,
                          BlockPos pos, Block block, @Nullable BlockEntity blockEntity, INetwork network,
                          List<Held> held) {}

    /** Storage that joined a network, who caused it, and the network place it came from when
     *  it moved from another network. */
    private record Joined(INetworkNode node, INetwork network, Tamper.Cause cause,
                          @Nullable GlobalPos movedFrom) {}

    /** A block placed on a network, kept until the given game time. */
    private record Recent(Tamper.Cause cause, Level level, long until) {}

    /** What storage was holding, readable while it is still held. */
    private record Held(Source what, ItemStack store, long items, long millibuckets, int disks) {}

    /** A disk on the cursor, with the network and drive position it came from, and whether
     *  its network was recorded. */
    private record HeldDisk(ItemStack disk, INetwork network, BlockPos at, boolean recorded) {}

    private Stores() {}

    /**
     * A disk drive's disks, to be kept before a screen handles them.
     *
     * @param menu The menu about to be clicked.
     * @return The disks as they were, or none when the menu is not of a disk drive.
     */
    public static @Nullable ItemStack[] disks(DiskDriveContainerMenu menu) {
        // Any runtime failure is logged and answered with null, the same answer as a menu that is
        // not a disk drive's.
        try {
            if (!(menu.getBlockEntity() instanceof DiskDriveBlockEntity drive)) {
                return null;
            }
            DiskDriveNetworkNode node = drive.getNode();
            IItemHandler disks = node.getDisks();
            // The array is as long as the drive's slots are now; clicked compares only as far as
            // both this array and the slots after the click reach.
            ItemStack[] before = new ItemStack[disks.getSlots()];

            for (int i = 0; i < before.length; ++i) {
                before[i] = disks.getStackInSlot(i).m_41777_();
            }

            return before;
        } catch (RuntimeException e) {
            RSAccessLog.LOGGER.error(
                "Couldn't read a Disk Drive's disks for the access log", e);
            return null;
        }
    }

    /**
     * A click on a disk drive screen, handled and written. The disks kept from before the
     * click are compared with the disks after it: what appeared was put in, what went away
     * was taken out. A disk left on the cursor is followed until it lands or the menu closes.
     *
     * @param before The disks kept before the click.
     */
    public static void clicked(DiskDriveContainerMenu menu,
                               Player player, ItemStack[] before) {
        try {
            if (!(player instanceof ServerPlayer serverPlayer)
                || !(menu.getBlockEntity() instanceof DiskDriveBlockEntity drive)) {
                return;
            }

            DiskDriveNetworkNode node = drive.getNode();
            INetwork network = networkOf(node);
            boolean watched = network != null && AccessLogs.watched(network);

            // A disk already on the cursor from an earlier click.
            HeldDisk held = DISKS_HELD.remove(player);

            // The earlier disk was already taken out of DISKS_HELD, so it stays followed only if
            // it is put back below; a click that lands it ends the following.
            ItemStack cursor = menu.m_142621_();
            IItemHandler slots = node.getDisks();

            List<ItemStack> was = new ArrayList<>(3);
            List<ItemStack> now = new ArrayList<>(3);
            // Disks whose slot changed in this click.
            List<ItemStack> lifted = new ArrayList<>(1);

            // If the slot count changed between the two reads, only the slots both have in common
            // are compared.
            for (int i = 0; i < before.length && i < slots.getSlots(); ++i) {
                ItemStack after = slots.getStackInSlot(i);

                // A slot whose disk differs after the click counts as lifted, whether it was
                // emptied or swapped for another disk.
                if (!before[i].m_41619_()) {
                    was.add(before[i]);
                    if (!ItemStack.m_41728_(before[i], after)) {
                        lifted.add(before[i]);
                    }
                }
                if (!after.m_41619_()) {
                    now.add(after);
                }
            }

            // The disk held before is still on the cursor, or it went somewhere; when it went
            // and this drive is on another network, it left its own network.
            boolean stillHeld = held != null && ItemStack.m_41728_(cursor, held.disk());
            // This also holds when this drive has no network, since null differs from the held
            // disk's network. Such a disk is kept out of "was" and is written once, as taken out,
            // further down.
            boolean leftItsNetwork = held != null && !stillHeld && held.network() != network;
            // On the same network the held disk joins "was". If it landed in a slot, it pairs with
            // that slot and nothing is written, since moving within one network is no change. If
            // it went elsewhere, it is written as taken out.
            if (held != null && !leftItsNetwork) {
                was.add(held.disk());
            }

            // The cursor counts as a place of its own when it holds the earlier disk or one
            // just lifted from the drive.
            boolean onCursor = !cursor.m_41619_()
                && (stillHeld || indexOf(lifted, cursor) >= 0);
            // A disk just lifted pairs with its old slot here, so lifting writes nothing. It is
            // written when it lands on another network or when the menu closes.
            if (onCursor) {
                now.add(cursor);
            }

            long time = System.currentTimeMillis();

            // What was there and still is was not moved; what left is taken out, either from
            // where the held disk came from or from this drive.
            for (ItemStack disk : was) {
                // Each disk in "now" pairs with at most one in "was". For example, "was" [A, B]
                // and "now" [A] pairs the two A's, writes B as taken out, and writes nothing as
                // put in.
                int at = indexOf(now, disk);

                if (at >= 0) {
                    now.remove(at);
                } else if (held != null && disk == held.disk()) {
                    takenOut(serverPlayer, held, time);
                } else if (watched) {
                    disk(network, serverPlayer, Source.DISK_OUT, disk, node.getPos(), time);
                }
            }

            if (leftItsNetwork) {
                takenOut(serverPlayer, held, time);
            }

            // What is left in "now" had no match before the click, so it went in. That includes a
            // disk brought over on the cursor from another network.
            if (watched) {
                for (ItemStack disk : now) {
                    disk(network, serverPlayer, Source.DISK_IN, disk, node.getPos(), time);
                }
            }

            // A disk left on the cursor is remembered with the network and drive it came from.
            INetwork its = stillHeld ? held.network() : network;
            if (onCursor && its != null) {
                // Once any click saw its network watched, the disk stays recorded, so it is still
                // written when it leaves even if the watch ends meanwhile.
                boolean recorded = stillHeld ? held.recorded() || AccessLogs.watched(its) : watched;
                DISKS_HELD.put(player, new HeldDisk(cursor.m_41777_(),
                    its, stillHeld ? held.at() : node.getPos(), recorded));
            }
        } catch (RuntimeException e) {
            RSAccessLog.LOGGER.error(
                "Couldn't log a disk going in or out of a Disk Drive", e);
        }
    }

    /**
     * A menu closing: a disk still on the cursor is written as taken out.
     */
    public static void closed(Player player) {
        try {
            // Closing always ends the following, whether or not anything gets written.
            HeldDisk held = DISKS_HELD.remove(player);

            if (held != null && player instanceof ServerPlayer serverPlayer) {
                takenOut(serverPlayer, held, System.currentTimeMillis());
            }
        } catch (RuntimeException e) {
            RSAccessLog.LOGGER.error(
                "Couldn't log a disk taken out of a Disk Drive", e);
        }
    }

    private static void takenOut(ServerPlayer player, HeldDisk held, long now) {
        // A disk is written against the network and drive position it came from, not against where
        // the player is now.
        if (held.recorded() || AccessLogs.watched(held.network())) {
            disk(held.network(), player, Source.DISK_OUT, held.disk(), held.at(), now);
        }
    }

    /**
     * This finds the first equal disk by the same test the click uses, or -1 when there is none.
     */
    private static int indexOf(List<ItemStack> disks, ItemStack disk) {
        for (int i = 0; i < disks.size(); ++i) {
            if (ItemStack.m_41728_(disks.get(i), disk)) {
                return i;
            }
        }

        return -1;
    }

    /** One disk, written: an item disk counts the items on it, a fluid disk the millibuckets;
     *  a stack that is no storage disk is skipped. */
    private static void disk(INetwork network, ServerPlayer player,
                             Source what, ItemStack disk, BlockPos at, long now) {
        // An empty stack or an item that is no storage disk is skipped, as is a network outside a
        // server level.
        if (typeOf(disk) == null || !(network.getLevel() instanceof ServerLevel level)) {
            return;
        }

        AccessLogData.get(level).storage(
            network, player, what, disk, itemsOn(level, disk), fluidOn(level, disk), 1, at,
            null, now
        );
    }

    /**
     * A player breaking storage on a watched network. What it holds is counted now and
     * written at {@link #flush() flush}, once it is known the block is really gone.
     */
    public static void breaking(BlockEvent.BreakEvent event) {
        try {
            // Fake players are not followed, so breaks they make are never written.
            if (!(event.getLevel() instanceof ServerLevel level)
                || !(event.getPlayer() instanceof ServerPlayer player)
                || player instanceof FakePlayer) {
                return;
            }

            BlockEntity blockEntity = level.m_7702_(event.getPos());
            INetworkNode node = NetworkUtils.getNodeFromBlockEntity(blockEntity);

            if (!isStore(node)) {
                return;
            }

            INetwork network = networkOf(node);

            if (network == null || !AccessLogs.watched(network)) {
                return;
            }

            Block block = event.getState().m_60734_();
            List<Held> held = held(level, node, block,
                Source.DRIVE_BROKEN, Source.STORAGE_BROKEN, Source.GRID_BROKEN);

            // A drive with no disks in it has nothing to write, so it is not parked.
            if (held.isEmpty()) {
                return;
            }

            // A later break at the same place replaces the earlier one.
            BlockPos pos = event.getPos().m_7949_();
            // At most one break per level and place is parked. The level is compared by identity.
            BROKEN.removeIf((earlier) -> earlier.level == level && earlier.pos.equals(pos));
            BROKEN.add(new Broken(player, level, pos, block, blockEntity, network, held));
        } catch (RuntimeException e) {
            RSAccessLog.LOGGER.error(
                "Couldn't note a storage break for the access log", e);
        }
    }

    /**
     * Storage going off a network. When a player cut it off, that is written right away;
     * otherwise a watched network it left is remembered, so a later join elsewhere shows as
     * a move.
     *
     * @param network The network the node goes off.
     */
    public static void disconnected(INetworkNode node, INetwork network) {
        // Only storage devices and grids are followed; this check comes first, outside the try.
        if (!isStore(node)) {
            return;
        }

        try {
            Level level = node.getLevel();

            if (level == null) {
                return;
            }

            // The node is treated as going off a network for good only while its position is
            // loaded. Otherwise it is noted in UNLOADED, so a return onto the same network writes
            // nothing.
            boolean loaded = level.m_46749_(node.getPos());

            // Taken off the network by a tampering: noted as outside, and written against the
            // player who cut it off.
            if (loaded && Tamper.tookOff(network, node)) {
                // Noted as outside, a later join of this node is written against a placement.
                OUTSIDE.add(node);

                Tamper.Cause cut
                    = Tamper.cutting(network, node);
                if (cut != null && cut.player() instanceof ServerPlayer player
                    && network.getLevel() instanceof ServerLevel networkLevel) {
                    write(networkLevel, network, player,
                        held(level, node, block(level, node),
                            Source.STORE_CUT_OFF, Source.STORE_CUT_OFF, Source.GRID_CUT_OFF),
                        cut.at(), cut.block(), System.currentTimeMillis());
                }
                return;
            }

            if (!loaded) {
                UNLOADED.add(node);
            }

            // Remember the watched network left, unless the node's block is gone or the
            // controller itself is being broken.
            if (AccessLogs.watched(network)
                && !OUTSIDE.contains(node)
                && !Tamper.breakingController(network)
                && (!loaded || NetworkUtils.getNodeFromBlockEntity(
                    level.m_7702_(node.getPos())) == node)) {
                SWITCHED_OFF.put(node, GlobalPos.m_122643_(
                    network.getLevel().m_46472_(), network.getPosition()));
            }
        } catch (RuntimeException e) {
            RSAccessLog.LOGGER.error(
                "Couldn't log storage cut off the network", e);
        }
    }

    /**
     * Storage joining a network. During a placement it is parked until the placement event
     * arrives; otherwise storage that was outside, or moved from another network, is written
     * against a recent placement on this network.
     *
     * @param network The network the node joins.
     */
    public static void connected(INetworkNode node, INetwork network) {
        if (!isStore(node)) {
            return;
        }

        try {
            GlobalPos from = SWITCHED_OFF.remove(node);
            boolean unloaded = UNLOADED.remove(node);
            // A join counts as a move only when the controller stands somewhere other than where
            // the left network's controller stood.
            GlobalPos movedFrom = from != null && !samePlace(network, from) ? from : null;

            // Back from an unloaded chunk onto the same network: nothing changed.
            if (unloaded && movedFrom == null) {
                return;
            }

            // Storage moved from another network is treated as outside, so it gets written.
            boolean outside = OUTSIDE.contains(node) || movedFrom != null;

            Tamper.Cause placing
                = Tamper.placing();

            // During a placement the joining is parked in JOINED. It is written by placed, and
            // cleared there or at flush if no event comes.
            if (placing != null) {
                // Storage already on a network only counts when it is the placed block itself.
                if (!outside && !node.getPos().equals(placing.at())) {
                    return;
                }
                JOINED.add(new Joined(node, network, placing, movedFrom));
                return;
            }

            if (!outside) {
                return;
            }

            // The node leaves OUTSIDE even when no recent placement is found, so such a join is
            // never written later.
            OUTSIDE.remove(node);

            Tamper.Cause placed = recentPlacement(network);

            if (placed != null) {
                writeJoined(new Joined(node, network, placed, movedFrom), System.currentTimeMillis());
            }
        } catch (RuntimeException e) {
            RSAccessLog.LOGGER.error(
                "Couldn't note storage joined to the network", e);
        }
    }

    /** One joining, written: as moved away on the network it came from, when that one is
     *  watched, and as connected or placed on the network it joined, when that one is.
     *
     *  @param joined The joining.
     *  @param now Wall-clock millis, for the log line. */
    private static void writeJoined(Joined joined, long now) {
        INetworkNode node = joined.node();
        Level level = node.getLevel();

        // A joining whose cause is no server player writes nothing.
        if (level == null || !(joined.cause().player() instanceof ServerPlayer player)) {
            return;
        }

        BlockPos at = joined.cause().at();
        // The old network is looked up by its controller's place. When none stands there now, no
        // moved line is written.
        INetwork left = joined.movedFrom() == null ? null : networkAt(level, joined.movedFrom());

        if (left != null && AccessLogs.watched(left)
            && left.getLevel() instanceof ServerLevel leftLevel) {
            write(leftLevel, left, player,
                held(level, node, block(level, node),
                    Source.STORE_MOVED, Source.STORE_MOVED, Source.GRID_MOVED),
                at, joined.cause().block(), now);
        }

        if (AccessLogs.watched(joined.network())
            && joined.network().getLevel() instanceof ServerLevel networkLevel) {
            // Storage that is the placed block itself was placed; any other was connected.
            Source storage = node.getPos().equals(at) ? Source.STORAGE_PLACED : Source.STORE_CONNECTED;
            write(networkLevel, joined.network(), player,
                held(level, node, block(level, node),
                    Source.STORE_CONNECTED, storage, Source.GRID_CONNECTED),
                at, joined.cause().block(), now);
        }
    }

    /** Whether the network's controller stands at this place. */
    private static boolean samePlace(INetwork network, GlobalPos place) {
        return network.getPosition().equals(place.m_122646_())
            && network.getLevel().m_46472_().equals(place.m_122640_());
    }

    /** The network whose controller stands at a place, when that level is there. */
    private static @Nullable INetwork networkAt(Level any, GlobalPos place) {
        // Without the result of m_7654_, no level can be looked in, so there is no network.
        if (any.m_7654_() == null) {
            return null;
        }

        ServerLevel level = any.m_7654_().m_129880_(place.m_122640_());

        return level == null ? null
            : API.instance().getNetworkManager(level).getNetwork(place.m_122646_());
    }

    /** The latest recent placement whose node is on this network. */
    private static @Nullable Tamper.Cause recentPlacement(INetwork network) {
        for (int i = RECENT.size() - 1; i >= 0; --i) {
            Recent recent = RECENT.get(i);
            BlockPos at = recent.cause().at();

            // Entries past their tick, or whose position is not loaded, are skipped before flush
            // drops them. Newer entries are looked at first.
            if (recent.level().m_46467_() <= recent.until() && recent.level().m_46749_(at)) {
                INetworkNode node
                    = NetworkUtils.getNodeFromBlockEntity(recent.level().m_7702_(at));

                if (node != null && node.getNetwork() == network) {
                    return recent.cause();
                }
            }
        }

        return null;
    }

    /**
     * A block placed by a player. Storage placed on no network is noted as outside; a block
     * on a network is kept as a recent placement. Storage that joined during the placement is
     * written now.
     */
    public static void placed(BlockEvent.EntityPlaceEvent event) {
        try {
            // A cancelled placement writes nothing, and the finally still clears JOINED.
            if (event.isCanceled()) {
                return;
            }

            if (event.getLevel() instanceof ServerLevel placedLevel
                && event.getEntity() instanceof ServerPlayer placer
                && !(placer instanceof FakePlayer)) {
                BlockPos pos = event.getPos().m_7949_();
                INetworkNode placedNode = NetworkUtils.getNodeFromBlockEntity(
                    placedLevel.m_7702_(pos));

                // A node placed on no network becomes outside only if it is storage. A node on a
                // network is kept as a recent placement whatever kind it is.
                if (placedNode != null && placedNode.getNetwork() == null) {
                    if (isStore(placedNode)) {
                        OUTSIDE.add(placedNode);
                    }
                } else if (placedNode != null) {
                    // The placement stays recent through tick 2100 when placed at tick 2000, since
                    // lookups keep it while the time is at most "until".
                    RECENT.add(new Recent(new Tamper.Cause(placer, event.getPlacedBlock().m_60734_().m_5456_(), pos),
                        placedLevel, placedLevel.m_46467_() + RECENT_TICKS));
                }
            }

            // Parked joinings are written even when no player placed the block, since their cause
            // was taken when they joined.
            if (JOINED.isEmpty()) {
                return;
            }

            long now = System.currentTimeMillis();

            for (Joined joined : JOINED) {
                // Out of OUTSIDE, a later rejoin of the same node is not written a second time.
                OUTSIDE.remove(joined.node());
                writeJoined(joined, now);
            }
        } catch (RuntimeException e) {
            RSAccessLog.LOGGER.error(
                "Couldn't log storage joined to the network", e);
        } finally {
            // This clears JOINED on every path, so no joining carries over to the next placement.
            JOINED.clear();
        }
    }

    /** Write the breaks that settled, once the tick has run, and drop old placements. */
    public static void flush() {
        // Joinings whose placement event never came are dropped here.
        JOINED.clear();

        if (!RECENT.isEmpty()) {
            // Each entry is checked against the game time of its own level.
            RECENT.removeIf((recent) -> recent.level().m_46467_() > recent.until());
        }

        if (BROKEN.isEmpty()) {
            return;
        }

        try {
            long now = System.currentTimeMillis();

            for (Broken broken : BROKEN) {
                // Still standing: the break did not happen, so nothing is written.
                boolean standing = broken.blockEntity() != null
                    ? broken.level().m_7702_(broken.pos()) == broken.blockEntity()
                    : broken.level().m_8055_(broken.pos()).m_60713_(broken.block());

                if (!standing && broken.network().getLevel()
                    instanceof ServerLevel networkLevel) {
                    write(networkLevel, broken.network(), broken.player(), broken.held(), broken.pos(),
                        null, now);
                }
            }
        } catch (RuntimeException e) {
            RSAccessLog.LOGGER.error(
                "Couldn't log a storage break", e);
        } finally {
            // The list is cleared even when writing failed, so a break is never written twice.
            BROKEN.clear();
        }
    }

    /** Forget everything in flight. */
    public static void forget() {
        // Anything in flight is dropped unwritten.
        BROKEN.clear();
        JOINED.clear();
        UNLOADED.clear();
        OUTSIDE.clear();
        SWITCHED_OFF.clear();
        RECENT.clear();
        DISKS_HELD.clear();
    }

    /** The network a node is on, or else the watched network it was switched off from. */
    @Nullable
    static INetwork networkOf(INetworkNode node) {
        INetwork network = node.getNetwork();
        if (network != null) {
            return network;
        }
        // With the fallback, storage just cut off a watched network can still be traced to it when
        // broken or dropped.
        GlobalPos place = SWITCHED_OFF.get(node);
        Level level = node.getLevel();
        return place != null && level != null ? networkAt(level, place) : null;
    }

    /** What a device holds: the disks of a drive, the contents of a storage block, or the
     *  crafting matrix of a crafting grid. */
    private static List<Held> held(Level level, INetworkNode node, Block block,
                                   Source drive, Source storage, Source grid) {
        // Drive disks are read only on a server level; elsewhere a drive holds nothing.
        if (node instanceof DiskDriveNetworkNode driveNode && level instanceof ServerLevel serverLevel) {
            long items = 0L;
            long millibuckets = 0L;
            int disks = 0;
            IItemHandler handler = driveNode.getDisks();

            for (int i = 0; i < handler.getSlots(); ++i) {
                ItemStack disk = handler.getStackInSlot(i);

                if (typeOf(disk) != null) {
                    items += itemsOn(serverLevel, disk);
                    millibuckets += fluidOn(serverLevel, disk);
                    ++disks;
                }
            }

            // A drive's disks are summed into one entry. For example, item disks holding 1000 and
            // 250 items plus a fluid disk holding 4000 mB give items 1250, millibuckets 4000 and
            // disks 3.
            return disks > 0 ? List.of(new Held(drive, new ItemStack(block), items, millibuckets, disks))
                             : List.of();
        }
        if (node instanceof StorageNetworkNode storageNode) {
            IStorageDisk<ItemStack> disk = storageNode.getStorage();

            // A storage block always yields one entry, with 0 stored when it has no storage.
            return List.of(new Held(storage, new ItemStack(block), disk == null ? 0L : disk.getStored(), 0L, 1));
        }
        if (node instanceof FluidStorageNetworkNode fluidNode) {
            IStorageDisk<FluidStack> disk = fluidNode.getStorage();

            return List.of(new Held(storage, new ItemStack(block), 0L, disk == null ? 0L : disk.getStored(), 1));
        }
        // A crafting grid holds what is in its crafting matrix, one entry per kind of item.
        if (node instanceof GridNetworkNode gridNode
            && gridNode.getGridType() == GridType.CRAFTING && gridNode.getCraftingMatrix() != null) {
            List<Held> held = new ArrayList<>();

            for (Map.Entry<Recorder.Kept, Long> kept
                    : Recorder.contents(gridNode.getCraftingMatrix()).entrySet()) {
                ItemStack item = new ItemStack(kept.getKey().item());
                item.m_41751_(kept.getKey().tag());
                held.add(new Held(grid, item, kept.getValue(), 0L, 1));
            }

            return held;
        }

        return List.of();
    }

    private static void write(ServerLevel networkLevel, INetwork network,
                              ServerPlayer player, List<Held> held,
                              BlockPos at, @Nullable Item by, long now) {
        AccessLogData data
            = AccessLogData.get(networkLevel);

        for (Held each : held) {
            data.storage(network, player, each.what(), each.store(), each.items(), each.millibuckets(),
                each.disks(), at, by, now);
        }
    }

    /** A disk's storage type, or null when the stack is no storage disk. */
    private static @Nullable StorageType typeOf(ItemStack disk) {
        // An empty stack or an item that is not a disk provider gives null.
        return disk.m_41619_() || !(disk.m_41720_() instanceof IStorageDiskProvider provider) ? null
                                                                                              : provider.getType();
    }

    private static long itemsOn(ServerLevel level, ItemStack disk) {
        return typeOf(disk) == StorageType.ITEM ? stored(level, disk) : 0L;
    }

    private static long fluidOn(ServerLevel level, ItemStack disk) {
        return typeOf(disk) == StorageType.FLUID ? stored(level, disk) : 0L;
    }

    private static long stored(ServerLevel level, ItemStack disk) {
        IStorageDisk<?> storage
            = API.instance().getStorageDiskManager(level).getByStack(disk);

        // A disk the disk manager does not know counts as holding 0.
        return storage == null ? 0L : storage.getStored();
    }

    /**
     * A network block Refined Storage drops as an item. When a placement caused it, the
     * tampering is passed to {@link Tamper}, and storage on a watched network is written as
     * broken by the player who placed.
     */
    public static void popping(Level level, BlockPos pos) {
        try {
            // Positions that are not loaded are ignored.
            if (!(level instanceof ServerLevel serverLevel)
                || !level.m_46749_(pos)) {
                return;
            }

            INetworkNode node = NetworkUtils.getNodeFromBlockEntity(
                level.m_7702_(pos));
            INetwork network = node == null ? null : networkOf(node);

            if (network == null) {
                return;
            }

            Tamper.Cause cause = Tamper.placing();

            if (cause == null) {
                // No placement running: a recent one on another network may have caused it.
                cause = recentPlacementOff(serverLevel, network);
            }

            if (cause == null) {
                return;
            }

            // Tamper hears of every pop caused by a placement. Only storage on a watched network
            // is also written here.
            Tamper.popping(serverLevel, pos, network, cause);

            if (isStore(node) && AccessLogs.watched(network)
                && cause.player() instanceof ServerPlayer player
                && network.getLevel() instanceof ServerLevel networkLevel) {
                write(networkLevel, network, player,
                    held(serverLevel, node, block(serverLevel, node),
                        Source.DRIVE_BROKEN, Source.STORAGE_BROKEN, Source.GRID_BROKEN),
                    pos.m_7949_(), null, System.currentTimeMillis());
            }
        } catch (RuntimeException e) {
            RSAccessLog.LOGGER.error(
                "Couldn't log a device Refined Storage dropped", e);
        }
    }

    /** The latest recent placement in this level whose node is on a network other than this
     *  one. */
    private static @Nullable Tamper.Cause recentPlacementOff(ServerLevel level,
                                                            INetwork network) {
        for (int i = RECENT.size() - 1; i >= 0; --i) {
            Recent recent = RECENT.get(i);
            BlockPos at = recent.cause().at();

            // Entries from other levels, past their tick, or at unloaded positions are skipped.
            if (recent.level() != level || level.m_46467_() > recent.until() || !level.m_46749_(at)) {
                continue;
            }

            INetworkNode node
                = NetworkUtils.getNodeFromBlockEntity(level.m_7702_(at));

            // The placed node must be on some network, and not this one.
            if (node != null && node.getNetwork() != null && node.getNetwork() != network) {
                return recent.cause();
            }
        }

        return null;
    }

    private static boolean isStore(@Nullable INetworkNode node) {
        // Every grid counts as storage here, though held yields something only for crafting grids.
        return node instanceof DiskDriveNetworkNode || node instanceof StorageNetworkNode
            || node instanceof FluidStorageNetworkNode || node instanceof GridNetworkNode;
    }

    private static Block block(Level level, INetworkNode node) {
        return level.m_8055_(node.getPos()).m_60734_();
    }
}
