// Stand-in for Minecraft 1.20.1's net.minecraft.server.MinecraftServer (only what RS Access Log and the host use).
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;

/**
 * The server of a world folder: its overworld, players, recipes and a queue of tasks run between
 * ticks. It is Forge's current server from construction until it stops.
 */
public class MinecraftServer extends BlockableEventLoop<Runnable> {
    private final Path worldPath;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList;
    private final RecipeManager recipeManager = new RecipeManager();
    private int tickCount;
    private boolean stopped;

    public MinecraftServer(Path worldPath) {
        super("Server");
        this.worldPath = worldPath;
        this.playerList = new PlayerList(this);
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
        ServerLifecycleHooks.setCurrentServer(this);
    }

    @Override
    protected Runnable wrapRunnable(Runnable runnable) {
        return runnable;
    }

    public Path getWorldPath() {
        return worldPath;
    }

    /** getLevel */
    public @Nullable ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return Collections.unmodifiableCollection(levels.values());
    }

    /** getPlayerList */
    public PlayerList m_6846_() {
        return playerList;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public int getTickCount() {
        return tickCount;
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * One tick: the queued tasks, then {@code ServerTickEvent} START, each player's
     * {@code PlayerTickEvent} START and END, each level's game time, then {@code ServerTickEvent} END.
     */
    public void tickServer() {
        runAllTasks();
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerPlayer player : new ArrayList<>(playerList.m_11314_())) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        for (ServerLevel level : levels.values()) {
            level.tickTime();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    /** Writes each level's dirty saved data. */
    public void saveEverything() {
        for (ServerLevel level : levels.values()) {
            level.m_8895_().save();
        }
    }

    /**
     * Stops: the players leave, the data is saved, Forge's {@code LevelEvent.Unload} is posted for
     * each level and then {@code ServerStoppedEvent}; it is no longer the current server.
     */
    public void stopServer() {
        if (stopped) {
            return;
        }
        stopped = true;
        playerList.removeAll();
        saveEverything();
        for (ServerLevel level : levels.values()) {
            MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(level));
        }
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(this));
        if (ServerLifecycleHooks.getCurrentServer() == this) {
            ServerLifecycleHooks.setCurrentServer(null);
        }
    }
}
