// Stand-in for Forge 47's net.minecraftforge.eventbus.api.IEventBus (only what RS Access Log and the host use).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType,
            Consumer<T> consumer);

    boolean post(Event event);
}
