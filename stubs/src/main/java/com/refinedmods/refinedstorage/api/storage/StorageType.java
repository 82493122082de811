// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.storage.StorageType.
package com.refinedmods.refinedstorage.api.storage;

public enum StorageType {
    ITEM,
    FLUID
}
