// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.storage.tracker.IStorageTracker.
package com.refinedmods.refinedstorage.api.storage.tracker;

import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/** Remembers who last changed a kind of stack. */
public interface IStorageTracker<T> {
    void changed(Player player, T stack);

    @Nullable
    String getLastChangedBy(T stack);
}
