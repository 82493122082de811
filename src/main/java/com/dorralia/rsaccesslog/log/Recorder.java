package com.dorralia.rsaccesslog.log;

import com.dorralia.rsaccesslog.RSAccessLog;
import com.mojang.authlib.GameProfile;
import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.grid.GridType;
import com.refinedmods.refinedstorage.api.network.grid.IGrid;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.container.GridContainerMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;

import org.jetbrains.annotations.Nullable;

/**
 * Records what a player moves into and out of storage networks during one action, and logs it when the action ends.
 * Only one action is recorded at a time, on the thread that began it.
 */
public final class Recorder
{
    /**
     * The one open record for the whole mod. It is only read or changed by the thread stored in
     * it; calls from other threads see it and do nothing.
     */
    @Nullable
    private static PlayerAction current;

    /** Set once logging has failed; nothing more is recorded until {@link #forget()}. */
    private static boolean broken;

    /** The profile whose skin was looked up last, so the lookup isn't repeated for the same player. */
    @Nullable
    private static GameProfile skinProfile;

    /**
     * The skin looked up for skinProfile; it is only valid while skinProfile is the same object.
     */
    @Nullable
    private static String skin;

    /** The last seen contents of each watched crafting grid's slots. */
    private static final Map<CraftingContainer, Map<Kept, Long>> KNOWN = new WeakHashMap<>();

    /** What each player carries on the cursor that came out of a network. */
    private static final Map<Player, Held> CURSORS = new WeakHashMap<>();

    private Recorder()
    {
    }

    /**
     * Opens a record of what the player moves, or nests one level deeper if a record is already open on this thread.
     */
    public static void begin(@Nullable final Player player, final Source source)
    {
        final PlayerAction open = current;
        final Thread thread = Thread.currentThread();

        if (open != null)
        {
            // Another thread's record is open. This call records nothing, and the matching end()
            // also does nothing because of its own thread check.
            if (open.thread != thread)
            {
                return;
            }

            // The same player, a null player and a fake player all nest into the open record. Each
            // of those begins must still be paired with an end(), or the outer record never logs.
            if (player != open.player && player != null && !(player instanceof FakePlayer))
            {
                // A different real player: the stale record is dropped.
                current = null;
            }
            else
            {
                // depth counts nested begins only; the outermost record sits at 0.
                open.depth++;
                return;
            }
        }

        // No new record once logging has failed, and never one for a null or fake player.
        if (broken || !(player instanceof ServerPlayer serverPlayer) || player instanceof FakePlayer)
        {
            return;
        }

        final PlayerAction action = new PlayerAction(thread, serverPlayer, source);
        final AbstractContainerMenu screen = serverPlayer.f_36096_;

        // A grid screen's cursor is watched from the start, so what lands on it during the action
        // can be claimed in countCursor.
        if (screen instanceof GridContainerMenu)
        {
            action.watch(screen);
        }

        current = action;
    }

    /** Whether this player carries something on the cursor that came out of a network. */
    public static boolean holding(final Player player)
    {
        // Skips the lookup entirely while nobody holds anything.
        return !CURSORS.isEmpty() && CURSORS.containsKey(player);
    }

    /**
     * Begins a record for the player and, if it is a new top-level one, watches the cursor of the given screen.
     */
    public static void beginHolding(final Player player, final AbstractContainerMenu screen)
    {
        final Held held = CURSORS.get(player);
        // With nothing held, this counts as a grid action; otherwise it keeps the source the held
        // stack was taken out with.
        begin(player, held == null ? Source.GRID : held.source);

        final PlayerAction open = current;

        // Only a new top-level record for this same player watches the screen. A nested record
        // would overwrite the cursor baseline taken by the outer one.
        if (open != null && open.thread == Thread.currentThread() && open.player == player && open.depth == 0)
        {
            open.watch(screen);
        }
    }

    /** Settles what the player still held on the cursor when the screen closed. */
    public static void closed(final Player player, final AbstractContainerMenu screen)
    {
        if (holding(player))
        {
            // Runs a record around the held stack so countCursor settles it: whatever is no longer
            // on the cursor is counted as taken from the network it came from.
            beginHolding(player, screen);
            end();
        }
    }

