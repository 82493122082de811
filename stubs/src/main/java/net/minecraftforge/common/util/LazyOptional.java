// Stand-in for Forge 47's net.minecraftforge.common.util.LazyOptional (only what the host uses).
package net.minecraftforge.common.util;

public class LazyOptional<T> {
    private final NonNullSupplier<T> supplier;

    private LazyOptional(NonNullSupplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) { return new LazyOptional<>(supplier); }

    public static <T> LazyOptional<T> empty() { return new LazyOptional<>(null); }

    /**
     * Re-runs the supplier each call; Forge's caches it.
     */
    public T orElse(T other) { return supplier == null ? other : supplier.get(); }
}
