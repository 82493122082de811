// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.item.FluidStorageDiskItem (the 64k fluid disk).
package com.refinedmods.refinedstorage.item;

import com.refinedmods.refinedstorage.api.storage.StorageType;

/** A fluid storage disk (capacity in millibuckets). */
public class FluidStorageDiskItem extends StorageDiskItem {
    public FluidStorageDiskItem(int capacity) {
        super(StorageType.FLUID, capacity);
    }
}
