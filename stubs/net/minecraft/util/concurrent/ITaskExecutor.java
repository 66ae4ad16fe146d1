// Stand-in for net.minecraft.util.concurrent.ITaskExecutor (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.concurrent;

/** Accepts tasks to run later. */
public interface ITaskExecutor<M> {
    void func_212871_a_(M task);
}
