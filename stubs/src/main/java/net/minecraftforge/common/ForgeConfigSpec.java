// Stand-in for Forge 47's net.minecraftforge.common.ForgeConfigSpec (in memory; no config file).
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.config.IConfigSpec;

/**
 * A config spec: its values read their defaults once the spec is registered (loaded), and throw
 * IllegalStateException before that, as Forge's do. A value may be {@link ConfigValue#set set} (by a test).
 */
public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final Map<String, ConfigValue<?>> values;
    private boolean loaded;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    @Override
    public void acceptConfig() {
        for (ConfigValue<?> value : values.values()) {
            value.reset();
        }
        loaded = true;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    /** The spec's values by their dotted path. */
    public Map<String, ConfigValue<?>> getValues() {
        return values;
    }

    public static class Builder {
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        private final List<String> pendingComment = new ArrayList<>();

        public Builder comment(String... comment) {
            pendingComment.addAll(List.of(comment));
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            if (defaultValue < min || defaultValue > max) {
                throw new IllegalArgumentException("Default of " + path + " is out of range");
            }
            return add(new IntValue(path, defaultValue, min, max, takeComment()));
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            return add(new EnumValue<>(path, defaultValue, takeComment()));
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(new LinkedHashMap<>(values));
            for (ConfigValue<?> value : values.values()) {
                value.spec = spec;
            }
            return spec;
        }

        private List<String> takeComment() {
            List<String> comment = List.copyOf(pendingComment);
            pendingComment.clear();
            return comment;
        }

        private <C extends ConfigValue<?>> C add(C value) {
            if (values.putIfAbsent(value.getPath(), value) != null) {
                throw new IllegalArgumentException("Config value defined twice: " + value.getPath());
            }
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final List<String> comment;
        private ForgeConfigSpec spec;
        private T value;

        ConfigValue(String path, T defaultValue, List<String> comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        public String getPath() {
            return path;
        }

        public T getDefault() {
            return defaultValue;
        }

        public List<String> getComment() {
            return comment;
        }

        public T get() {
            if (spec == null || !spec.isLoaded()) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }
            return value;
        }

        public void set(T value) {
            if (value == null) {
                throw new NullPointerException("value");
            }
            this.value = value;
        }

        void reset() {
            value = defaultValue;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(String path, int defaultValue, int min, int max, List<String> comment) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(String path, T defaultValue, List<String> comment) {
            super(path, defaultValue, comment);
        }
    }
}
