// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.storage.disk.IStorageDiskManager.
package com.refinedmods.refinedstorage.api.storage.disk;

import java.util.UUID;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/** Every storage disk of a server, by id. */
public interface IStorageDiskManager {
    @Nullable
    IStorageDisk<?> get(UUID id);

    @Nullable
    IStorageDisk<?> getByStack(ItemStack disk);

    void set(UUID id, IStorageDisk<?> disk);

    void remove(UUID id);

    void markForSaving();
}
