// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.saveddata.SavedData.
package net.minecraft.world.level.saveddata;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public abstract class SavedData {
    private boolean dirty;
    public abstract CompoundTag m_7176_(CompoundTag tag);
    public void m_77762_() { dirty = true; }

    public void save(File file) {
        if (!dirty) {
            return;
        }
        CompoundTag root = new CompoundTag();
        root.m_128365_("data", m_7176_(new CompoundTag()));
        // Failures throw here; Minecraft logs them and still clears the dirty flag.
        try {
            NbtIo.writeCompressed(root, file);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        dirty = false;
    }
}
