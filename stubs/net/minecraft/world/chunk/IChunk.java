// Stand-in for net.minecraft.world.chunk.IChunk (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.chunk;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;

public interface IChunk {
    /** Host-internal: where the chunk is. */
    ChunkPos getPos();

    /** Host-internal: the block state at a position inside the chunk. */
    BlockState getBlockState(BlockPos pos);

    /** getPos */
    default ChunkPos func_76632_l() {
        return getPos();
    }

    /** The chunk's biomes, or null when it keeps none. */
    default net.minecraft.world.biome.BiomeContainer func_225549_i_() {
        // Real interface leaves this abstract.
        return null;
    }
}
