// Stand-in for net.minecraft.util.concurrent.TickDelayedTask (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.concurrent;

/** A task stamped with the server tick it was meant for. */
public class TickDelayedTask implements Runnable {
    private final int scheduledTime;
    private final Runnable task;

    public TickDelayedTask(int scheduledTime, Runnable task) {
        this.scheduledTime = scheduledTime;
        this.task = task;
    }

    public int getScheduledTime() {
        return scheduledTime;
    }

    @Override
    public void run() {
        task.run();
    }
}
