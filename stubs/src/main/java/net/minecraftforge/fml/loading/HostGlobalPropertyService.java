// Stand-in for the global property service of Forge's Mixin service (ModLauncher's blackboard): a plain map.
package net.minecraftforge.fml.loading;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.spongepowered.asm.service.*;

@SuppressWarnings("unchecked")
public class HostGlobalPropertyService implements IGlobalPropertyService {
    private static final Map<IPropertyKey, Object> VALUES = new ConcurrentHashMap<>();

    private record Key(String name) implements IPropertyKey {
    }

    @Override
    public IPropertyKey resolveKey(String name) { return new Key(name); }

    @Override
    public <T> T getProperty(IPropertyKey key) { return (T) VALUES.get(key); }

    @Override
    public void setProperty(IPropertyKey key, Object value) {
        if (value == null) {
            VALUES.remove(key);
        } else {
            VALUES.put(key, value);
        }
    }

    @Override
    public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) VALUES.getOrDefault(key, defaultValue); }

    @Override
    public String getPropertyString(IPropertyKey key, String defaultValue) {
        Object value = VALUES.get(key);
        return value != null ? value.toString() : defaultValue;
    }
}
