// Stand-in for Refined Storage 1.12.4's ItemStorageTracker and FluidStorageTracker (com.refinedmods.refinedstorage.apiimpl.storage.tracker).
package com.refinedmods.refinedstorage.apiimpl.storage.tracker;

import com.refinedmods.refinedstorage.api.storage.tracker.IStorageTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.UnaryOperator;

import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/** Remembers, for each kind of stack, who changed it last and when. */
public class StorageTracker<T> implements IStorageTracker<T> {
    private final BiPredicate<T, T> same;
    private final UnaryOperator<T> copy;
    private final List<Change<T>> changes = new ArrayList<>();

    public StorageTracker(BiPredicate<T, T> same, UnaryOperator<T> copy) {
        this.same = same;
        this.copy = copy;
    }

    @Override
    public void changed(Player player, T stack) {
        changes.removeIf(change -> same.test(change.stack(), stack));
        changes.add(new Change<>(copy.apply(stack), player.m_36316_().getName(), System.currentTimeMillis()));
    }

    @Override
    @Nullable
    public String getLastChangedBy(T stack) {
        for (Change<T> change : changes) {
            if (same.test(change.stack(), stack)) {
                return change.name();
            }
        }
        return null;
    }

    private record Change<T>(T stack, String name, long time) {
    }
}
