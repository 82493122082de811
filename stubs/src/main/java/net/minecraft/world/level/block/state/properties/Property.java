// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.properties.Property (only what the host uses).
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Objects;
import java.util.Optional;

/** A named block-state property with a fixed set of values; equal by name, value class and values. */
public abstract class Property<T extends Comparable<T>> {
    private final Class<T> clazz;
    private final String name;

    protected Property(String name, Class<T> clazz) {
        this.clazz = clazz;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Class<T> getValueClass() {
        return clazz;
    }

    /** The values in their order; the first is the default of a new block's state. */
    public abstract Collection<T> getPossibleValues();

    public abstract String getName(T value);

    public abstract Optional<T> getValue(String name);

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Property<?> other && clazz.equals(other.clazz) && name.equals(other.name)
            && getPossibleValues().equals(other.getPossibleValues());
    }

    @Override
    public int hashCode() {
        return Objects.hash(clazz, name);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name=" + name + ", values=" + getPossibleValues() + "}";
    }
}
