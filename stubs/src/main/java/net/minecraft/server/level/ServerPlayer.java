// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerPlayer (only what RS Access Log and the host use).
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;

/** A player on the server. */
public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final MinecraftServer server;
    private GameType gameMode = GameType.SURVIVAL;
    private int containerCounter;
    private boolean disconnected;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, BlockPos.ZERO, 0.0F, profile);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) m_9236_();
    }

    public GameType getGameMode() {
        return gameMode;
    }

    public boolean setGameMode(GameType gameMode) {
        if (this.gameMode == gameMode) {
            return false;
        }
        this.gameMode = gameMode;
        return true;
    }

    @Override
    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    /** The next window id, 1 to 100. */
    public int nextContainerCounter() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    /** Closes the open menu: its {@code removed}, then Forge's {@code PlayerContainerEvent.Close}, then the inventory menu is open. */
    @Override
    public void closeContainer() {
        AbstractContainerMenu menu = f_36096_;
        menu.removed(this);
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Close(this, menu));
        f_36096_ = inventoryMenu;
    }

    /** hasDisconnected */
    public boolean m_9232_() {
        return disconnected;
    }

    /** The player's connection ended. */
    public void disconnect() {
        disconnected = true;
    }
}
