// Stand-in for RS 1.12.4's ItemStorageCache and FluidStorageCache, and the storage loops of its Network.
package com.refinedmods.refinedstorage.apiimpl.storage.cache;

import com.refinedmods.refinedstorage.api.network.INetwork;
import com.refinedmods.refinedstorage.api.network.node.INetworkNode;
import com.refinedmods.refinedstorage.api.storage.*;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.apiimpl.util.AbstractStackList;
import java.util.*;
import java.util.function.*;

public class StorageCache<T> {
    private final INetwork network;
    private final AbstractStackList<T> list;
    private final BiConsumer<IStorageProvider, List<IStorage<T>>> provide;
    private final List<IStorage<T>> storages = new ArrayList<>();

    public StorageCache(INetwork network, AbstractStackList<T> list, BiConsumer<IStorageProvider, List<IStorage<T>>> provide) {
        this.network = network;
        this.list = list;
        this.provide = provide;
    }

    public void invalidate() {
        storages.clear();
        list.clear();
        for (INetworkNode node : network.getNodeGraph().all()) {
            if (node instanceof IStorageProvider provider) {
                provide.accept(provider, storages);
            }
        }
        for (IStorage<T> storage : storages) {
            storage.getStacks().forEach(list::add);
        }
    }

    public AbstractStackList<T> getList() { return list; }

    /**
     * Storages are tried in the order providers filled them in; RS's network sorts them by
     * priority and skips extract-only ones.
     */
    public T insert(T stack, int size, Action action) {
        int remaining = size;
        for (IStorage<T> storage : storages) {
            if (remaining <= 0) {
                break;
            }
            int inserted = remaining - list.count(storage.insert(stack, remaining, action));
            remaining -= inserted;
            if (inserted > 0 && action == Action.PERFORM) {
                list.add(stack, inserted);
            }
        }
        return list.copy(stack, remaining);
    }

    public T extract(T stack, int size, int flags, Action action, Predicate<IStorage<T>> filter) {
        int received = 0;
        T first = stack;
        for (IStorage<T> storage : storages) {
            if (received >= size) {
                break;
            }
            if (!filter.test(storage)) {
                continue;
            }
            T took = storage.extract(stack, size - received, flags, action);
            int count = list.count(took);
            if (count > 0) {
                first = received == 0 ? took : first;
                received += count;
                if (action == Action.PERFORM) {
                    list.remove(took, count);
                }
            }
        }
        return list.copy(first, received);
    }
}
