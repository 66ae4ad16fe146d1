// Stand-in for net.minecraft.world.server.ServerWorld (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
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
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ChunkEvent;

/**
 * The server's world of one dimension: a World with a chunk generator, a seed, saved data and structure starts.
 * New chunks get the generator's terrain and surface passes and post ChunkEvent.Load; populateChunk decorates one
 * chunk, and the chunks coming into view of a moving player are decorated so.
 */
public class ServerWorld extends net.minecraft.world.World implements net.minecraft.world.ISeedReader {
    private final ServerChunkProvider serverChunkProvider;
    private final ChunkGenerator generator;
    private final long seed;
    private final DimensionSavedDataManager savedData = new DimensionSavedDataManager();
    private final StructureManager structureManager;
    private final TemplateManager templateManager = new TemplateManager();
    /** Host-internal: how many chunks around a moving player are generated (the game's view distance, kept small). */
    public static final int VIEW_DISTANCE = 1;
    private final Map<UUID, Long> playerChunks = new HashMap<>();
    private final Set<Long> spilledInto = new HashSet<>();
    private boolean populating;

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
        if (populating) {
            spilledInto.add(chunk.getPos().func_201841_a());
        }
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(this, chunk));
    }

    /** A joining player's chunk counts as generated already; the world generates around them as they move. */
    @Override
    public boolean func_217376_c(Entity entity) {
        boolean added = super.func_217376_c(entity);
        if (added && entity instanceof PlayerEntity) {
            playerChunks.put(entity.func_110124_au(), new ChunkPos(entity.func_233580_cy_()).func_201841_a());
        }
        return added;
    }

    /**
     * Before the world's tick: each player who came into another chunk has the chunks within VIEW_DISTANCE of it
     * generated and decorated, where they are new (not loaded yet, or made only by a neighbour's decoration).
     */
    @Override
    public void tickWorld() {
        for (PlayerEntity player : getPlayers()) {
            ChunkPos at = new ChunkPos(player.func_233580_cy_());
            Long before = playerChunks.put(player.func_110124_au(), at.func_201841_a());
            if (before == null || before == at.func_201841_a()) continue;
            for (int dx = -VIEW_DISTANCE; dx <= VIEW_DISTANCE; dx++) {
                for (int dz = -VIEW_DISTANCE; dz <= VIEW_DISTANCE; dz++) {
                    ChunkPos cp = new ChunkPos(at.field_77276_a + dx, at.field_77275_b + dz);
                    if (!func_217354_b(cp.field_77276_a, cp.field_77275_b) || spilledInto.remove(cp.func_201841_a())) {
                        populating = true;
                        try {
                            populateChunk(cp);
                        } finally {
                            populating = false;
                        }
                    }
                }
            }
        }
        super.tickWorld();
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
        // Counts every player in the world. Minecraft counts only the players near the point, who
        // receive the packet.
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
