// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.IntTag (only what the host uses).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record IntTag(int value) implements NumericTag {
    /**
     * Always builds a new tag here, while Minecraft reuses cached tags for small values.
     */
    public static IntTag valueOf(int value) { return new IntTag(value); }
    public long getAsLong() { return value; }
    public byte getId() { return 3; }
    public IntTag m_6426_() { return this; }
    public int m_263179_() { return 12; }
    public void write(DataOutput out) throws IOException { out.writeInt(value); }
}
