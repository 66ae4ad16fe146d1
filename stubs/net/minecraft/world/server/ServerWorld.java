// Stand-in for net.minecraft.world.server.ServerWorld (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.server;

import java.util.List;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.particles.IParticleData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.provider.BiomeProvider;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.WorldGenRegion;
import net.minecraft.world.gen.feature.StructureFeature;
import net.minecraft.world.gen.feature.structure.StructureManager;
import net.minecraft.world.gen.feature.structure.StructureStart;
import net.minecraft.world.gen.feature.template.TemplateManager;
import net.minecraft.world.storage.DimensionSavedDataManager;

/**
 * The server's world of one dimension: a World with a chunk generator, a seed, saved data and structure starts.
 * New chunks get the generator's terrain and surface passes; populateChunk decorates one chunk.
 */
public class ServerWorld extends net.minecraft.world.World implements net.minecraft.world.ISeedReader {
    private final ServerChunkProvider serverChunkProvider;
    private final ChunkGenerator generator;
    private final long seed;
    private final DimensionSavedDataManager savedData = new DimensionSavedDataManager();
    private final StructureManager structureManager;
    private final TemplateManager templateManager = new TemplateManager();

    /** Host-internal (MinecraftServer.createWorld makes these). A ChunkGenerator.Flat generator also sets the flat ground. */
    public ServerWorld(MinecraftServer server, RegistryKey<World> dimension, ChunkGenerator generator, long seed) {
        super(dimension, false);
        this.server = server;
        this.generator = generator;
        this.seed = seed;
        this.serverChunkProvider = new ServerChunkProvider(this, generator);
        this.chunkProvider = serverChunkProvider;
        this.structureManager = new StructureManager(this);
        if (generator instanceof ChunkGenerator.Flat) {
            fillFlat(((ChunkGenerator.Flat) generator).getGroundY());
        }
    }

    @Override
    public ServerChunkProvider func_72863_F() {
        return serverChunkProvider;
    }

    @Override
    protected void onChunkLoaded(Chunk chunk) {
        if (generator != null) {
            generator.func_230352_b_(this, structureManager, chunk);
            generator.func_225551_a_(new WorldGenRegion(this, chunk.getPos()), chunk);
        }
    }

    @Override
    protected Biome getDefaultBiome(BlockPos pos) {
        if (defaultBiome == null && generator != null) {
            BiomeProvider provider = generator.getBiomeProvider();
            Biome biome = provider == null ? null : provider.getBiome(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
            if (biome != null) {
                return biome;
            }
        }
        return super.getDefaultBiome(pos);
    }

    /** Particles go to clients only; recorded. Returns how many players would have received them. */
    public int func_195598_a(IParticleData particle, double x, double y, double z, int count, double xOffset, double yOffset,
            double zOffset, double speed) {
        recordEffect("particles x" + count + " at " + x + "," + y + "," + z);
        return getPlayers().size();
    }

    public Entity func_217461_a(UUID uuid) {
        return getEntityByUuid(uuid);
    }

    public DimensionSavedDataManager func_217481_x() {
        return savedData;
    }

    /** The entities in the world; one removed since the last tick is already gone from it. */
    public Iterable<Entity> func_241136_z_() {
        List<Entity> entities = getAllEntities();
        entities.removeIf(Entity::isRemoved);
        return entities;
    }

    @Override
    public long func_72905_C() {
        return seed;
    }

    /**
     * Host-internal: decorates the chunk once (the generator's func_230351_a_: by default the biome's structures and
     * configured features, stage by stage).
     */
    public void populateChunk(ChunkPos pos) {
        Chunk chunk = func_212866_a_(pos.field_77276_a, pos.field_77275_b);
        if (chunk.isPopulated()) {
            return;
        }
        chunk.setPopulated(true);
        if (generator != null) {
            generator.func_230351_a_(new WorldGenRegion(this, pos), structureManager);
        }
    }

    /** Host-internal: builds a structure starting in the chunk, ignoring spacing and the structure's own check. */
    public StructureStart<?> placeStructure(StructureFeature<?, ?> feature, ChunkPos pos) {
        Biome biome = func_226691_t_(new BlockPos(pos.func_180334_c() + 8, 0, pos.func_180333_d() + 8));
        return structureManager.forceStart(feature, generator, new WorldGenRegion(this, pos), pos, biome);
    }

    /** Host-internal accessors. */
    public ChunkGenerator getChunkGenerator() {
        return generator;
    }

    public StructureManager getStructureManager() {
        return structureManager;
    }

    public TemplateManager getTemplateManager() {
        return templateManager;
    }
}
