// Stand-in for Forge 47's net.minecraftforge.server.ServerLifecycleHooks (the current server).
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class ServerLifecycleHooks {
    @Nullable
    private static volatile MinecraftServer currentServer;

    @Nullable
    public static MinecraftServer getCurrentServer() { return currentServer; }

    /**
     * Forge sets the server itself on lifecycle events.
     */
    public static void setCurrentServer(@Nullable MinecraftServer server) { currentServer = server; }
}
