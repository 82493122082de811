// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.util.StackListEntry.
package com.refinedmods.refinedstorage.api.util;

import java.util.UUID;

public class StackListEntry<T> {
    private final UUID id;
    private final T stack;

    public StackListEntry(UUID id, T stack) {
        this.id = id;
        this.stack = stack;
    }

    public UUID getId() {
        return id;
    }

    public T getStack() {
        return stack;
    }
}
