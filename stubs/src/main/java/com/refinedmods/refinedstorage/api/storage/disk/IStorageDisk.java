// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.storage.disk.IStorageDisk.
package com.refinedmods.refinedstorage.api.storage.disk;

import com.refinedmods.refinedstorage.api.storage.IStorage;
import com.refinedmods.refinedstorage.api.storage.StorageType;

import net.minecraft.nbt.CompoundTag;

public interface IStorageDisk<T> extends IStorage<T> {
    /** @return the capacity, -1 for unlimited */
    int getCapacity();

    StorageType getType();

    CompoundTag writeToNbt();
}
