// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerLevel (only what RS Access Log and the host use).
package net.minecraft.server.level;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

/** A level of a server, with its saved data in the world folder. */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataFolder(server.getWorldPath(), dimension));
    }

    /** "data" in the world folder for the overworld, else "dimensions/<namespace>/<path>/data". */
    private static File dataFolder(Path world, ResourceKey<Level> dimension) {
        if (dimension.equals(Level.OVERWORLD)) {
            return world.resolve("data").toFile();
        }
        return world.resolve("dimensions").resolve(dimension.location().getNamespace())
            .resolve(dimension.location().getPath()).resolve("data").toFile();
    }

    /** getServer */
    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    /** getDataStorage */
    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    @Override
    public RecipeManager getRecipeManager() {
        return server.getRecipeManager();
    }

    /** The online players in this level. */
    public List<ServerPlayer> players() {
        List<ServerPlayer> here = new ArrayList<>();
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (player.m_9236_() == this) {
                here.add(player);
            }
        }
        return here;
    }
}
