// Stand-in for net.minecraft.world.gen.WorldGenRegion (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen;

import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.IParticleData;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.registry.DynamicRegistries;
import net.minecraft.world.Difficulty;
import net.minecraft.world.ITickList;
import net.minecraft.world.LightType;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.AbstractChunkProvider;
import net.minecraft.world.chunk.IChunk;
import net.minecraft.world.server.ServerWorld;

/**
 * The world as seen while one chunk (the centre) is generated. Reads and writes go straight to the server world;
 * block placement runs no block hooks (tile entities are still created).
 */
public class WorldGenRegion implements net.minecraft.world.ISeedReader {
    private final ServerWorld world;
    private final ChunkPos center;

    public WorldGenRegion(ServerWorld world, ChunkPos center) {
        this.world = world;
        this.center = center;
    }

    /** Host-internal. */
    public ChunkPos getCenter() {
        return center;
    }

    public ServerWorld getWorld() {
        return world;
    }

    @Override
    public TileEntity func_175625_s(BlockPos pos) {
        return world.func_175625_s(pos);
    }

    @Override
    public BlockState func_180495_p(BlockPos pos) {
        return world.func_180495_p(pos);
    }

    @Override
    public int func_226658_a_(LightType type, BlockPos pos) {
        return world.func_226658_a_(type, pos);
    }

    @Override
    public boolean func_226660_f_(BlockPos pos) {
        return world.func_226660_f_(pos);
    }

    @Override
    public DynamicRegistries func_241828_r() {
        return world.func_241828_r();
    }

    @Override
    public boolean func_201670_d() {
        return false;
    }

    @Override
    public int func_201676_a(Heightmap.Type type, int x, int z) {
        return world.func_201676_a(type, x, z);
    }

    /**
     * Chunks anywhere can be reached through this region, unlike the game's WorldGenRegion, which
     * only serves chunks near its centre and throws for others.
     */
    @Override
    public IChunk func_212866_a_(int chunkX, int chunkZ) {
        return world.func_212866_a_(chunkX, chunkZ);
    }

    @Override
    public boolean func_217354_b(int chunkX, int chunkZ) {
        return world.func_217354_b(chunkX, chunkZ);
    }

    @Override
    public Biome func_226691_t_(BlockPos pos) {
        return world.func_226691_t_(pos);
    }

    @Override
    public boolean func_180501_a(BlockPos pos, BlockState state, int flags) {
        return world.setBlockStateForGen(pos, state, flags);
    }

    @Override
    public boolean func_217377_a(BlockPos pos, boolean isMoving) {
        return world.setBlockStateForGen(pos, net.minecraft.block.Blocks.field_150350_a.func_176223_P(), 3);
    }

    @Override
    public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
        return world.func_175655_b(pos, dropBlock);
    }

    @Override
    public boolean func_217376_c(Entity entity) {
        return world.func_217376_c(entity);
    }

    /**
     * Entity queries reach the server world here, whereas the game's WorldGenRegion returns an
     * empty list from this and from getPlayers.
     */
    @Override
    public <T extends Entity> List<T> func_175647_a(Class<? extends T> clazz, AxisAlignedBB aabb, Predicate<? super T> filter) {
        return world.func_175647_a(clazz, aabb, filter);
    }

    @Override
    public List<? extends PlayerEntity> getPlayers() {
        return world.getPlayers();
    }

    @Override
    public Difficulty func_175659_aa() {
        return world.func_175659_aa();
    }

    /**
     * Sounds, particles and level events are forwarded to the live world in this stub; the game's
     * WorldGenRegion leaves these three methods empty.
     */
    @Override
    public void func_184133_a(PlayerEntity player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        world.func_184133_a(player, pos, sound, category, volume, pitch);
    }

    @Override
    public void func_195594_a(IParticleData particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        world.func_195594_a(particle, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    @Override
    public Random func_201674_k() {
        return world.func_201674_k();
    }

    @Override
    public ITickList<Block> func_205220_G_() {
        return world.func_205220_G_();
    }

    @Override
    public void func_217378_a(PlayerEntity player, int type, BlockPos pos, int data) {
        world.func_217378_a(player, type, pos, data);
    }

    @Override
    public AbstractChunkProvider func_72863_F() {
        return world.func_72863_F();
    }

    @Override
    public long func_72905_C() {
        return world.func_72905_C();
    }
}
