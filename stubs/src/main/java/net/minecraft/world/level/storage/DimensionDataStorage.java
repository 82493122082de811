// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.DimensionDataStorage (only what RS Access Log and the host use).
package net.minecraft.world.level.storage;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.Nullable;

/** A level's saved data, each kept as {@code <name>.dat} in the data folder. */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new LinkedHashMap<>();
    private final File dataFolder;

    public DimensionDataStorage(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    private File getDataFile(String name) {
        return new File(dataFolder, name + ".dat");
    }

    /** computeIfAbsent: the cached data, else the data read from its file, else new data. */
    @SuppressWarnings("unchecked")
    public synchronized <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        T data = get(load, name);
        if (data == null) {
            data = create.get();
            set(name, data);
        }
        return data;
    }

    /** The cached data, else the data read from its file, else null. */
    @SuppressWarnings("unchecked")
    public synchronized <T extends SavedData> @Nullable T get(Function<CompoundTag, T> load, String name) {
        SavedData cached = cache.get(name);
        if (cached == null && !cache.containsKey(name)) {
            cached = readSavedData(load, name);
            cache.put(name, cached);
        }
        return (T) cached;
    }

    public synchronized void set(String name, SavedData data) {
        cache.put(name, data);
    }

    private <T extends SavedData> @Nullable T readSavedData(Function<CompoundTag, T> load, String name) {
        File file = getDataFile(name);
        if (!file.exists()) {
            return null;
        }
        try {
            return load.apply(NbtIo.readCompressed(file).m_128469_("data"));
        } catch (IOException e) {
            throw new UncheckedIOException("Error loading saved data: " + name, e);
        }
    }

    /** Writes every dirty data to its file. */
    public synchronized void save() {
        for (Map.Entry<String, SavedData> entry : cache.entrySet()) {
            SavedData data = entry.getValue();
            if (data != null && data.isDirty()) {
                if (!dataFolder.isDirectory() && !dataFolder.mkdirs()) {
                    throw new UncheckedIOException(new IOException("Could not create " + dataFolder));
                }
                data.save(getDataFile(entry.getKey()));
            }
        }
    }
}
