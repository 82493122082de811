// Stand-in for RS 1.12.4's StorageType.
package com.refinedmods.refinedstorage.api.storage;

public enum StorageType {
    ITEM, FLUID
}
