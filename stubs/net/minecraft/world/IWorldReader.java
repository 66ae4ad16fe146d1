// Stand-in for net.minecraft.world.IWorldReader (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.IChunk;
import net.minecraft.world.gen.Heightmap;

public interface IWorldReader extends net.minecraft.world.IBlockDisplayReader, net.minecraft.world.IBiomeReader {
    default boolean func_175623_d(BlockPos pos) {
        BlockState state = func_180495_p(pos);
        return state == null || state.func_196958_f();
    }

    default boolean func_175667_e(BlockPos pos) {
        return func_217354_b(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
    }

    boolean func_201670_d();

    /** The y just above the highest non-air block of the column (0 for an empty column). */
    default int func_201676_a(Heightmap.Type type, int x, int z) {
        // The type is ignored; the game's heightmaps differ, e.g. OCEAN_FLOOR skips water.
        for (int y = func_217301_I() - 1; y >= 0; y--) {
            BlockState state = func_180495_p(new BlockPos(x, y, z));
            if (state != null && !state.func_196958_f()) {
                return y + 1;
            }
        }
        return 0;
    }

    /** Combined light: open sky gives 15, otherwise the block light. */
    default int func_201696_r(BlockPos pos) {
        return Math.max(func_226658_a_(LightType.SKY, pos), func_226658_a_(LightType.BLOCK, pos));
    }

    IChunk func_212866_a_(int chunkX, int chunkZ);

    boolean func_217354_b(int chunkX, int chunkZ);

    Biome func_226691_t_(BlockPos pos);
}
