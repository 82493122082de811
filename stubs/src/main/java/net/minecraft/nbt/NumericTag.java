// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.NumericTag (only what the host uses).
package net.minecraft.nbt;

public interface NumericTag extends Tag {
    long getAsLong();
}
