// Stand-in for net.minecraft.world.gen.ChunkGenerator (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen;

import java.util.Random;
import java.util.function.Supplier;

import com.mojang.serialization.Codec;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.Blockreader;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeGenerationSettings;
import net.minecraft.world.biome.BiomeManager;
import net.minecraft.world.biome.provider.BiomeProvider;
import net.minecraft.world.chunk.IChunk;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.StructureFeature;
import net.minecraft.world.gen.feature.structure.StructureManager;
import net.minecraft.world.gen.settings.DimensionStructuresSettings;
import net.minecraft.world.server.ServerWorld;

/**
 * Fills chunks of one dimension. The world calls func_230352_b_ and func_225551_a_ when a chunk is first touched;
 * ServerWorld.populateChunk calls func_230351_a_, which by default places the biome's structures and configured
 * features stage by stage.
 */
public abstract class ChunkGenerator {
    protected final BiomeProvider biomeProvider;
    protected final DimensionStructuresSettings structureSettings;

    public ChunkGenerator(BiomeProvider biomeProvider, DimensionStructuresSettings structureSettings) {
        this.biomeProvider = biomeProvider;
        this.structureSettings = structureSettings;
    }

    protected abstract Codec<? extends ChunkGenerator> func_230347_a_();

    public abstract ChunkGenerator func_230349_a_(long seed);

    /** Surface pass over a freshly loaded chunk. */
    public abstract void func_225551_a_(WorldGenRegion region, IChunk chunk);

    /** Terrain fill of a freshly loaded chunk. */
    public abstract void func_230352_b_(IWorld world, StructureManager structureManager, IChunk chunk);

    public abstract int func_222529_a(int x, int z, Heightmap.Type heightmapType);

    public abstract IBlockReader func_230348_a_(int x, int z);

    /** Carvers: none in the console host. */
    public void func_230350_a_(long seed, BiomeManager biomeManager, IChunk chunk, GenerationStage.Carving carving) {
    }

    /** Decoration of the region's centre chunk: per stage, the biome's structures of that stage, then its features. */
    public void func_230351_a_(WorldGenRegion region, StructureManager structureManager) {
        ChunkPos cp = region.getCenter();
        ServerWorld world = region.getWorld();
        BlockPos origin = new BlockPos(cp.func_180334_c(), 0, cp.func_180333_d());
        // The real generator asks its biome provider for the noise biome near the chunk centre
        // instead of the world.
        Biome biome = world.func_226691_t_(origin.func_177982_a(8, 0, 8));
        BiomeGenerationSettings settings = biome.func_242440_e();
        // These seeds differ from the real decoration and feature seeds, so random choices won't
        // match the real game's.
        long chunkSeed = region.func_72905_C() ^ (cp.field_77276_a * 341873128712L + cp.field_77275_b * 132897987541L);
        for (GenerationStage.Decoration stage : GenerationStage.Decoration.values()) {
            for (Supplier<StructureFeature<?, ?>> supplier : settings.getStructures()) {
                StructureFeature<?, ?> feature = supplier.get();
                if (feature != null && feature.getStructure().func_236396_f_() == stage) {
                    structureManager.tryStart(feature, this, region, cp, biome, structureSettings);
                }
            }
            int index = 0;
            for (Supplier<ConfiguredFeature<?, ?>> supplier : settings.getFeatures(stage)) {
                ConfiguredFeature<?, ?> feature = supplier.get();
                Random rand = new Random(chunkSeed + stage.ordinal() * 10007L + index++);
                if (feature != null) {
                    feature.generate(region, this, rand, origin);
                }
            }
        }
    }

    public DimensionStructuresSettings func_235957_b_() {
        return structureSettings;
    }

    /** Host-internal. */
    public BiomeProvider getBiomeProvider() {
        return biomeProvider;
    }

    /** Host-internal: a flat generator (stone, dirt, grass up to groundY - 1) with the provider's biomes. */
    public static ChunkGenerator createFlat(BiomeProvider biomes, int groundY) {
        return new Flat(biomes, groundY);
    }

    /** The console host's flat overworld; the ground itself is read from World.fillFlat, which ServerWorld sets. */
    public static class Flat extends ChunkGenerator {
        private final int groundY;

        public Flat(BiomeProvider biomes, int groundY) {
            super(biomes, new DimensionStructuresSettings(java.util.Optional.empty(),
                    new java.util.HashMap<>(DimensionStructuresSettings.field_236191_b_)));
            this.groundY = groundY;
        }

        public int getGroundY() {
            return groundY;
        }

        @Override
        protected Codec<? extends ChunkGenerator> func_230347_a_() {
            return null;
        }

        @Override
        public ChunkGenerator func_230349_a_(long seed) {
            return new Flat(biomeProvider, groundY);
        }

        @Override
        public void func_225551_a_(WorldGenRegion region, IChunk chunk) {
        }

        @Override
        public void func_230352_b_(IWorld world, StructureManager structureManager, IChunk chunk) {
        }

        @Override
        public int func_222529_a(int x, int z, Heightmap.Type heightmapType) {
            return Math.max(0, groundY);
        }

        @Override
        public IBlockReader func_230348_a_(int x, int z) {
            BlockState[] column = new BlockState[Math.max(0, groundY)];
            for (int y = 0; y < column.length; y++) {
                column[y] = y == groundY - 1 ? Blocks.field_196658_i.func_176223_P()
                        : y >= groundY - 4 ? Blocks.field_150346_d.func_176223_P() : Blocks.field_150348_b.func_176223_P();
            }
            return new Blockreader(column);
        }
    }
}
