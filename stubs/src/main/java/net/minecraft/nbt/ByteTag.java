// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.ByteTag (only what the host uses).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record ByteTag(byte value) implements NumericTag {
    /**
     * New each call; the game reuses cached tags.
     */
    public static ByteTag valueOf(byte value) { return new ByteTag(value); }
    public long getAsLong() { return value; }
    public byte getId() { return 1; }
    public ByteTag m_6426_() { return this; }
    public int m_263179_() { return 9; }
    public void write(DataOutput out) throws IOException { out.writeByte(value); }
}
