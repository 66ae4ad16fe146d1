// Stand-in for net.minecraftforge.fml.event.lifecycle.ModLifecycleEvent (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;

/** A loading stage posted on the mod bus. */
public class ModLifecycleEvent extends net.minecraftforge.eventbus.api.Event {
    public ModLifecycleEvent() {
    }

    /**
     * Work for the main thread: the host runs it at once, so the future is already complete. A failure fails the
     * loading stage (as FML reports deferred-work errors), so it is thrown here.
     */
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        work.run();
        return CompletableFuture.completedFuture(null);
    }
}
