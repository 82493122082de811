// Stand-in for Minecraft 1.20.1's net.minecraft.core.IdMap (only what RS Access Log and the host use).
package net.minecraft.core;

import org.jetbrains.annotations.Nullable;

/** Values numbered by an int id (used to send registry entries over the network). */
public interface IdMap<T> extends Iterable<T> {
    int DEFAULT = -1;

    /** The value's id, or -1 if it has none. */
    int getId(T value);

    @Nullable T byId(int id);

    int size();
}
