// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.LongTag (only what the host uses).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** A long tag (type id 4). */
public final class LongTag extends NumericTag {
    private final long value;

    private LongTag(long value) {
        this.value = value;
    }

    public static LongTag valueOf(long value) {
        return new LongTag(value);
    }

    @Override
    public long getAsLong() {
        return value;
    }

    @Override
    public byte getId() {
        return 4;
    }

    @Override
    public LongTag m_6426_() {
        return this;
    }

    @Override
    public int m_263179_() {
        return 16;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeLong(value);
    }
}
