// Stand-in for net.minecraft.util.concurrent.ThreadTaskExecutor (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.concurrent;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/** Queues tasks for its own thread; runQueuedTasks() runs what was queued before the call. */
public abstract class ThreadTaskExecutor<R extends Runnable> implements net.minecraft.util.concurrent.ITaskExecutor<R>, java.util.concurrent.Executor {
    private final Deque<R> queue = new ArrayDeque<>();
    protected Thread executionThread = Thread.currentThread();

    protected abstract R wrapTask(Runnable runnable);

    @Override
    public void func_212871_a_(R task) {
        synchronized (queue) {
            queue.add(task);
        }
    }

    @Override
    public void execute(Runnable runnable) {
        // Always queues here; Minecraft runs it at once when called from its own thread.
        func_212871_a_(wrapTask(runnable));
    }

    public Thread func_213170_ax() {
        return executionThread;
    }

    /** Host-internal: runs the tasks queued so far (tasks they queue wait for the next call); returns how many ran. */
    public int runQueuedTasks() {
        List<R> batch;
        synchronized (queue) {
            batch = new ArrayList<>(queue);
            queue.clear();
        }
        for (R task : batch) {
            task.run();
        }
        return batch.size();
    }

    /** Host-internal. */
    public int getQueuedTaskCount() {
        synchronized (queue) {
            return queue.size();
        }
    }
}
