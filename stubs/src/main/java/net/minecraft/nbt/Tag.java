// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.Tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte getId();
    Tag m_6426_();
    int m_263179_();
    void write(DataOutput out) throws IOException;
}
