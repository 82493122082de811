// Stand-in for Minecraft 1.20.1's net.minecraft.util.StringRepresentable (only what the host uses).
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
