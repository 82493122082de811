// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.IntArrayTag (only what the host uses).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class IntArrayTag implements Tag {
    private final int[] data;
    public IntArrayTag(int[] data) { this.data = data; }
    public int[] getAsIntArray() { return data; }
    public byte getId() { return 11; }
    public IntArrayTag m_6426_() { return new IntArrayTag(data.clone()); }
    public int m_263179_() { return 24 + 4 * data.length; }

    public void write(DataOutput out) throws IOException {
        out.writeInt(data.length);
        for (int value : data) {
            out.writeInt(value);
        }
    }

    public boolean equals(Object o) { return o instanceof IntArrayTag other && Arrays.equals(data, other.data); }
    public int hashCode() { return Arrays.hashCode(data); }
}
