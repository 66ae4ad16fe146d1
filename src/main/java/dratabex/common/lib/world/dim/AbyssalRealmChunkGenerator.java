package dratabex.common.lib.world.dim;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Collections;
import java.util.Optional;

import net.minecraft.block.BlockState;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.registry.RegistryLookupCodec;
import net.minecraft.world.Blockreader;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeManager;
import net.minecraft.world.biome.provider.SingleBiomeProvider;
import net.minecraft.world.chunk.IChunk;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.gen.WorldGenRegion;
import net.minecraft.world.gen.feature.structure.StructureManager;
import net.minecraft.world.gen.settings.DimensionStructuresSettings;

/**
 * Minimal chunk generator for the Abyssal Realm.
 * This provides a void chunk generator that places no terrain of its own, using a single
 * biome (the eldritch biome, or the vanilla void biome as a fallback). The generator is
 * serializable through a Codec.
 */
public class AbyssalRealmChunkGenerator extends ChunkGenerator {
    /**
     * The codec stores only the biome registry lookup, so every decoded generator rebuilds its
     * biome source from that registry rather than from saved data.
     */
    public static final Codec<AbyssalRealmChunkGenerator> CODEC = RecordCodecBuilder.create(instance -> instance
        .group(RegistryLookupCodec.func_244331_a(Registry.field_239720_u_).forGetter(gen -> gen.biomeRegistry))
        .apply(instance, AbyssalRealmChunkGenerator::new));

    private final Registry<Biome> biomeRegistry;

    public AbyssalRealmChunkGenerator(Registry<Biome> biomeRegistry) {
        // Prefers dratabex:eldritch, then minecraft:the_void; construction throws if the
        // registry holds neither. The structure settings are empty, so no structures are
        // configured.
        super(new SingleBiomeProvider(
            biomeRegistry.func_241873_b(new ResourceLocation("dratabex", "eldritch"))
                .orElse(biomeRegistry.func_241873_b(new ResourceLocation("minecraft", "the_void"))
                    .orElseThrow(() -> new RuntimeException("No void or eldritch biome found")))),
            new DimensionStructuresSettings(Optional.empty(), Collections.emptyMap()));
        this.biomeRegistry = biomeRegistry;
    }

    @Override
    protected Codec<? extends ChunkGenerator> func_230347_a_() {
        return CODEC;
    }

    @Override
    public ChunkGenerator func_230349_a_(long seed) {
        // The seed is ignored: nothing here is seeded, so a copy built from the same registry
        // behaves identically.
        return new AbyssalRealmChunkGenerator(this.biomeRegistry);
    }

    @Override
    public void func_225551_a_(WorldGenRegion region, IChunk chunk) {
        // Intentionally empty: no surface is built
    }

    @Override
    public void func_230352_b_(IWorld world, StructureManager structureManager, IChunk chunk) {
        // Intentionally empty: chunks are not filled with terrain
    }

    @Override
    public int func_222529_a(int x, int z, Heightmap.Type heightmapType) {
        // Reports a fixed height of 50 for every column and heightmap type, matching the maze
        // floor level in AbyssalSafety, even though this generator places no blocks.
        return 50;
    }

    @Override
    public IBlockReader func_230348_a_(int x, int z) {
        // An empty column, consistent with the void terrain.
        return new Blockreader(new BlockState[0]);
    }

    @Override
    public void func_230351_a_(WorldGenRegion region, StructureManager structureManager) {
        // Intentionally empty: no decoration
    }

    @Override
    public void func_230350_a_(long seed, BiomeManager biomeManager, IChunk chunk, GenerationStage.Carving carving) {
        // Intentionally empty: no carvers
    }
}
