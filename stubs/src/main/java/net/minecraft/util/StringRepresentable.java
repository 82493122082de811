// Stand-in for Minecraft 1.20.1's net.minecraft.util.StringRepresentable (only what the host uses).
package net.minecraft.util;

/** A value with a lower-case serialized name (used by enum block-state properties). */
public interface StringRepresentable {
    String getSerializedName();
}