    /**
     * Begins a crafting record and, for a crafting grid on a watched network, remembers what its slots held.
     */
    public static void beginCrafting(@Nullable final Player player, @Nullable final IGrid grid)
    {
        begin(player, Source.CRAFTING);

        final PlayerAction open = current;

        if (open != null && open.thread == Thread.currentThread() && open.player == player && grid != null && grid.getGridType() == GridType.CRAFTING
            && grid instanceof INetworkNode node)
        {
            final CraftingContainer matrix = grid.getCraftingMatrix();

            if (matrix == null)
            {
                return;
            }

            // Set for any crafting grid, even on an unwatched network, so slotsChanged leaves
            // these slots alone while this record is open.
            if (open.gridSlots == null)
            {
                open.gridSlots = matrix;
            }

            final INetwork network = Stores.networkOf(node);

            // Only the first crafting grid in a record gets a baseline, and only on a watched
            // network.
            if (open.matrix == null && network != null && AccessLogs.watched(network))
            {
                open.matrix = new Matrix(matrix, network, contents(matrix));
            }
        }
    }

    /** Starts watching a crafting grid's slots so later changes to them can be counted. */
    public static void watchSlots(final IGrid grid)
    {
        final CraftingContainer slots = grid.getGridType() == GridType.CRAFTING && grid instanceof INetworkNode
            ? grid.getCraftingMatrix() : null;

        if (slots != null)
        {
            // Replaces any earlier baseline for these slots.
            KNOWN.put(slots, contents(slots));
        }
    }

    /**
     * Logs changes to a watched crafting grid's slots that happened outside a record, against the only player
     * viewing the grid.
     */
    public static void slotsChanged(final IGrid grid, final INetworkNode node)
    {
        try
        {
            final Level gridLevel = node.getLevel();
            if (gridLevel == null || gridLevel.m_5776_())
            {
                return;
            }

            final CraftingContainer slots = grid.getCraftingMatrix();
            final PlayerAction open = current;

            // An open record on this thread that owns these slots counts them in countMatrix
            // instead.
            if (slots == null || (open != null && open.thread == Thread.currentThread() && open.gridSlots == slots))
            {
                // The open record counts these slots itself.
                return;
            }

            final Map<Kept, Long> known = KNOWN.get(slots);
            if (known == null)
            {
                return;
            }

            final Map<Kept, Long> now = contents(slots);
            final Map<Kept, Long> changes = changes(known, now);
            // The baseline moves on even if nothing is logged below, so the same change is never
            // logged twice.
            KNOWN.put(slots, now);

            final INetwork network = changes.isEmpty() ? null : Stores.networkOf(node);
            // Changes are attributed only when exactly one real player views the grid; otherwise
            // they are dropped, though the baseline has already moved.
            final ServerPlayer player = network == null ? null : onlyViewer(node.getLevel(), grid);

            if (player == null)
            {
                return;
            }

            if (AccessLogs.watched(network) && network.getLevel() instanceof ServerLevel level)
            {
                final long time = System.currentTimeMillis();
                final String playerSkin = AccessLogData.skinOf(player);
                final AccessLogData data = AccessLogData.get(level);

                // As in countMatrix, a gain in the slots counts as brought in and a loss as taken
                // out, with the size of the change as the count.
                changes.forEach((kept, change) -> data.record(network, player.m_20148_(), player.m_36316_().getName(), playerSkin, kept.item(), kept.tag(),
                    Math.abs(change), change > 0, Source.CRAFTING, null, null, 0, time, false));
            }
        }
        catch (final RuntimeException exception)
        {
            RSAccessLog.LOGGER.error("Couldn't log a crafting grid's slots changed by another mod", exception);
        }
    }

    /** The one real player with this grid's screen open, or null if there is none or more than one. */
    @Nullable
    private static ServerPlayer onlyViewer(@Nullable final Level level, final IGrid grid)
    {
        if (level == null || level.m_7654_() == null)
        {
            return null;
        }

        ServerPlayer only = null;

        for (final ServerPlayer player : level.m_7654_().m_6846_().m_11314_())
        {
            if (player.f_36096_ instanceof GridContainerMenu menu && menu.getGrid() == grid)
            {
                if (only != null)
                {
                    return null;
                }

                only = player;
            }
        }

        // A lone viewer that is a fake player also gives null.
        return only instanceof FakePlayer ? null : only;
    }

    /** Remembers the first item crafted during the open record. */
    public static void crafting(@Nullable final Item result)
    {
        final PlayerAction open = current;

        // Only while a crafting baseline exists, and only the first result; later crafts in the
        // same record keep the first.
        if (open != null && open.thread == Thread.currentThread() && open.matrix != null && open.result == null && result != null
            && result != Items.f_41852_)
        {
            open.result = result;
        }
    }

