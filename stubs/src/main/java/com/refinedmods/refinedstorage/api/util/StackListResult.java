// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.api.util.StackListResult.
package com.refinedmods.refinedstorage.api.util;

import java.util.UUID;

public class StackListResult<T> {
    private final T stack;
    private final UUID id;
    private final int change;

    public StackListResult(T stack, UUID id, int change) {
        this.stack = stack;
        this.id = id;
        this.change = change;
    }

    public T getStack() {
        return stack;
    }

    public UUID getId() {
        return id;
    }

    public int getChange() {
        return change;
    }
}
