// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.LongTag (only what the host uses).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record LongTag(long value) implements NumericTag {
    /**
     * Always builds a new tag here, while Minecraft reuses cached tags for small values.
     */
    public static LongTag valueOf(long value) { return new LongTag(value); }
    public long getAsLong() { return value; }
    public byte getId() { return 4; }
    public LongTag m_6426_() { return this; }
    public int m_263179_() { return 16; }
    public void write(DataOutput out) throws IOException { out.writeLong(value); }
}
