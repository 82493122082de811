package com.dorralia.rsaccesslog.log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;

import org.jetbrains.annotations.Nullable;

/**
 * The ordered log of one network: newest entries first, bounded by the configured cap, with matching
 * recent activity folded into one row (see {@link #add} for the exact rules).
 */
public final class NetworkLog {
    /** How many of the newest entries a fold-in may look through. */
    private static final int MERGE_LOOKBACK = 32;

    /** When this log started. */
    public final long since;

    /**
     * Newest first, and ordered by changed and last descending: the break in add() and the scan in
     * changedAfter rely on this. Loaded entries keep changed at 0.
     */
    private final ArrayDeque<LogEntry> entries = new ArrayDeque<>();
    /**
     * Ids are not saved. They restart on load, giving loaded entries ids 1..n with the newest
     * lowest.
     */
    private long lastId;
    /**
     * Only ever grows. trim() bumps it too, so viewers notice removals that changedAfter cannot
     * list.
     */
    private long changes;

    NetworkLog(long since) {
        this.since = since;
    }

    public Iterable<LogEntry> entries() {
        return entries;
    }

    public int size() {
        return entries.size();
    }

    /** Loading from disk: appends in saved order and gives the entry a fresh id. */
    void load(LogEntry entry) {
        // Expects entries in saved newest-first order, with the oldest last.
        entry.id = ++lastId;
        entries.addLast(entry);
    }

    /**
     * Folds a movement into a recent entry of the same activity, or starts a new row. Only the newest
     * {@link #MERGE_LOOKBACK} entries are looked at, and only while they are within {@code mergeMillis}
     * of now. The search stops at an entry of the same thing by the same player moved the other way.
     */
    void add(UUID player, String name, Item item, @Nullable CompoundTag tag, long amount, boolean inserted,
             Source source, @Nullable Item result, @Nullable Fluid fluid, long millibuckets,
             long now, int max, long mergeMillis) {
        if (mergeMillis > 0) {
            int looked = 0;
            // The hasNext test comes first, so looked counts only entries actually examined, 32 at
            // most.
            for (Iterator<LogEntry> it = entries.iterator(); it.hasNext() && looked++ < MERGE_LOOKBACK;) {
                LogEntry entry = it.next();
                if (now - entry.last > mergeMillis) {
                    // Older than that - everything further back is older still.
                    break;
                }

                if (entry.sameAs(player, item, tag, inserted, source, result, fluid)) {
                    // Moved to the top so the ordering that add and changedAfter rely on still
                    // holds.
                    it.remove();
                    entry.amount += amount;
                    entry.millibuckets += millibuckets;
                    entry.last = now;
                    entry.actions++;
                    // The row shows the latest name.
                    entry.name = name;
                    entry.changed = ++changes;
                    entries.addFirst(entry);
                    return;
                }

                // Source and result are ignored here. Any opposite move of the same item, fluid
                // and tag by this player stops the search.
                if (entry.inserted != inserted && entry.item == item && entry.fluid == fluid
                    && Objects.equals(entry.tag, tag) && entry.player.equals(player)) {
                    // The same thing moved the other way: folding past it would misstate the order.
                    break;
                }
            }
        }
        // Plain movements never carry a position.
        addNew(new LogEntry(now, now, player, name, item, tag, amount, inserted, source, 1,
            null, result, fluid, millibuckets), max);
    }

    /** A machine event at a position. */
    void event(UUID player, String name, Item block, Source source, BlockPos at, long now, int max) {
        // Machine events always count 1 and are never inserted.
        addNew(new LogEntry(now, now, player, name, block, null, 1, false, source, 1, at, null, null, 0), max);
    }

    /** A storage change at a position. */
    void storage(UUID player, String name, Item disk, @Nullable CompoundTag tag, Source source,
                 long value, long millibuckets, int disks, BlockPos at, @Nullable Item storage,
                 long now, int max) {
        // The direction comes from the source, and actions is at least 1 even for zero disks.
        addNew(new LogEntry(now, now, player, name, disk, tag, value, source.bringsIn(), source,
            Math.max(1, disks), at, storage, null, millibuckets), max);
    }

    private void addNew(LogEntry entry, int max) {
        entry.id = ++lastId;
        entry.changed = ++changes;
        entries.addFirst(entry);
        trim(max);
    }

    /** Drops the oldest entries beyond the cap. */
    void trim(int max) {
        // A max of zero or less empties the log, and each removal counts as a change.
        while (entries.size() > max) {
            entries.removeLast();
            changes++;
        }
    }

    /** The sequence of the last change, for telling viewers whether what they last saw is still current. */
    public long changes() {
        return changes;
    }

    /**
     * The entries changed after the sequence {@code remembered}, newest first. Since every change moves
     * the affected entry to the top, the scan stops at the first entry that is not newer.
     */
    public List<LogEntry> changedAfter(long remembered) {
        List<LogEntry> changed = new ArrayList<>();
        for (LogEntry entry : entries) {
            // By the ordering, no entry further down can be newer either.
            if (entry.changed <= remembered) {
                break;
            }
            changed.add(entry);
        }
        return changed;
    }

    /** Current entry ids, newest-first, so that the client can notice rows moving without shipping all of them. */
    public long[] order() {
        long[] order = new long[entries.size()];
        int i = 0;
        for (LogEntry entry : entries) {
            order[i++] = entry.id;
        }
        return order;
    }
}
