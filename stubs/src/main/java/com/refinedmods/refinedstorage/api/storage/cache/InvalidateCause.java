// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.storage.cache.InvalidateCause.
package com.refinedmods.refinedstorage.api.storage.cache;

public enum InvalidateCause {
    UNKNOWN,
    INITIAL_TICK_INVALIDATION,
    DEVICE_CONFIGURATION_CHANGED,
    CONNECTED_STATE_CHANGED,
    DISK_INVENTORY_CHANGED,
    NETWORK_REMOVED
}