    /** Closes one level of the open record and, at the outermost level, logs what was moved. */
    public static void end()
    {
        final PlayerAction open = current;

        if (open == null || open.thread != Thread.currentThread())
        {
            return;
        }

        // Post-decrement: only the end() that finds depth at 0 logs. For example, begin, begin,
        // end, end takes depth 0, 1, 0, then -1 on the last end, which logs.
        if (open.depth-- > 0)
        {
            return;
        }

        // Cleared before logging, so a failure here or a begin() triggered while logging never
        // sees this record.
        current = null;

        try
        {
            // The grid slots are counted first, so items moved from the slots onto the cursor
            // appear as taken out and countCursor can claim them.
            open.countMatrix();
            open.countCursor();

            if (open.moved != null)
            {
                open.log();
            }

            // The baseline is refreshed only if slotsChanged watches these slots, so changes this
            // record already counted are not logged again.
            if (open.gridSlots != null && KNOWN.containsKey(open.gridSlots))
            {
                KNOWN.put(open.gridSlots, contents(open.gridSlots));
            }
        }
        catch (final RuntimeException exception)
        {
            // One failure stops all further recording until forget().
            fail("log what " + open.player.m_36316_().getName() + " moved", exception);
        }
    }

    /** Whether a record is open. */
    public static boolean recording()
    {
        return current != null;
    }

    /** Drops the open record without logging it. */
    public static void reset()
    {
        current = null;
    }

    /** Clears all state. */
    public static void forget()
    {
        current = null;
        broken = false;
        skinProfile = null;
        skin = null;
        KNOWN.clear();
        CURSORS.clear();
    }

    /** Marks entry into a network insert or extract; only the outermost call's size is kept. */
    public static void enterNetwork(final int size, final Action action)
    {
        final PlayerAction open = current;

        if (open != null && action == Action.PERFORM && open.thread == Thread.currentThread())
        {
            // Only the outermost call's size is kept; sizes requested by nested calls are ignored.
            if (open.networkDepth == 0)
            {
                open.size = size;
            }

            open.networkDepth++;
        }
    }

    /** Counts what was inserted: the requested size minus the remainder. */
    public static void inserted(final INetwork network, @Nullable final ItemStack stack, final Action action, @Nullable final ItemStack remainder)
    {
        final PlayerAction open = leave(action);

        if (open != null && stack != null && !stack.m_41619_())
        {
            // For example, 64 requested with 10 left over counts 54.
            final int inserted = open.size - (remainder == null || remainder.m_41619_() ? 0 : remainder.m_41613_());

            if (inserted > 0)
            {
                open.add(network, stack, inserted);
            }
        }
    }

    /** Counts what was extracted. */
    public static void extracted(final INetwork network, final Action action, @Nullable final ItemStack extracted)
    {
        final PlayerAction open = leave(action);

        if (open != null && extracted != null && !extracted.m_41619_())
        {
            open.add(network, extracted, -extracted.m_41613_());
        }
    }

    /** @see #inserted(INetwork, ItemStack, Action, ItemStack) */
    public static void insertedFluid(final INetwork network, @Nullable final FluidStack stack, final Action action, @Nullable final FluidStack remainder)
    {
        final PlayerAction open = leave(action);

        if (open != null && stack != null && !stack.isEmpty())
        {
            final int inserted = open.size - (remainder == null || remainder.isEmpty() ? 0 : remainder.getAmount());

            if (inserted > 0)
            {
                open.addFluid(network, stack, inserted);
            }
        }
    }

    /** @see #extracted(INetwork, Action, ItemStack) */
    public static void extractedFluid(final INetwork network, final Action action, @Nullable final FluidStack extracted)
    {
        final PlayerAction open = leave(action);

        if (open != null && extracted != null && !extracted.isEmpty())
        {
            open.addFluid(network, extracted, -extracted.getAmount());
        }
    }

    /** Leaves one network call level; returns the open record only when the outermost call is left. */
    @Nullable
    private static PlayerAction leave(final Action action)
    {
        final PlayerAction open = current;

        // A leave with no matching enter is ignored, so networkDepth never goes negative.
        if (open == null || action != Action.PERFORM || open.thread != Thread.currentThread() || open.networkDepth == 0)
        {
            return null;
        }

        // Nested calls return null here, so only the outermost insert or extract is counted.
        return --open.networkDepth == 0 ? open : null;
    }

