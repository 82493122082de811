// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.saveddata.SavedData (only what RS Access Log and the host use).
package net.minecraft.world.level.saveddata;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

/** Data kept with the world; written when the world is saved if it was marked dirty. */
public abstract class SavedData {
    private boolean dirty;

    /** save: write the data into {@code tag} and return it. */
    public abstract CompoundTag m_7176_(CompoundTag tag);

    /** setDirty: mark for saving. */
    public void m_77762_() {
        setDirty(true);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }

    /** Writes {"data": ...} to {@code file} (gzipped NBT) if dirty, then clears the flag. */
    public void save(File file) {
        if (!isDirty()) {
            return;
        }
        CompoundTag root = new CompoundTag();
        root.m_128365_("data", m_7176_(new CompoundTag()));
        try {
            NbtIo.writeCompressed(root, file);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not save data " + file, e);
        }
        setDirty(false);
    }
}
