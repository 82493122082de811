// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.storage.IStorage.
package com.refinedmods.refinedstorage.api.storage;

import com.refinedmods.refinedstorage.api.util.Action;

import java.util.Collection;

/** A storage of items or fluids. */
public interface IStorage<T> {
    /** @return copies of the stored stacks */
    Collection<T> getStacks();

    /** @return the remainder (empty when everything went in) */
    T insert(T stack, int size, Action action);

    /** @return what was taken (empty when nothing) */
    T extract(T stack, int size, int flags, Action action);

    int getStored();

    default int getPriority() {
        return 0;
    }
}
