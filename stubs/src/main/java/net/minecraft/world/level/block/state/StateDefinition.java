// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.StateDefinition (only what the host uses).
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableMap;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

import org.jetbrains.annotations.Nullable;

/**
 * The properties of a block and its states. A state is made the first time its combination of
 * values is asked for and kept, so equal combinations give the same state object.
 */
public class StateDefinition<O, S> {
    private final O owner;
    private final ImmutableMap<String, Property<?>> propertiesByName;
    private final Factory<O, S> factory;
    private final Map<ImmutableMap<Property<?>, Comparable<?>>, S> states = new HashMap<>();

    protected StateDefinition(O owner, ImmutableMap<String, Property<?>> propertiesByName, Factory<O, S> factory) {
        this.owner = owner;
        this.propertiesByName = propertiesByName;
        this.factory = factory;
    }

    public O getOwner() {
        return owner;
    }

    public Collection<Property<?>> getProperties() {
        return propertiesByName.values();
    }

    public @Nullable Property<?> getProperty(String name) {
        return propertiesByName.get(name);
    }

    /** The state with each property at its first value. */
    public S any() {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : propertiesByName.values()) {
            values.put(property, property.getPossibleValues().iterator().next());
        }
        return state(values);
    }

    /** The state with exactly these values (one for each property). */
    public synchronized S state(Map<Property<?>, Comparable<?>> values) {
        if (values.size() != propertiesByName.size() || !values.keySet().containsAll(propertiesByName.values())) {
            throw new IllegalArgumentException("Values " + values + " don't fit the properties of " + owner);
        }
        for (Map.Entry<Property<?>, Comparable<?>> entry : values.entrySet()) {
            if (!entry.getKey().getPossibleValues().contains(entry.getValue())) {
                throw new IllegalArgumentException("Cannot set property " + entry.getKey() + " to " + entry.getValue() + " on " + owner);
            }
        }
        ImmutableMap<Property<?>, Comparable<?>> key = ImmutableMap.copyOf(values);
        return states.computeIfAbsent(key, k -> factory.create(owner, k));
    }

    @Override
    public String toString() {
        return "StateDefinition{owner=" + owner + ", properties=" + propertiesByName.keySet() + "}";
    }

    /** Makes a state object of the owner with these values. */
    public interface Factory<O, S> {
        S create(O owner, ImmutableMap<Property<?>, Comparable<?>> values);
    }

    /** Collects the properties of a block. */
    public static class Builder<O, S> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> add(Property<?>... toAdd) {
            for (Property<?> property : toAdd) {
                if (properties.containsKey(property.getName())) {
                    throw new IllegalArgumentException(owner + " has a property twice: " + property.getName());
                }
                if (property.getPossibleValues().size() <= 1) {
                    throw new IllegalArgumentException(owner + " attempted use property " + property.getName() + " with <= 1 possible values");
                }
                properties.put(property.getName(), property);
            }
            return this;
        }

        public StateDefinition<O, S> create(Factory<O, S> factory) {
            return new StateDefinition<>(owner, ImmutableMap.copyOf(properties), factory);
        }
    }
}
