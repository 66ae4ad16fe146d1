// Stand-in for net.minecraft.world.biome.provider.OverworldBiomeProvider (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.biome.provider;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.util.registry.Registry;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.BiomeManager;

/**
 * The overworld's biomes: square regions of REGION blocks (the first centred on the origin), each given one biome of
 * BiomeManager's entries by weight, seeded.
 */
public class OverworldBiomeProvider extends BiomeProvider {
    /**
     * Real overworld biomes come from layered noise; here each 8192-block square gets one weighted
     * pick.
     */
    public static final int REGION = 8192;

    private final long seed;
    private final Registry<Biome> registry;
    private final Map<Long, Biome> picked = new ConcurrentHashMap<>();

    public OverworldBiomeProvider(long seed, Registry<Biome> registry) {
        this.seed = seed;
        this.registry = registry;
    }

    @Override
    public Biome getBiome(int x, int y, int z) {
        long rx = Math.floorDiv(x + REGION / 2, REGION);
        long rz = Math.floorDiv(z + REGION / 2, REGION);
        return picked.computeIfAbsent(rx << 32 ^ (rz & 0xFFFFFFFFL), k -> pick(rx, rz));
    }

    private Biome pick(long rx, long rz) {
        List<BiomeManager.BiomeEntry> entries = BiomeManager.getAllEntries();
        int total = 0;
        for (BiomeManager.BiomeEntry e : entries) total += e.itemWeight;
        int roll = new Random(seed ^ (rx * 341873128712L + rz * 132897987541L)).nextInt(total);
        for (BiomeManager.BiomeEntry e : entries) {
            roll -= e.itemWeight;
            if (roll < 0) return registry.func_82594_a(e.getKey().func_240901_a_());
        }
        return null;
    }
}
