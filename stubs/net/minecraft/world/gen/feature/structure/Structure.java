// Stand-in for net.minecraft.world.gen.feature.structure.Structure (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.feature.structure;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.mojang.serialization.Codec;

import net.minecraft.util.SharedSeedRandom;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.provider.BiomeProvider;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.StructureFeature;

/** A structure type: decides whether it starts in a chunk and makes the start that lays out its pieces. */
public abstract class Structure<C extends net.minecraft.world.gen.feature.IFeatureConfig> extends net.minecraftforge.registries.ForgeRegistryEntry<net.minecraft.world.gen.feature.structure.Structure<?>> {
    /** Structures by name ("ns:path"). */
    public static final BiMap<String, Structure<?>> field_236365_a_ = HashBiMap.create();

    private final Codec<C> codec;

    public Structure(Codec<C> codec) {
        this.codec = codec;
    }

    public abstract IStartFactory<C> func_214557_a();

    /** Whether a start candidate chunk really gets this structure. */
    protected boolean func_230363_a_(ChunkGenerator generator, BiomeProvider biomeProvider, long seed, SharedSeedRandom random,
            int chunkX, int chunkZ, Biome biome, ChunkPos chunkPos, C config) {
        return true;
    }

    public StructureFeature<C, Structure<C>> func_236391_a_(C config) {
        return new StructureFeature<>(this, config);
    }

    public GenerationStage.Decoration func_236396_f_() {
        return GenerationStage.Decoration.SURFACE_STRUCTURES;
    }

    /** Host-internal: asks func_230363_a_ for a candidate chunk. */
    public boolean canStartAt(ChunkGenerator generator, long seed, ChunkPos pos, Biome biome, C config) {
        SharedSeedRandom random = new SharedSeedRandom();
        random.func_202427_a(seed, pos.field_77276_a, pos.field_77275_b, 0);
        return func_230363_a_(generator, generator.getBiomeProvider(), seed, random, pos.field_77276_a, pos.field_77275_b,
                biome, pos, config);
    }

    /** Host-internal: a new, empty start in the chunk (its pieces come from func_230364_a_). */
    public StructureStart<C> createStart(ChunkPos pos, long seed) {
        int x = pos.func_180334_c(), z = pos.func_180333_d();
        return func_214557_a().create(this, pos.field_77276_a, pos.field_77275_b,
                new MutableBoundingBox(x, 0, z, x + 15, 255, z + 15), 0, seed);
    }

    public Codec<C> getCodec() {
        return codec;
    }

    @FunctionalInterface
    public static interface IStartFactory<C extends net.minecraft.world.gen.feature.IFeatureConfig> {
        StructureStart<C> create(Structure<C> structure, int chunkX, int chunkZ, MutableBoundingBox box, int references, long seed);
    }
}
