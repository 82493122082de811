// Stand-in for Minecraft 1.20.1's net.minecraft.core.IdMap.
package net.minecraft.core;

import org.jetbrains.annotations.Nullable;

public interface IdMap<T> {
    int getId(T value);
    @Nullable T byId(int id);
}
