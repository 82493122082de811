// Stand-in for RS 1.12.4's IStackList.
package com.refinedmods.refinedstorage.api.util;

import java.util.Collection;

public interface IStackList<T> {
    void add(T stack);

    void remove(T stack, int size);

    T get(T stack);

    Collection<T> getStacks();
}
