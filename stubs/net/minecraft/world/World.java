// Stand-in for net.minecraft.world.World (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.particles.IParticleData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.registry.DynamicRegistries;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeGenerationSettings;
import net.minecraft.world.chunk.AbstractChunkProvider;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

/**
 * A world held in memory: block states per position (explicitly set ones per chunk, the rest read as the plain
 * flat ground of fillFlat or air), tile entities, entities by id and UUID, game and day time, scheduled block
 * ticks and block events. tickWorld() is the host's tick.
 */
public abstract class World extends net.minecraftforge.common.capabilities.CapabilityProvider<net.minecraft.world.World> implements net.minecraft.world.IWorld, AutoCloseable {
    public static final RegistryKey<World> field_234918_g_ =
            RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation("minecraft", "overworld"));

    /**
     * One shared depth counter caps both neighbour shape updates and neighbour notifications; the
     * game hands a remaining depth of 512 down each setBlockState chain and caps only shape
     * updates with it.
     */
    private static final int MAX_UPDATE_DEPTH = 512;
    private static final int MAX_RECORDED_EFFECTS = 200;

    public boolean field_72995_K;
    public final Random field_73012_v = new Random();

    protected final RegistryKey<World> dimension;
    protected MinecraftServer server;
    protected AbstractChunkProvider chunkProvider;
    protected Difficulty difficulty = Difficulty.NORMAL;
    protected long gameTime;
    protected long dayTime;
    protected int groundY = -1;
    protected Biome defaultBiome;
    protected DynamicRegistries dynamicRegistries;
    /** Host-internal: chance per stored block per tick is randomTickSpeed / 4096 (3 as in the default game rule). */
    public int randomTickSpeed = 3;

    private final Map<Long, Chunk> chunks = new LinkedHashMap<>();
    private final Map<Integer, Entity> entitiesById = new LinkedHashMap<>();
    private final Map<UUID, Entity> entitiesByUuid = new HashMap<>();
    private final Set<TileEntity> tickingTiles = new LinkedHashSet<>();
    private final Map<Long, Biome> biomeOverrides = new HashMap<>();
    private final BlockTickList blockTicks = new BlockTickList();
    private final List<BlockEvent> blockEvents = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private final List<String> recordedEffects = new ArrayList<>();
    private int updateDepth;

    protected World() {
        this(field_234918_g_, false);
    }

    protected World(RegistryKey<World> dimension, boolean isRemote) {
        super(World.class);
        this.dimension = dimension;
        this.field_72995_K = isRemote;
        this.chunkProvider = new AbstractChunkProvider(this) {
        };
    }

    // ---- blocks ----------------------------------------------------------------------------------------

    private static BlockState air() {
        return Blocks.field_150350_a.func_176223_P();
    }

    private static boolean outsideHeight(int y) {
        return y < 0 || y >= 256;
    }

    /** Host-internal: plain ground for columns nobody set: stone, 3 dirt, grass on top at groundY - 1 (e.g. 64). 0 or less = void. */
    public void fillFlat(int groundY) {
        this.groundY = groundY;
    }

    public int getGroundY() {
        return groundY;
    }

    protected BlockState groundState(int y) {
        if (groundY <= 0 || y >= groundY || y < 0) {
            return air();
        }
        if (y == groundY - 1) {
            return Blocks.field_196658_i.func_176223_P();
        }
        if (y >= groundY - 4) {
            return Blocks.field_150346_d.func_176223_P();
        }
        return Blocks.field_150348_b.func_176223_P();
    }

    @Override
    public BlockState func_180495_p(BlockPos pos) {
        int y = pos.func_177956_o();
        // Outside heights 0 to 255 this stub returns plain air; the game returns void air there.
        if (outsideHeight(y)) {
            return air();
        }
        BlockPos p = pos.func_185334_h();
        BlockState stored = func_212866_a_(p.func_177958_n() >> 4, p.func_177952_p() >> 4).getStoredState(p);
        return stored != null ? stored : groundState(y);
    }

    @Override
    public boolean func_180501_a(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos, state, flags, true);
    }

    /** Host-internal: world-gen placement: stores the state and keeps tile entities right, but runs no block hooks. */
    public boolean setBlockStateForGen(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos, state, flags, false);
    }

    protected boolean setBlock(BlockPos pos, BlockState newState, int flags, boolean hooks) {
        if (newState == null || outsideHeight(pos.func_177956_o())) {
            return false;
        }
        BlockPos p = pos.func_185334_h();
        Chunk chunk = func_212866_a_(p.func_177958_n() >> 4, p.func_177952_p() >> 4);
        BlockState old = func_180495_p(p);
        if (old == newState) {
            return false;
        }
        chunk.putStoredState(p, newState);
        Block oldBlock = old.func_177230_c();
        Block newBlock = newState.func_177230_c();
        boolean moving = (flags & 64) != 0;
        if (hooks && !field_72995_K) {
            oldBlock.func_196243_a(old, this, p, newState, moving);
        }
        TileEntity existing = chunk.func_177434_r().get(p);
        if (existing != null && (oldBlock != newBlock || !newBlock.hasTileEntity(newState))) {
            removeTileEntity(p);
        }
        if (newBlock.hasTileEntity(newState) && chunk.func_177434_r().get(p) == null && func_180495_p(p) == newState) {
            TileEntity created = newBlock.createTileEntity(newState, this);
            if (created != null) {
                setTileEntity(p, created);
            }
        }
        if (hooks && !field_72995_K) {
            newBlock.func_220082_b(newState, this, p, old, moving);
        }
        if ((flags & 2) != 0) {
            func_184138_a(p, old, newState, flags);
        }
        if (hooks && (flags & 1) != 0) {
            func_230547_a_(p, newBlock);
        }
        if (hooks && (flags & 16) == 0) {
            updateNeighbourShapes(p, newState, flags);
        }
        return true;
    }

    /** Lets each neighbour adapt its state to the change (updatePostPlacement). */
    private void updateNeighbourShapes(BlockPos pos, BlockState state, int flags) {
        if (updateDepth >= MAX_UPDATE_DEPTH) {
            return;
        }
        updateDepth++;
        try {
            for (Direction dir : Direction.values()) {
                BlockPos np = pos.func_177972_a(dir);
                BlockState ns = func_180495_p(np);
                if (ns.func_196958_f()) continue;
                BlockState updated = ns.func_177230_c().func_196271_a(ns, dir.func_176734_d(), state, this, np, pos);
                if (updated != null && updated != ns) {
                    if (updated.func_196958_f()) {
                        func_175655_b(np, (flags & 32) == 0);
                    } else {
                        // Bit 1 stays set, so a neighbour reshaped here notifies its own
                        // neighbours; the game clears both bits 1 and 32 for these follow-up
                        // updates.
                        func_180501_a(np, updated, flags & ~32);
                    }
                }
            }
        } finally {
            updateDepth--;
        }
    }

    @Override
    public boolean func_217377_a(BlockPos pos, boolean isMoving) {
        // The spot always becomes air; the game puts the block of the fluid state there, so a
        // waterlogged block leaves water.
        return func_180501_a(pos, air(), 3 | (isMoving ? 64 : 0));
    }

    @Override
    public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
        BlockState state = func_180495_p(pos);
        if (state.func_196958_f()) {
            return false;
        }
        // The event data is 0; the game passes the state id of the broken block, which clients use
        // for break particles and sound.
        func_217379_c(2001, pos, 0);
        if (dropBlock && !field_72995_K) {
            Block.func_220075_c(state, this, pos);
        }
        // As in removal, this always leaves air, where the game places the block's fluid state.
        return func_180501_a(pos, air(), 3);
    }

    /** Tells the six neighbours (that are not air) that the block at pos changed. */
    public void func_195593_d(BlockPos pos, Block block) {
        // Unlike Forge, no NeighborNotifyEvent is posted, so listeners cannot cancel these
        // notifications.
        if (updateDepth >= MAX_UPDATE_DEPTH) {
            return;
        }
        updateDepth++;
        try {
            for (Direction dir : Direction.values()) {
                BlockPos np = pos.func_177972_a(dir);
                BlockState ns = func_180495_p(np);
                if (ns.func_196958_f()) continue;
                ns.func_177230_c().func_220069_a(ns, this, np, block, pos, false);
            }
        } finally {
            updateDepth--;
        }
    }

    @Override
    public void func_230547_a_(BlockPos pos, Block block) {
        func_195593_d(pos, block);
    }

    /** Sync of a block change to clients: nothing to send in the console host. */
    public void func_184138_a(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    /** Comparators are not modelled: nothing reads the output level. */
    public void func_175666_e(BlockPos pos, Block block) {
    }

    /** True when a neighbour gives weak redstone power towards pos. */
    public boolean func_175640_z(BlockPos pos) {
        for (Direction dir : Direction.values()) {
            BlockPos np = pos.func_177972_a(dir);
            BlockState ns = func_180495_p(np);
            if (ns.func_196958_f()) continue;
            // Only weak power straight from each neighbour counts; the game also counts strong
            // power a solid neighbour block passes on from beyond it.
            if (ns.func_177230_c().func_180656_a(ns, this, np, dir) > 0) {
                return true;
            }
        }
        return false;
    }

    /** Queues a block event; tickWorld hands it to the block (and its tile entity if the block leaves it). */
    public void func_175641_c(BlockPos pos, Block block, int eventId, int eventParam) {
        BlockEvent event = new BlockEvent(pos.func_185334_h(), block, eventId, eventParam);
        if (!blockEvents.contains(event)) {
            blockEvents.add(event);
        }
    }

    @Override
    public ITickList<Block> func_205220_G_() {
        return blockTicks;
    }

    // ---- tile entities ---------------------------------------------------------------------------------

    @Override
    public TileEntity func_175625_s(BlockPos pos) {
        if (outsideHeight(pos.func_177956_o())) {
            return null;
        }
        BlockPos p = pos.func_185334_h();
        Chunk chunk = func_212866_a_(p.func_177958_n() >> 4, p.func_177952_p() >> 4);
        TileEntity te = chunk.func_177434_r().get(p);
        if (te == null) {
            BlockState state = chunk.getStoredState(p);
            if (state != null && state.func_177230_c().hasTileEntity(state)) {
                te = state.func_177230_c().createTileEntity(state, this);
                if (te != null) {
                    setTileEntity(p, te);
                }
            }
        }
        return te;
    }

    /** Host-internal: puts a tile entity at pos (the old one there is removed), gives it world and pos, calls onLoad. */
    public void setTileEntity(BlockPos pos, TileEntity te) {
        BlockPos p = pos.func_185334_h();
        Chunk chunk = func_212866_a_(p.func_177958_n() >> 4, p.func_177952_p() >> 4);
        TileEntity old = chunk.func_177434_r().get(p);
        if (old != null && old != te) {
            old.func_145843_s();
            tickingTiles.remove(old);
        }
        te.setWorldAndPos(this, p);
        te.clearRemoved();
        chunk.func_177434_r().put(p, te);
        if (te instanceof ITickableTileEntity) {
            tickingTiles.add(te);
        }
        te.onLoad();
    }

    /** Host-internal: takes the tile entity at pos out of the world and calls its remove(). */
    public void removeTileEntity(BlockPos pos) {
        BlockPos p = pos.func_185334_h();
        Chunk chunk = func_212866_a_(p.func_177958_n() >> 4, p.func_177952_p() >> 4);
        TileEntity te = chunk.func_177434_r().remove(p);
        if (te != null) {
            te.func_145843_s();
            tickingTiles.remove(te);
        }
    }

    // ---- chunks ----------------------------------------------------------------------------------------

    @Override
    public Chunk func_212866_a_(int chunkX, int chunkZ) {
        long key = ChunkPos.func_77272_a(chunkX, chunkZ);
        Chunk chunk = chunks.get(key);
        if (chunk == null) {
            chunk = new Chunk(this, new ChunkPos(chunkX, chunkZ));
            chunks.put(key, chunk);
            onChunkLoaded(chunk);
        }
        return chunk;
    }

    /** Called once when a chunk is first touched (ServerWorld lets its generator fill it). */
    protected void onChunkLoaded(Chunk chunk) {
    }

    @Override
    public boolean func_217354_b(int chunkX, int chunkZ) {
        return chunks.containsKey(ChunkPos.func_77272_a(chunkX, chunkZ));
    }

    /** Host-internal: the loaded chunks. */
    public Collection<Chunk> getLoadedChunks() {
        return new ArrayList<>(chunks.values());
    }

    @Override
    public AbstractChunkProvider func_72863_F() {
        return chunkProvider;
    }

    @Override
    public int func_201676_a(Heightmap.Type type, int x, int z) {
        for (int y = 255; y >= 0; y--) {
            BlockState state = func_180495_p(new BlockPos(x, y, z));
            // Every type but OCEAN_FLOOR_WG counts any non-air block; in the game MOTION_BLOCKING
            // and the ocean-floor types skip blocks that do not block movement, such as flowers.
            if (state.func_196958_f()) continue;
            if (type == Heightmap.Type.OCEAN_FLOOR_WG && state.func_185904_a().func_76224_d()) continue;
            return y + 1;
        }
        return 0;
    }

    // ---- light and biome -------------------------------------------------------------------------------

    @Override
    public boolean func_226660_f_(BlockPos pos) {
        // A glass roof hides the sky here; the game compares sky light with its maximum, and glass
        // passes sky light through undimmed.
        return func_201676_a(Heightmap.Type.MOTION_BLOCKING, pos.func_177958_n(), pos.func_177952_p()) <= pos.func_177956_o();
    }

    /** Sky light: 15 under open sky. Block light: the strongest light source within 15 blocks, less its distance. */
    @Override
    public int func_226658_a_(LightType type, BlockPos pos) {
        if (type == LightType.SKY) {
            // Sky light is all or nothing here; in the game it also spreads sideways under
            // overhangs, dropping by one per block.
            return func_226660_f_(pos) ? 15 : 0;
        }
        int px = pos.func_177958_n(), py = pos.func_177956_o(), pz = pos.func_177952_p();
        int best = 0;
        for (int cx = (px - 15) >> 4; cx <= (px + 15) >> 4; cx++) {
            for (int cz = (pz - 15) >> 4; cz <= (pz + 15) >> 4; cz++) {
                if (!func_217354_b(cx, cz)) continue;
                for (Map.Entry<BlockPos, BlockState> e : func_212866_a_(cx, cz).getStoredStates().entrySet()) {
                    BlockPos sp = e.getKey();
                    // Distance is counted in axis steps and nothing in between blocks the light,
                    // unlike the game's light engine, where opaque blocks stop it and it must flow
                    // around them.
                    int dist = Math.abs(sp.func_177958_n() - px) + Math.abs(sp.func_177956_o() - py) + Math.abs(sp.func_177952_p() - pz);
                    if (dist >= 15) continue;
                    BlockState s = e.getValue();
                    if (s.func_196958_f()) continue;
                    int light = s.func_177230_c().getLightValue(s, this, sp) - dist;
                    if (light > best) best = light;
                }
            }
        }
        return best;
    }

    /** Combined light; the sky gives 15 by day and 4 by night. */
    @Override
    public int func_201696_r(BlockPos pos) {
        // Day and night switch at once here; the game subtracts a sky darkness that changes
        // gradually with the time of day and with rain or thunder.
        int sky = func_226660_f_(pos) ? (func_72935_r() ? 15 : 4) : 0;
        return Math.max(sky, func_226658_a_(LightType.BLOCK, pos));
    }

    @Override
    public Biome func_226691_t_(BlockPos pos) {
        Chunk loaded = chunks.get(ChunkPos.func_77272_a(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4));
        Biome stored = loaded == null ? null : loaded.func_225549_i_().getStored(pos);
        if (stored != null) return stored;
        Biome biome = biomeOverrides.get(ChunkPos.func_77272_a(pos.func_177958_n(), pos.func_177952_p()));
        return biome != null ? biome : getDefaultBiome(pos);
    }

    protected Biome getDefaultBiome(BlockPos pos) {
        if (defaultBiome == null) {
            defaultBiome = new Biome(Biome.Category.PLAINS, 0.8F, new BiomeGenerationSettings.Builder().build());
        }
        return defaultBiome;
    }

    /** Host-internal: the biome of every column not set with setBiome. */
    public void setDefaultBiome(Biome biome) {
        this.defaultBiome = biome;
    }

    /** Host-internal: the biome of one column. */
    public void setBiome(BlockPos pos, Biome biome) {
        biomeOverrides.put(ChunkPos.func_77272_a(pos.func_177958_n(), pos.func_177952_p()), biome);
    }

    @Override
    public DynamicRegistries func_241828_r() {
        if (dynamicRegistries == null && server != null) {
            return server.getDynamicRegistries();
        }
        return dynamicRegistries;
    }

    /** Host-internal. */
    public void setDynamicRegistries(DynamicRegistries registries) {
        this.dynamicRegistries = registries;
    }

    // ---- entities --------------------------------------------------------------------------------------

    /** Adds the entity unless it is already here or a listener cancels EntityJoinWorldEvent. */
    @Override
    public boolean func_217376_c(Entity entity) {
        // Only the numeric id is checked; the game's server also refuses an entity already removed
        // or whose UUID is taken, which here would just replace the UUID mapping.
        if (entity == null || entitiesById.containsKey(entity.func_145782_y())) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) {
            return false;
        }
        entitiesById.put(entity.func_145782_y(), entity);
        entitiesByUuid.put(entity.func_110124_au(), entity);
        func_212866_a_((int) Math.floor(entity.func_226277_ct_()) >> 4, (int) Math.floor(entity.func_226281_cx_()) >> 4);
        return true;
    }

    /** Host-internal: takes an entity out of the world (it is not killed). */
    public void removeEntity(Entity entity) {
        if (entitiesById.get(entity.func_145782_y()) == entity) {
            entitiesById.remove(entity.func_145782_y());
        }
        if (entitiesByUuid.get(entity.func_110124_au()) == entity) {
            entitiesByUuid.remove(entity.func_110124_au());
        }
    }

    public Entity func_73045_a(int id) {
        return entitiesById.get(id);
    }

    /** Host-internal: an entity by UUID. */
    public Entity getEntityByUuid(UUID uuid) {
        return entitiesByUuid.get(uuid);
    }

    /** Host-internal: a copy of the entity list. */
    public List<Entity> getAllEntities() {
        return new ArrayList<>(entitiesById.values());
    }

    @Override
    public List<PlayerEntity> getPlayers() {
        List<PlayerEntity> players = new ArrayList<>();
        for (Entity e : entitiesById.values()) {
            if (e instanceof PlayerEntity) {
                players.add((PlayerEntity) e);
            }
        }
        return players;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> func_175647_a(Class<? extends T> clazz, AxisAlignedBB aabb, Predicate<? super T> filter) {
        List<T> result = new ArrayList<>();
        for (Entity e : new ArrayList<>(entitiesById.values())) {
            if (!clazz.isInstance(e) || !intersects(e, aabb)) continue;
            T t = (T) e;
            if (filter == null || filter.test(t)) {
                result.add(t);
            }
        }
        return result;
    }

    private static boolean intersects(Entity e, AxisAlignedBB box) {
        AxisAlignedBB bb = e.func_174813_aQ();
        if (bb == null) {
            double x = e.func_226277_ct_(), y = e.func_226278_cu_(), z = e.func_226281_cx_();
            return x >= box.field_72340_a && x <= box.field_72336_d && y >= box.field_72338_b && y <= box.field_72337_e
                    && z >= box.field_72339_c && z <= box.field_72334_f;
        }
        return bb.field_72340_a < box.field_72336_d && bb.field_72336_d > box.field_72340_a
                && bb.field_72338_b < box.field_72337_e && bb.field_72337_e > box.field_72338_b
                && bb.field_72339_c < box.field_72334_f && bb.field_72334_f > box.field_72339_c;
    }

    /** Entity status bytes go to clients only; recorded. */
    public void func_72960_a(Entity entity, byte state) {
        recordEffect("entityState " + state + " of " + entity.func_145782_y());
    }

    // ---- effects (recorded, nothing is played or drawn) -------------------------------------------------

    protected void recordEffect(String what) {
        if (recordedEffects.size() >= MAX_RECORDED_EFFECTS) {
            recordedEffects.remove(0);
        }
        recordedEffects.add(what);
    }

    /** Host-internal: the latest sounds, particles, world events and explosions (oldest first). */
    public List<String> getRecordedEffects() {
        return recordedEffects;
    }

    private static String soundName(SoundEvent sound) {
        return sound == null ? "null" : String.valueOf(sound.getRegistryName());
    }

    @Override
    public void func_184133_a(PlayerEntity player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        recordEffect("sound " + soundName(sound) + " at " + pos.func_177958_n() + "," + pos.func_177956_o() + "," + pos.func_177952_p());
    }

    public void func_184148_a(PlayerEntity player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        recordEffect("sound " + soundName(sound) + " at " + x + "," + y + "," + z);
    }

    public void func_184134_a(double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch, boolean distanceDelay) {
        recordEffect("sound " + soundName(sound) + " at " + x + "," + y + "," + z);
    }

    @Override
    public void func_195594_a(IParticleData particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        recordEffect("particle at " + x + "," + y + "," + z);
    }

    @Override
    public void func_217378_a(PlayerEntity player, int type, BlockPos pos, int data) {
        recordEffect("event " + type + " at " + pos.func_177958_n() + "," + pos.func_177956_o() + "," + pos.func_177952_p() + " data " + data);
    }

    public Explosion func_217385_a(Entity exploder, double x, double y, double z, float size, Explosion.Mode mode) {
        return func_217398_a(exploder, x, y, z, size, false, mode);
    }

    public Explosion func_217398_a(Entity exploder, double x, double y, double z, float size, boolean causesFire, Explosion.Mode mode) {
        Explosion explosion = new Explosion(this, exploder, x, y, z, size, causesFire, mode);
        recordEffect("explosion " + size + " at " + x + "," + y + "," + z);
        // No ExplosionEvent.Start is posted, so Forge listeners cannot cancel the blast here as
        // they can in the game.
        if (!field_72995_K) {
            explosion.explode();
        }
        return explosion;
    }

    // ---- world state -----------------------------------------------------------------------------------

    public RegistryKey<World> func_234923_W_() {
        return dimension;
    }

    public MinecraftServer func_73046_m() {
        return server;
    }

    public RecipeManager func_199532_z() {
        return server != null ? server.getRecipeManager() : null;
    }

    public GameRules func_82736_K() {
        return gameRules;
    }

    public long func_82737_E() {
        return gameTime;
    }

    /** Host-internal time access. */
    public void setGameTime(long time) {
        this.gameTime = time;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long time) {
        this.dayTime = time;
    }

    /** Day is the first half of each 24000-tick day. */
    public boolean func_72935_r() {
        // Day here is exactly ticks 0 to 11999 of each cycle; the game judges it from sky
        // darkness, so rain shortens it and fixed-time dimensions never have it.
        return Math.floorMod(dayTime, 24000L) < 12000L;
    }

    @Override
    public Difficulty func_175659_aa() {
        return difficulty;
    }

    /** Host-internal. */
    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    @Override
    public Random func_201674_k() {
        return field_73012_v;
    }

    @Override
    public boolean func_201670_d() {
        return field_72995_K;
    }

    @Override
    public void close() {
    }

    // ---- ticking ---------------------------------------------------------------------------------------

    /**
     * Host-internal: one world tick: advances game and day time, runs due scheduled block ticks, random ticks,
     * queued block events, ticks entities (dropping dead ones, players stay) and tickable tile entities.
     */
    public void tickWorld() {
        gameTime++;
        dayTime++;
        if (this instanceof ServerWorld) {
            blockTicks.runDue((ServerWorld) this);
            tickRandomBlocks((ServerWorld) this);
        }
        runBlockEvents();
        tickEntities();
        tickTileEntities();
    }

    private void tickRandomBlocks(ServerWorld world) {
        if (randomTickSpeed <= 0) {
            return;
        }
        List<BlockPos> picked = new ArrayList<>();
        for (Chunk chunk : new ArrayList<>(chunks.values())) {
            // Only explicitly stored blocks are candidates, so fillFlat ground never gets random
            // ticks; the game instead ticks randomTickSpeed random positions in each chunk
            // section.
            for (BlockPos p : chunk.getStoredStates().keySet()) {
                if (field_73012_v.nextInt(4096) < randomTickSpeed) {
                    picked.add(p);
                }
            }
        }
        for (BlockPos p : picked) {
            randomTick(p);
        }
    }

    /** Host-internal: gives the block at pos one random tick if it takes random ticks. */
    public void randomTick(BlockPos pos) {
        if (!(this instanceof ServerWorld)) {
            return;
        }
        BlockState state = func_180495_p(pos);
        if (!state.func_196958_f() && state.func_177230_c().func_149653_t(state)) {
            state.func_177230_c().func_225542_b_(state, (ServerWorld) this, pos.func_185334_h(), field_73012_v);
        }
    }

    private void runBlockEvents() {
        if (blockEvents.isEmpty()) {
            return;
        }
        // Events queued while these run wait for the next tick; the game's server keeps draining
        // its queue, so they run within the same tick.
        List<BlockEvent> events = new ArrayList<>(blockEvents);
        blockEvents.clear();
        for (BlockEvent event : events) {
            BlockState state = func_180495_p(event.pos);
            if (state.func_177230_c() != event.block) continue;
            boolean handled = event.block.func_189539_a(state, this, event.pos, event.id, event.param);
            // Asking the tile entity again when the block returns false is this stub's own step;
            // in the game only the block's eventReceived runs, and container blocks pass the event
            // to their tile entity there.
            if (!handled) {
                TileEntity te = func_175625_s(event.pos);
                if (te != null) {
                    te.func_145842_c(event.id, event.param);
                }
            }
        }
    }

    private void tickEntities() {
        for (Entity entity : new ArrayList<>(entitiesById.values())) {
            if (!entity.isRemoved() && (entity.func_70089_S() || !(entity instanceof PlayerEntity))) {
                entity.func_70071_h_();
            }
            if (entity.isRemoved() && !(entity instanceof PlayerEntity)) {
                removeEntity(entity);
            }
        }
    }

    private void tickTileEntities() {
        for (TileEntity te : new ArrayList<>(tickingTiles)) {
            if (te.func_145837_r() || te.func_145831_w() != this) {
                tickingTiles.remove(te);
                continue;
            }
            ((ITickableTileEntity) te).func_73660_a();
        }
    }

    // ---- scheduled ticks and block events --------------------------------------------------------------

    private static final class BlockEvent {
        final BlockPos pos;
        final Block block;
        final int id;
        final int param;

        BlockEvent(BlockPos pos, Block block, int id, int param) {
            this.pos = pos;
            this.block = block;
            this.id = id;
            this.param = param;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof BlockEvent)) return false;
            BlockEvent e = (BlockEvent) o;
            return pos.equals(e.pos) && block == e.block && id == e.id && param == e.param;
        }

        @Override
        public int hashCode() {
            return Objects.hash(pos, id, param);
        }
    }

    private static final class ScheduledTick {
        final BlockPos pos;
        final Block block;
        final long due;
        final TickPriority priority;
        final long order;

        ScheduledTick(BlockPos pos, Block block, long due, TickPriority priority, long order) {
            this.pos = pos;
            this.block = block;
            this.due = due;
            this.priority = priority;
            this.order = order;
        }
    }

    private static final class TickKey {
        final BlockPos pos;
        final Block block;

        TickKey(BlockPos pos, Block block) {
            this.pos = pos;
            this.block = block;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof TickKey && ((TickKey) o).pos.equals(pos) && ((TickKey) o).block == block;
        }

        @Override
        public int hashCode() {
            return pos.hashCode() * 31 + System.identityHashCode(block);
        }
    }

    /** Scheduled block ticks: one pending tick per position and block; due ones run in time, priority, order. */
    private final class BlockTickList implements ITickList<Block> {
        private final List<ScheduledTick> pending = new ArrayList<>();
        private final Set<TickKey> keys = new HashSet<>();
        private long counter;

        @Override
        public boolean func_205359_a(BlockPos pos, Block target) {
            return keys.contains(new TickKey(pos.func_185334_h(), target));
        }

        @Override
        public void func_205362_a(BlockPos pos, Block target, int delay, TickPriority priority) {
            if (keys.add(new TickKey(pos.func_185334_h(), target))) {
                pending.add(new ScheduledTick(pos.func_185334_h(), target, gameTime + Math.max(0, delay), priority, counter++));
            }
        }

        void runDue(ServerWorld world) {
            List<ScheduledTick> due = new ArrayList<>();
            for (Iterator<ScheduledTick> it = pending.iterator(); it.hasNext(); ) {
                ScheduledTick t = it.next();
                if (t.due <= gameTime) {
                    due.add(t);
                    it.remove();
                }
            }
            due.sort(Comparator.<ScheduledTick>comparingLong(t -> t.due)
                    .thenComparingInt(t -> t.priority.ordinal())
                    .thenComparingLong(t -> t.order));
            for (ScheduledTick t : due) {
                keys.remove(new TickKey(t.pos, t.block));
                BlockState state = func_180495_p(t.pos);
                if (state.func_177230_c() == t.block) {
                    t.block.func_225534_a_(state, world, t.pos, field_73012_v);
                }
            }
        }
    }
}
