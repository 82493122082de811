// Stand-in for the shared part of RS 1.12.4's ItemStackList and FluidStackList.
package com.refinedmods.refinedstorage.apiimpl.util;

import com.refinedmods.refinedstorage.api.util.IStackList;
import java.util.*;

public abstract class AbstractStackList<T> implements IStackList<T> {
    private final Map<UUID, T> stacks = new LinkedHashMap<>();

    public abstract int count(T stack);

    public abstract T copy(T stack, int count);

    protected abstract boolean equal(T left, T right, int flags);

    /**
     * add and remove return nothing here, unlike Refined Storage's stack lists, which return a
     * StackListResult describing the change.
     */
    public void add(T stack, int size) {
        UUID id = getId(stack, Comparer.COMPARE_NBT);
        stacks.put(id == null ? UUID.randomUUID() : id, copy(stack, size + (id == null ? 0 : count(stacks.get(id)))));
    }

    public void add(T stack) { add(stack, count(stack)); }

    public void remove(T stack, int size) {
        UUID id = getId(stack, Comparer.COMPARE_NBT);
        if (id != null && count(stacks.get(id)) <= size) {
            stacks.remove(id);
        } else if (id != null) {
            stacks.put(id, copy(stacks.get(id), count(stacks.get(id)) - size));
        }
    }

    public T get(T stack, int flags) { return stacks.get(getId(stack, flags)); }

    public T get(T stack) { return get(stack, Comparer.COMPARE_NBT); }

    public UUID getId(T stack, int flags) {
        for (Map.Entry<UUID, T> entry : stacks.entrySet()) {
            if (equal(entry.getValue(), stack, flags)) {
                return entry.getKey();
            }
        }
        return null;
    }

    public T get(UUID id) { return stacks.get(id); }

    public void clear() { stacks.clear(); }

    public Collection<T> getStacks() { return new ArrayList<>(stacks.values()); }
}
