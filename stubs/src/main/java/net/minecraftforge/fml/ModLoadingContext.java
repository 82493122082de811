// Stand-in for Forge 47's net.minecraftforge.fml.ModLoadingContext (config registration).
package net.minecraftforge.fml;

import net.minecraftforge.fml.config.*;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public static ModLoadingContext get() { return INSTANCE; }

    /** No config files here: the spec's values read their defaults at once. */
    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) { spec.acceptConfig(); }
}
