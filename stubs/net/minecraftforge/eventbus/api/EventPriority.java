// Stand-in for net.minecraftforge.eventbus.api.EventPriority (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.eventbus.api;

/** Listener order on a bus: HIGHEST runs first. */
public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST;
}
