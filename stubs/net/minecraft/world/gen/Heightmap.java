// Stand-in for net.minecraft.world.gen.Heightmap (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen;

public class Heightmap {
    /** WORLD_SURFACE/MOTION_BLOCKING: first non-air block; OCEAN_FLOOR_WG: first non-air, non-liquid block. */
    public static enum Type {
        /**
         * Real has six.
         */
        WORLD_SURFACE,
        OCEAN_FLOOR_WG,
        MOTION_BLOCKING;
    }
}
