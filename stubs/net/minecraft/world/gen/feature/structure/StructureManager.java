// Stand-in for net.minecraft.world.gen.feature.structure.StructureManager (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.feature.structure;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.util.SharedSeedRandom;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.feature.IFeatureConfig;
import net.minecraft.world.gen.feature.StructureFeature;
import net.minecraft.world.gen.settings.DimensionStructuresSettings;
import net.minecraft.world.gen.settings.StructureSeparationSettings;
import net.minecraft.world.server.ServerWorld;

/**
 * The structure starts of one world. A structure may start in a chunk when the chunk is the candidate of its region
 * (regions of spacing x spacing chunks; the candidate lies in the first spacing - separation chunks of each axis,
 * picked from seed, region and salt) and the structure agrees (func_230363_a_).
 */
public class StructureManager {
    private final ServerWorld world;
    private final Map<String, StructureStart<?>> starts = new LinkedHashMap<>();

    public StructureManager(ServerWorld world) {
        this.world = world;
    }

    public ServerWorld getWorld() {
        return world;
    }

    /** Host-internal: the chunk that is the start candidate of the region containing pos. */
    public static ChunkPos candidateChunk(StructureSeparationSettings settings, long seed, ChunkPos pos) {
        int spacing = Math.max(1, settings.getSpacing());
        int range = Math.max(1, spacing - settings.getSeparation());
        int regionX = Math.floorDiv(pos.field_77276_a, spacing);
        int regionZ = Math.floorDiv(pos.field_77275_b, spacing);
        SharedSeedRandom random = new SharedSeedRandom();
        random.func_202427_a(seed, regionX, regionZ, settings.getSalt());
        // Always one draw per axis; Minecraft averages two draws per axis for ocean monuments and
        // end cities.
        return new ChunkPos(regionX * spacing + random.nextInt(range), regionZ * spacing + random.nextInt(range));
    }

    /** Host-internal: starts and builds the structure in the chunk if the separation settings and the structure allow it. */
    public StructureStart<?> tryStart(StructureFeature<?, ?> feature, ChunkGenerator generator, ISeedReader region,
            ChunkPos pos, Biome biome, DimensionStructuresSettings settings) {
        StructureSeparationSettings separation = settings == null ? null : settings.func_236195_a_().get(feature.getStructure());
        if (separation == null) {
            return null;
        }
        long seed = region.func_72905_C();
        if (!candidateChunk(separation, seed, pos).equals(pos)) {
            return null;
        }
        return start(feature, generator, region, pos, biome, false);
    }

    /** Host-internal: starts and builds the structure in the chunk regardless of spacing and of func_230363_a_. */
    public StructureStart<?> forceStart(StructureFeature<?, ?> feature, ChunkGenerator generator, ISeedReader region,
            ChunkPos pos, Biome biome) {
        return start(feature, generator, region, pos, biome, true);
    }

    private <C extends IFeatureConfig, S extends Structure<C>> StructureStart<C> start(StructureFeature<C, S> feature,
            ChunkGenerator generator, ISeedReader region, ChunkPos pos, Biome biome, boolean force) {
        S structure = feature.getStructure();
        String key = structure.getRegistryName() + "@" + pos.field_77276_a + "," + pos.field_77275_b;
        if (starts.containsKey(key)) {
            return null;
        }
        long seed = region.func_72905_C();
        if (!force && !structure.canStartAt(generator, seed, pos, biome, feature.getConfig())) {
            return null;
        }
        StructureStart<C> start = structure.createStart(pos, seed);
        start.func_230364_a_(world.func_241828_r(), generator, world.getTemplateManager(), pos.field_77276_a,
                pos.field_77275_b, biome, feature.getConfig());
        starts.put(key, start);
        Random rand = new Random(seed ^ pos.func_201841_a() ^ 0x5DEECE66DL);
        start.placeInWorld(region, this, generator, rand, pos);
        return start;
    }

    /** Host-internal: every start made so far, oldest first. */
    public List<StructureStart<?>> getStarts() {
        return new ArrayList<>(starts.values());
    }
}
