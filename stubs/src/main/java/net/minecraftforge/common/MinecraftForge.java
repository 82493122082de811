// Stand-in for Forge 47's net.minecraftforge.common.MinecraftForge (only EVENT_BUS).
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The game's event bus: ticks, block, level, player and server events. */
    public static final IEventBus EVENT_BUS = new EventBus();

    private MinecraftForge() {
    }
}
