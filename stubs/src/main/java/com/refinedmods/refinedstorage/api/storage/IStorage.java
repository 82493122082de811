// Stand-in for RS 1.12.4's IStorage.
package com.refinedmods.refinedstorage.api.storage;

import com.refinedmods.refinedstorage.api.util.Action;
import java.util.Collection;

public interface IStorage<T> {
    Collection<T> getStacks();

    T insert(T stack, int size, Action action);

    T extract(T stack, int size, int flags, Action action);

    int getStored();
}
