// Stand-in for Minecraft 1.20.1's net.minecraft.client.player.LocalPlayer (only what RS Access Log uses).
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.level.Level;

public class LocalPlayer extends AbstractClientPlayer {
    public final ClientPacketListener connection;

    public LocalPlayer(Minecraft minecraft, Level level, ClientPacketListener connection) {
        super(level, connection.getLocalGameProfile());
        // The minecraft argument is not kept here, unlike the game's player.
        this.connection = connection;
    }
}
