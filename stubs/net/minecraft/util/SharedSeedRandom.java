// Stand-in for net.minecraft.util.SharedSeedRandom (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util;

public class SharedSeedRandom extends java.util.Random {
    public SharedSeedRandom() {
        super();
    }

    public SharedSeedRandom(long seed) {
        super(seed);
    }

    /** Seeds from the world seed, a chunk position and a salt; returns the seed it set. */
    public long func_202427_a(long worldSeed, int chunkX, int chunkZ, int salt) {
        long seed = chunkX * 341873128712L + chunkZ * 132897987541L + worldSeed + salt;
        setSeed(seed);
        return seed;
    }
}
