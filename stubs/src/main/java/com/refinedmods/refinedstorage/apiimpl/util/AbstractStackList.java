// Stand-in for the shared part of Refined Storage 1.12.4's ItemStackList and FluidStackList (com.refinedmods.refinedstorage.apiimpl.util).
package com.refinedmods.refinedstorage.apiimpl.util;

import com.refinedmods.refinedstorage.api.util.IComparer;
import com.refinedmods.refinedstorage.api.util.IStackList;
import com.refinedmods.refinedstorage.api.util.StackListEntry;
import com.refinedmods.refinedstorage.api.util.StackListResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

/** Each kind of stack once, with its total count and an id that stays while the kind is listed. */
public abstract class AbstractStackList<T> implements IStackList<T> {
    private final Map<UUID, T> stacks = new LinkedHashMap<>();

    protected abstract boolean isEmpty(T stack);

    protected abstract int count(T stack);

    protected abstract T copy(T stack, int count);

    protected abstract boolean equal(T left, T right, int flags);

    protected abstract AbstractStackList<T> create();

    @Override
    public StackListResult<T> add(T stack, int size) {
        if (isEmpty(stack) || size <= 0) {
            throw new IllegalArgumentException("Cannot add an empty stack or a size of " + size);
        }
        for (Map.Entry<UUID, T> entry : stacks.entrySet()) {
            if (equal(entry.getValue(), stack, IComparer.COMPARE_NBT)) {
                T grown = copy(entry.getValue(), count(entry.getValue()) + size);
                entry.setValue(grown);
                return new StackListResult<>(grown, entry.getKey(), size);
            }
        }
        UUID id = UUID.randomUUID();
        T added = copy(stack, size);
        stacks.put(id, added);
        return new StackListResult<>(added, id, size);
    }

    @Override
    public StackListResult<T> add(T stack) {
        return add(stack, count(stack));
    }

    @Override
    @Nullable
    public StackListResult<T> remove(T stack, int size) {
        for (Map.Entry<UUID, T> entry : stacks.entrySet()) {
            if (equal(entry.getValue(), stack, IComparer.COMPARE_NBT)) {
                int had = count(entry.getValue());
                UUID id = entry.getKey();
                if (had - size <= 0) {
                    stacks.remove(id);
                    return new StackListResult<>(copy(entry.getValue(), had), id, -had);
                }
                T shrunk = copy(entry.getValue(), had - size);
                entry.setValue(shrunk);
                return new StackListResult<>(shrunk, id, -size);
            }
        }
        return null;
    }

    @Override
    @Nullable
    public StackListResult<T> remove(T stack) {
        return remove(stack, count(stack));
    }

    @Override
    public int getCount(T stack, int flags) {
        T found = get(stack, flags);
        return found == null ? 0 : count(found);
    }

    @Override
    @Nullable
    public T get(T stack, int flags) {
        StackListEntry<T> entry = getEntry(stack, flags);
        return entry == null ? null : entry.getStack();
    }

    @Override
    @Nullable
    public StackListEntry<T> getEntry(T stack, int flags) {
        for (Map.Entry<UUID, T> entry : stacks.entrySet()) {
            if (equal(entry.getValue(), stack, flags)) {
                return new StackListEntry<>(entry.getKey(), entry.getValue());
            }
        }
        return null;
    }

    @Override
    @Nullable
    public T get(UUID id) {
        return stacks.get(id);
    }

    @Override
    public void clear() {
        stacks.clear();
    }

    @Override
    public boolean isEmpty() {
        return stacks.isEmpty();
    }

    @Override
    public Collection<StackListEntry<T>> getStacks() {
        Collection<StackListEntry<T>> all = new ArrayList<>();
        stacks.forEach((id, stack) -> all.add(new StackListEntry<>(id, stack)));
        return all;
    }

    @Override
    public IStackList<T> copy() {
        AbstractStackList<T> copy = create();
        stacks.forEach((id, stack) -> copy.stacks.put(id, copy(stack, count(stack))));
        return copy;
    }
}
