// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final MinecraftServer server;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private int containerCounter;
    private boolean disconnected;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, BlockPos.ZERO, 0.0F, profile);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }
    public ServerLevel serverLevel() { return (ServerLevel) m_9236_(); }
    /**
     * Always false here, because the game mode in this stub is fixed to survival.
     */
    public boolean isCreative() { return gameMode.getGameModeForPlayer() == net.minecraft.world.level.GameType.CREATIVE; }
    public int nextContainerCounter() { return containerCounter = containerCounter % 100 + 1; }

    /**
     * No close packet is sent to the client here, unlike Minecraft.
     */
    public void closeContainer() {
        AbstractContainerMenu menu = f_36096_;
        menu.removed(this);
        MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Close(this, menu));
        f_36096_ = inventoryMenu;
    }

    public boolean m_9232_() { return disconnected; }
    public void disconnect() { disconnected = true; }
}