    /** Stops all further recording after the first failure. */
    private static void fail(final String what, final RuntimeException exception)
    {
        // The failure is logged only once.
        if (!broken)
        {
            broken = true;
            RSAccessLog.LOGGER.error("Couldn't {}; nothing more is logged until the server restarts", what, exception);
        }
    }

    /** Total count of each item and tag in the slots. */
    static Map<Kept, Long> contents(final CraftingContainer matrix)
    {
        final Map<Kept, Long> contents = new HashMap<>();

        for (int slot = 0; slot < matrix.m_6643_(); slot++)
        {
            final ItemStack stack = matrix.m_8020_(slot);

            if (!stack.m_41619_())
            {
                final CompoundTag tag = stack.m_41783_();
                contents.merge(new Kept(stack.m_41720_(), tag == null ? null : tag.m_6426_()), (long) stack.m_41613_(), Long::sum);
            }
        }

        return contents;
    }

    /** The difference in count of each kind between the two contents; unchanged kinds are left out. */
    private static Map<Kept, Long> changes(final Map<Kept, Long> before, final Map<Kept, Long> after)
    {
        final Map<Kept, Long> changes = new HashMap<>();

        after.forEach((kept, count) -> {
            final long change = count - before.getOrDefault(kept, 0L);
            if (change != 0)
            {
                changes.put(kept, change);
            }
        });

        // A kind that has gone completely counts as its whole negative count.
        before.forEach((kept, count) -> {
            if (!after.containsKey(kept))
            {
                changes.put(kept, -count);
            }
        });

        return changes;
    }

    /**
     * Cancels a lost item against a gained one of the same kind that differs only in damage, so a tool that comes
     * back worn isn't counted as used up.
     */
    private static void sameToolsBack(final Map<Kept, Long> changes)
    {
        // For example, losing 1 pick with Damage 5 and gaining 1 with Damage 6 leaves both at 0.
        // The zero entries remain in the map and are skipped by countMatrix.
        for (final var gone : changes.entrySet())
        {
            for (final var back : changes.entrySet())
            {
                if (gone.getValue() < 0 && back.getValue() > 0 && gone.getKey().item() == back.getKey().item()
                    && Objects.equals(withoutDamage(gone.getKey().tag()), withoutDamage(back.getKey().tag())))
                {
                    final long both = Math.min(-gone.getValue(), back.getValue());

                    gone.setValue(gone.getValue() + both);
                    back.setValue(back.getValue() - both);
                }
            }
        }
    }

    @Nullable
    private static CompoundTag withoutDamage(@Nullable final CompoundTag tag)
    {
        if (tag == null || !tag.m_128441_("Damage"))
        {
            return tag;
        }

        final CompoundTag rest = tag.m_6426_();
        rest.m_128473_("Damage");
        // A tag holding only Damage becomes null, so it compares equal to an untagged item.
        return rest.m_128456_() ? null : rest;
    }

    /** An item kind: the item and its tag. */
    record Kept(Item item, @Nullable CompoundTag tag)
    {
    }

    /** A crafting grid's slots, their network, and what they held when the record began. */
    private record Matrix(CraftingContainer slots, INetwork network, Map<Kept, Long> before)
    {
    }

    /**
     * What a player carries on the cursor out of a network: an item stack, or a container holding a fluid, in which
     * case the fluid and its amount are kept as well.
     */
    private record Held(INetwork network, Item item, @Nullable CompoundTag tag, long count, Source source, boolean recorded, @Nullable Fluid fluid, @Nullable CompoundTag fluidTag, long millibuckets)
    {
        boolean on(final ItemStack cursor)
        {
            // Compares item and tag only; the count doesn't matter.
            return !cursor.m_41619_() && cursor.m_41720_() == this.item && Objects.equals(cursor.m_41783_(), this.tag);
        }
    }

    /** One player's open record. */
    private static final class PlayerAction
    {
        final Thread thread;

        final ServerPlayer player;

        final Source source;

        /** The size requested by the outermost network call. */
        int size;

        /** How many nested records are open inside this one. */
        int depth;

        /** How many network calls are open, so nested ones aren't counted twice. */
        int networkDepth;

        /** What was moved, per network and kind; negative amounts were taken out. */
        @Nullable
        List<Moved> moved;

        @Nullable
        Matrix matrix;

        @Nullable
        CraftingContainer gridSlots;

        @Nullable
        Item result;

        /** The screen whose cursor is watched, and what the cursor held when watching began. */
        @Nullable
        AbstractContainerMenu screen;

        @Nullable
        Item cursorItem;

