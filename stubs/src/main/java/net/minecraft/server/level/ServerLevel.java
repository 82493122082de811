// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerLevel.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    /** Saved data lives in the world's data folder (overworld) or dimensions/ns/path/data. */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage((dimension == OVERWORLD ? server.getWorldPath()
            : server.getWorldPath().resolve("dimensions").resolve(dimension.location().getNamespace())
            .resolve(dimension.location().getPath())).resolve("data").toFile());
    }

    public MinecraftServer m_7654_() { return server; }
    public DimensionDataStorage m_8895_() { return dataStorage; }
    public RecipeManager getRecipeManager() { return server.getRecipeManager(); }
}
