// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.IntTag (only what the host uses).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** A int tag (type id 3). */
public final class IntTag extends NumericTag {
    private final int value;

    private IntTag(int value) {
        this.value = value;
    }

    public static IntTag valueOf(int value) {
        return new IntTag(value);
    }

    @Override
    public long getAsLong() {
        return value;
    }

    @Override
    public byte getId() {
        return 3;
    }

    @Override
    public IntTag m_6426_() {
        return this;
    }

    @Override
    public int m_263179_() {
        return 12;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeInt(value);
    }
}
