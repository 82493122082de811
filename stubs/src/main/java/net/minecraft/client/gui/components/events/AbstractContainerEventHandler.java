// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.events.AbstractContainerEventHandler (only what RS Access Log uses).
package net.minecraft.client.gui.components.events;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerEventHandler implements ContainerEventHandler {
    @Nullable
    private GuiEventListener focused;
    private boolean dragging;

    @Override
    public final boolean isDragging() { return dragging; }

    @Override
    public final void setDragging(boolean dragging) { this.dragging = dragging; }

    @Nullable
    @Override
    public GuiEventListener getFocused() { return focused; }

    /** The old child loses its focus flag, the new one gets it. */
    @Override
    public void m_7522_(@Nullable GuiEventListener listener) {
        if (focused != null) {
            focused.m_93692_(false);
        }
        if (listener != null) {
            listener.m_93692_(true);
        }
        focused = listener;
    }
}