        @Nullable
        CompoundTag cursorTag;

        int cursorCount;

        PlayerAction(final Thread thread, final ServerPlayer player, final Source source)
        {
            this.thread = thread;
            this.player = player;
            this.source = source;
        }

        /** Remembers what the screen's cursor holds now. */
        void watch(final AbstractContainerMenu screen)
        {
            this.screen = screen;

            final ItemStack cursor = screen.m_142621_();
            this.cursorItem = cursor.m_41619_() ? null : cursor.m_41720_();
            this.cursorTag = cursor.m_41783_();
            this.cursorCount = cursor.m_41613_();
        }

        /**
         * Counts what left the cursor against the network it was held from, and moves what was taken out of a network
         * onto the cursor into {@link #CURSORS} instead of counting it as taken.
         */
        void countCursor()
        {
            if (screen == null)
            {
                return;
            }

            final ItemStack cursor = screen.m_142621_();

            // The entry is removed here and put back only if it is still held.
            Held held = CURSORS.remove(player);
            final boolean heldBefore = held != null;

            // A held fluid stays held for as long as its container is on the cursor. Once the
            // container has left, the whole fluid amount counts as taken out.
            if (held != null && held.fluid != null)
            {
                if (held.on(cursor))
                {
                    CURSORS.put(player, held);
                    return;
                }

                // The recorded flag set when the fluid was taken carries over to the entry.
                add(held.network, Items.f_41852_, held.fluidTag, -held.millibuckets, false, held.fluid).recorded |= held.recorded;
                held = null;
            }

            // How much of the held stack is still on the cursor, capped at what was held. For
            // example, 16 held with 10 on the cursor keeps 10 and counts 6 as taken.
            long kept = held != null && held.on(cursor) ? Math.min(held.count, cursor.m_41613_()) : 0;

            if (held != null && kept < held.count)
            {
                add(held.network, held.item, held.tag, kept - held.count, false, null).recorded |= held.recorded;
            }

            if (cursor.m_41619_())
            {
                return;
            }

            final Item item = cursor.m_41720_();
            final CompoundTag tag = cursor.m_41783_();

            INetwork network = kept > 0 ? held.network : null;
            Source way = kept > 0 ? held.source : source;

            long owned = kept;
            // Growth over what the cursor held when watching began; a different kind counts in
            // full. For example, 8 at the start and 20 now gains 12.
            long gained = cursor.m_41613_() - (item == cursorItem && Objects.equals(tag, cursorTag) ? cursorCount : 0);

            if (gained > 0 && moved != null)
            {
                for (final Moved each : moved)
                {
                    // The cursor claims matching amounts taken out during this record, so they are
                    // not logged until they leave the cursor. While part of a held stack is kept,
                    // only its network's entries qualify.
                    if (gained > 0 && each.fluid == null && each.amount < 0 && each.item == item && Objects.equals(each.tag, tag)
                        && (network == null || each.network == network))
                    {
                        final long own = Math.min(gained, -each.amount);

                        each.amount += own;
                        gained -= own;
                        owned += own;
                        network = each.network;
                    }
                }
            }

            if (owned > 0 && network != null)
            {
                // Stays true if the kept part was already recorded, or if the network is watched
                // now.
                final boolean recorded = kept > 0 && held.recorded || AccessLogs.watched(network);

                CURSORS.put(player, new Held(network, item, tag == null ? null : tag.m_6426_(), owned, way, recorded, null, null, 0));
                return;
            }

            // A fluid is only picked up when nothing was held when counting began.
            if (!heldBefore)
            {
                holdFluid(cursor);
            }
        }

        /** Moves fluid taken out of a network into the container on the cursor into {@link #CURSORS}. */
        private void holdFluid(final ItemStack cursor)
        {
            if (!tookFluid())
            {
                return;
            }

            final FluidStack inside;

            try
            {
                inside = FluidUtil.getFluidContained(cursor).orElse(FluidStack.EMPTY);
            }
            catch (final RuntimeException exception)
            {
                // If the fluid can't be read, the fluid stays logged as taken out now.
                return;
            }

            if (inside.isEmpty())
            {
                return;
            }

            for (final Moved each : moved)
            {
                // Only the first matching fluid entry is claimed.
                if (each.fluid == inside.getFluid() && each.amount < 0 && Objects.equals(each.tag, inside.getTag()))
                {
                    // The claimed millibuckets leave the log entry and are held with the container
                    // until it leaves the cursor.
                    final long own = Math.min(inside.getAmount(), -each.amount);

                    each.amount += own;

                    final CompoundTag tag = cursor.m_41783_();
                    CURSORS.put(player, new Held(each.network, cursor.m_41720_(), tag == null ? null : tag.m_6426_(), cursor.m_41613_(), source, AccessLogs.watched(each.network), each.fluid, each.tag, own));
                    return;
                }
            }
        }

