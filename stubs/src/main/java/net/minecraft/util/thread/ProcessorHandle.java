// Stand-in for Minecraft 1.20.1's net.minecraft.util.thread.ProcessorHandle (only what RS Access Log uses).
package net.minecraft.util.thread;

/** Something that accepts messages (tasks) to process later. */
public interface ProcessorHandle<Msg> extends AutoCloseable {
    String name();

    /** tell: queue a message. */
    void m_6937_(Msg message);

    @Override
    default void close() {
    }
}
