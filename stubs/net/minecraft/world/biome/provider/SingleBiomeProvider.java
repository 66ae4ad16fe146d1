// Stand-in for net.minecraft.world.biome.provider.SingleBiomeProvider (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.biome.provider;

import net.minecraft.world.biome.Biome;

/** One biome everywhere. */
public class SingleBiomeProvider extends net.minecraft.world.biome.provider.BiomeProvider {
    private final Biome biome;

    public SingleBiomeProvider(Biome biome) {
        this.biome = biome;
    }

    @Override
    public Biome getBiome(int x, int y, int z) {
        return biome;
    }
}
