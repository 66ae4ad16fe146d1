// Stand-in for net.minecraftforge.common.BiomeManager (Forge host API), written from the mod's callers.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.RegistryKey;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.Biomes;

/**
 * The overworld's biomes per climate, each with a weight. The host's one vanilla land biome, plains, stands for the
 * vanilla entries of every climate; the host's overworld picks each region's biome from all entries by weight.
 */
public class BiomeManager {
    public static enum BiomeType {
        DESERT, WARM, COOL, ICY;
    }

    public static class BiomeEntry {
        private final RegistryKey<Biome> key;
        public final int itemWeight;

        public BiomeEntry(RegistryKey<Biome> key, int weight) {
            this.key = key;
            this.itemWeight = weight;
        }

        public RegistryKey<Biome> getKey() {
            return key;
        }
    }

    private static final Map<BiomeType, List<BiomeEntry>> biomes = new EnumMap<>(BiomeType.class);

    static {
        for (BiomeType type : BiomeType.values()) {
            biomes.put(type, new ArrayList<>());
            biomes.get(type).add(new BiomeEntry(Biomes.field_76772_c, 10));
        }
    }

    public static boolean addBiome(BiomeType type, BiomeEntry entry) {
        return biomes.get(type).add(entry);
    }

    /** Host-internal: every entry of every climate. */
    public static List<BiomeEntry> getAllEntries() {
        List<BiomeEntry> all = new ArrayList<>();
        for (List<BiomeEntry> list : biomes.values()) all.addAll(list);
        return all;
    }
}
