// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.storage.cache.IStorageCache.
package com.refinedmods.refinedstorage.api.storage.cache;

import com.refinedmods.refinedstorage.api.storage.IStorage;
import com.refinedmods.refinedstorage.api.util.IStackList;

import java.util.List;

/** What a network's storages hold, summed. */
public interface IStorageCache<T> {
    /** Rebuilds the storages from the network's storage nodes and the list from them. */
    void invalidate(InvalidateCause cause);

    void add(T stack, int size);

    void remove(T stack, int size);

    IStackList<T> getList();

    List<IStorage<T>> getStorages();
}
