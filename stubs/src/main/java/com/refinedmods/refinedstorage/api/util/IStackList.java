// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.util.IStackList.
package com.refinedmods.refinedstorage.api.util;

import java.util.Collection;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

/** A list of stacks, each kind once with its total count and a stable id. */
public interface IStackList<T> {
    StackListResult<T> add(T stack, int size);

    StackListResult<T> add(T stack);

    @Nullable
    StackListResult<T> remove(T stack, int size);

    @Nullable
    StackListResult<T> remove(T stack);

    int getCount(T stack, int flags);

    @Nullable
    T get(T stack, int flags);

    @Nullable
    default T get(T stack) {
        return get(stack, IComparer.COMPARE_NBT);
    }

    @Nullable
    StackListEntry<T> getEntry(T stack, int flags);

    @Nullable
    T get(UUID id);

    void clear();

    boolean isEmpty();

    Collection<StackListEntry<T>> getStacks();

    IStackList<T> copy();
}
