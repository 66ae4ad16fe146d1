// Stand-in for net.minecraft.world.biome.provider.BiomeProvider (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.biome.provider;

import net.minecraft.world.biome.Biome;

/** Which biome is where. */
public abstract class BiomeProvider {
    /** Host-internal: the biome at block coordinates. */
    public abstract Biome getBiome(int x, int y, int z);
}
