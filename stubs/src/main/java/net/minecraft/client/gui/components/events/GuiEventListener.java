// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.events.GuiEventListener (only what RS Access Log uses).
package net.minecraft.client.gui.components.events;

/** Something that takes mouse and keyboard input. Each handler returns whether it used the event. */
public interface GuiEventListener {
    default void mouseMoved(double mouseX, double mouseY) {
    }

    /** Mouse clicked. */
    default boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    /** Mouse released. */
    default boolean m_6348_(double mouseX, double mouseY, int button) {
        return false;
    }

    /** Mouse dragged. */
    default boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    /** Mouse wheel. */
    default boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    /** Key pressed (GLFW key code). */
    default boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    default boolean keyReleased(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    /** A character typed. */
    default boolean charTyped(char c, int modifiers) {
        return false;
    }

    default boolean isMouseOver(double mouseX, double mouseY) {
        return false;
    }

    /** Set this listener's own focus flag. */
    void m_93692_(boolean focused);

    /** Whether this listener has the focus. */
    boolean m_93696_();
}
