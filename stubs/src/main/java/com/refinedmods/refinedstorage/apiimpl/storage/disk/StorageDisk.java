// Stand-in for RS 1.12.4's ItemStorageDisk and FluidStorageDisk.
package com.refinedmods.refinedstorage.apiimpl.storage.disk;

import com.refinedmods.refinedstorage.api.storage.disk.IStorageDisk;
import com.refinedmods.refinedstorage.api.util.Action;
import com.refinedmods.refinedstorage.apiimpl.util.AbstractStackList;
import java.util.Collection;

public class StorageDisk<T> implements IStorageDisk<T> {
    private final AbstractStackList<T> stacks;
    private final int capacity;
    private int stored;

    public StorageDisk(AbstractStackList<T> stacks, int capacity) {
        this.stacks = stacks;
        this.capacity = capacity;
    }

    public Collection<T> getStacks() { return stacks.getStacks().stream().map(stack -> stacks.copy(stack, stacks.count(stack))).toList(); }

    public T insert(T stack, int size, Action action) {
        // A capacity of -1 fits nothing here; RS treats -1 as unlimited, as on creative disks.
        int fits = Math.min(size, capacity - stored);
        if (fits > 0 && action == Action.PERFORM) {
            stacks.add(stack, fits);
            stored += fits;
        }
        return stacks.copy(stack, size - Math.max(fits, 0));
    }

    public T extract(T stack, int size, int flags, Action action) {
        T found = stacks.get(stack, flags);
        int took = found == null ? 0 : Math.min(size, stacks.count(found));
        T result = stacks.copy(found == null ? stack : found, took);
        if (took > 0 && action == Action.PERFORM) {
            stacks.remove(found, took);
            stored -= took;
        }
        return result;
    }

    public int getStored() { return stored; }
}
