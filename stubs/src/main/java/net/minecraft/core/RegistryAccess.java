// Stand-in for Minecraft 1.20.1's net.minecraft.core.RegistryAccess.
package net.minecraft.core;

/** The host has only the built-in registries; recipes get this token. */
public interface RegistryAccess {
    RegistryAccess BUILT_IN = new RegistryAccess() { };
}
