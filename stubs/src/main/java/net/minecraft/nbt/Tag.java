// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.Tag (only what RS Access Log and the host use).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** A value of the NBT format. */
public interface Tag {
    byte TAG_END = 0;
    byte TAG_BYTE = 1;
    byte TAG_INT = 3;
    byte TAG_LONG = 4;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;
    byte TAG_INT_ARRAY = 11;
    /** "Any number", for {@code CompoundTag.contains(key, type)}. */
    int TAG_ANY_NUMERIC = 99;

    byte getId();

    /** copy: a deep copy. */
    Tag m_6426_();

    /** sizeInBytes: roughly how much memory the tag takes. */
    int m_263179_();

    /** Writes the payload (without type id or name). */
    void write(DataOutput out) throws IOException;

    String getAsString();
}
