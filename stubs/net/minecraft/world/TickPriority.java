// Stand-in for net.minecraft.world.TickPriority (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world;

/** Ticks due at the same game time run in this order. */
public enum TickPriority {
    /**
     * The game's enum has seven values; this stub keeps only two.
     */
    HIGH,
    NORMAL;
}
