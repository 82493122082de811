// Stand-in for Minecraft 1.20.1's net.minecraft.util.thread.BlockableEventLoop (only what RS Access Log and the host use).
package net.minecraft.util.thread;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/** A queue of tasks that its owner runs at its own pace with {@link #runAllTasks()}. */
public abstract class BlockableEventLoop<R extends Runnable> implements ProcessorHandle<R>, Executor {
    private final String name;
    private final Queue<R> pendingRunnables = new ConcurrentLinkedQueue<>();

    protected BlockableEventLoop(String name) {
        this.name = name;
    }

    protected abstract R wrapRunnable(Runnable runnable);

    @Override
    public String name() {
        return name;
    }

    /** tell: queue the task; it runs at the next {@link #runAllTasks()}. */
    @Override
    public void m_6937_(R task) {
        pendingRunnables.add(task);
    }

    /** Queues the task (never runs it right away). */
    @Override
    public void execute(Runnable runnable) {
        m_6937_(wrapRunnable(runnable));
    }

    public int getPendingTasksCount() {
        return pendingRunnables.size();
    }

    /** Runs the queued tasks, those queued meanwhile included, until the queue is empty. */
    public void runAllTasks() {
        R task;
        while ((task = pendingRunnables.poll()) != null) {
            task.run();
        }
    }
}
