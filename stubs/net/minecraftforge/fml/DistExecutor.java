// Stand-in for net.minecraftforge.fml.DistExecutor (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.fml;

import java.util.concurrent.Callable;
import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

/** Runs code only on one physical side. The host is the integrated client, so CLIENT code runs unless the host says otherwise. */
public class DistExecutor {
    private static volatile Dist dist = Dist.CLIENT;

    /** Host-internal: the physical side this process stands for (CLIENT by default). */
    public static Dist getDist() {
        return dist;
    }

    /** Host-internal: e.g. DEDICATED_SERVER for a run that must skip client-only branches. */
    public static void setDist(Dist value) {
        dist = value;
    }

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (DistExecutor.dist == dist) toRun.get().run();
    }

    public static <T> T unsafeCallWhenOn(Dist dist, Supplier<Callable<T>> toRun) {
        if (DistExecutor.dist != dist) return null;
        // Unchecked exceptions pass through unwrapped here, while Forge wraps every exception from
        // call() in a RuntimeException.
        try {
            return toRun.get().call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void runWhenOn(Dist dist, Supplier<Runnable> toRun) {
        unsafeRunWhenOn(dist, toRun);
    }

    public static <T> T callWhenOn(Dist dist, Supplier<Callable<T>> toRun) {
        return unsafeCallWhenOn(dist, toRun);
    }

    public static <T> T unsafeRunForDist(Supplier<Supplier<T>> clientTarget, Supplier<Supplier<T>> serverTarget) {
        return dist == Dist.CLIENT ? clientTarget.get().get() : serverTarget.get().get();
    }

    public static <T> T runForDist(Supplier<Supplier<T>> clientTarget, Supplier<Supplier<T>> serverTarget) {
        return unsafeRunForDist(clientTarget, serverTarget);
    }
}
