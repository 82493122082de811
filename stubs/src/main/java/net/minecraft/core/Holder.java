// Stand-in for Minecraft 1.20.1's net.minecraft.core.Holder (only what RS Access Log and the host use).
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/** A reference to a value, possibly a registered one. */
public interface Holder<T> {
    T value();

    /** A holder for a registered value and its key. */
    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() {
            return key;
        }

        @Override
        public T value() {
            return value;
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
