// Stand-in for Minecraft 1.20.1's net.minecraft.client.player.AbstractClientPlayer (only what RS Access Log uses).
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(Level level, GameProfile profile) {
        // The player always starts at 0, 0, 0 facing 0 here, while the game uses the level's
        // shared spawn position and angle.
        super(level, new BlockPos(0, 0, 0), 0.0F, profile);
    }
}
