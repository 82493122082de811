// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.properties.Property (only what the host uses).
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    protected Property(String name) { this.name = name; }
    public String getName() { return name; }
    public abstract Collection<T> getPossibleValues();
}
