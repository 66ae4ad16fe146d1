// Stand-in for net.minecraft.world.chunk.Chunk (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.chunk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;

/**
 * A 16x16 column of the world. It keeps only the states that were set explicitly (air included); every other
 * position reads as the world's plain ground (see World.fillFlat) or air.
 */
public class Chunk implements net.minecraft.world.chunk.IChunk {
    private final World world;
    private final ChunkPos pos;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();
    private boolean populated;
    private boolean dirty;
    private final net.minecraft.world.biome.BiomeContainer biomes = new net.minecraft.world.biome.BiomeContainer();

    public Chunk(World world, ChunkPos pos) {
        this.world = world;
        this.pos = pos;
    }

    public Map<BlockPos, TileEntity> func_177434_r() {
        return tileEntities;
    }

    @Override
    public ChunkPos getPos() {
        return pos;
    }

    @Override
    public BlockState getBlockState(BlockPos p) {
        // Unlike the real Chunk, which reads its own sections, this asks the world, so any
        // position answers with its own state.
        return world.func_180495_p(p);
    }

    /** Host-internal: the explicitly stored state, or null where the position reads as ground/air. */
    public BlockState getStoredState(BlockPos p) {
        return states.get(p);
    }

    /** Host-internal: stores a state (the world runs the block hooks, not the chunk). */
    public void putStoredState(BlockPos p, BlockState state) {
        states.put(p, state);
        dirty = true;
    }

    /** Host-internal: read-only view of the explicit states. */
    public Map<BlockPos, BlockState> getStoredStates() {
        return Collections.unmodifiableMap(states);
    }

    public World getWorld() {
        return world;
    }

    public boolean isPopulated() {
        return populated;
    }

    public void setPopulated(boolean populated) {
        this.populated = populated;
    }

    @Override
    public net.minecraft.world.biome.BiomeContainer func_225549_i_() {
        return biomes;
    }

    /** Marks the chunk as changed, so it is saved. */
    public void func_76630_e() {
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