        /** Whether any fluid was taken out. */
        private boolean tookFluid()
        {
            if (moved != null)
            {
                for (final Moved each : moved)
                {
                    if (each.fluid != null && each.amount < 0)
                    {
                        return true;
                    }
                }
            }

            return false;
        }

        void add(final INetwork network, final ItemStack stack, final long amount)
        {
            add(network, stack.m_41720_(), stack.m_41783_(), amount, true, null);
        }

        void addFluid(final INetwork network, final FluidStack stack, final long amount)
        {
            add(network, Items.f_41852_, stack.getTag(), amount, true, stack.getFluid());
        }

        /** Adds the amount to the entry for this network and kind, creating it if needed. */
        Moved add(final INetwork network, final Item item, @Nullable final CompoundTag tag, final long amount, final boolean copy, @Nullable final Fluid fluid)
        {
            if (moved == null)
            {
                moved = new ArrayList<>(2);
            }

            for (final Moved each : moved)
            {
                if (each.network == network && each.item == item && each.fluid == fluid && Objects.equals(each.tag, tag))
                {
                    each.amount += amount;
                    return each;
                }
            }

            // copy is true only for stacks from network calls; kinds from slot contents and held
            // stacks pass false.
            final Moved each = new Moved(network, item, copy && tag != null ? tag.m_6426_() : tag, amount, fluid);
            moved.add(each);
            return each;
        }

        /** Counts how the crafting grid's slots changed during the record. */
        void countMatrix()
        {
            final Matrix matrix = this.matrix;

            if (matrix == null)
            {
                return;
            }

            final Map<Kept, Long> changes = Recorder.changes(matrix.before(), Recorder.contents(matrix.slots()));

            // Worn tools are only cancelled out when something was crafted.
            if (result != null)
            {
                sameToolsBack(changes);
            }

            changes.forEach((kept, change) -> {
                if (change != 0)
                {
                    add(matrix.network(), kept.item(), kept.tag(), change, false, null);
                }
            });
        }

        /** Writes every non-zero movement to its network's log. */
        void log()
        {
            final long now = System.currentTimeMillis();
            final GameProfile profile = player.m_36316_();

            // Compared by identity, so the skin is looked up again only when a different profile
            // object logs.
            if (profile != skinProfile)
            {
                skinProfile = profile;
                skin = AccessLogData.skinOf(player);
            }

            for (final Moved each : moved)
            {
                // Net zero movements are skipped, such as a stack taken onto the cursor and put
                // back.
                if (each.amount == 0 || !(each.network.getLevel() instanceof ServerLevel level))
                {
                    continue;
                }

                final AccessLogData data = AccessLogData.get(level);

                if (each.fluid != null)
                {
                    // Fluids are logged against their bucket item, with an item count of 0 and the
                    // amount passed in millibuckets.
                    data.record(each.network, player.m_20148_(), profile.getName(), skin, LogEntry.bucketOf(each.fluid), each.tag, 0, each.amount > 0, source, null, each.fluid, Math.abs(each.amount), now, each.recorded);
                    continue;
                }

                // Items taken out while something was crafted are logged as used for it.
                final boolean used = each.amount < 0 && result != null;

                data.record(each.network, player.m_20148_(), profile.getName(), skin, each.item, each.tag, Math.abs(each.amount), each.amount > 0, used ? Source.CRAFTED : source, used ? result : null, null, 0, now, each.recorded);
            }
        }
    }

    private static final class Moved
    {
        final INetwork network;

        final Item item;

        @Nullable
        final CompoundTag tag;

        /** Positive when brought into the network, negative when taken out. */
        long amount;

        /** The fluid moved, or null for items. */
        @Nullable
        final Fluid fluid;

        /**
         * Set only through a held stack's entry; entries made by network calls start false.
         */
        boolean recorded;

        Moved(final INetwork network, final Item item, @Nullable final CompoundTag tag, final long amount, @Nullable final Fluid fluid)
        {
            this.network = network;
            this.item = item;
            this.tag = tag;
            this.amount = amount;
            this.fluid = fluid;
        }
    }
}
