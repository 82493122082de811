// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.StringTag (only what the host uses).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record StringTag(String value) implements Tag {
    public static StringTag valueOf(String value) { return new StringTag(value); }
    public byte getId() { return 8; }
    public StringTag m_6426_() { return this; }
    public int m_263179_() { return 36 + 2 * value.length(); }
    public void write(DataOutput out) throws IOException { out.writeUTF(value); }
}
