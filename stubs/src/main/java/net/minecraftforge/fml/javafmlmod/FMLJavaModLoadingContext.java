// Stand-in for Forge 47's net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext (the mod event bus).
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();

    private IEventBus modEventBus;

    public static FMLJavaModLoadingContext get() { return INSTANCE; }

    /**
     * Null until set; Forge's returns the loading mod's bus.
     */
    public IEventBus getModEventBus() { return modEventBus; }

    public void setModEventBus(IEventBus bus) { modEventBus = bus; }
}
