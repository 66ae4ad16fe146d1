// Stand-in for net.minecraft.world.biome.BiomeContainer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.biome;

import net.minecraft.util.math.BlockPos;

/**
 * The biomes of one chunk, one per 4x4x4 cell: 4 x 4 cells across, 64 high. An entry left null
 * reads as the world's biome for the column.
 */
public class BiomeContainer {
    /**
     * Never filled here, unlike the real container.
     */
    private final Biome[] field_227054_f_ = new Biome[1024];

    public BiomeContainer() {
    }

    /** Host-internal: the biome stored for the cell holding pos, or null. */
    public Biome getStored(BlockPos pos) {
        int qx = (pos.func_177958_n() >> 2) & 3;
        int qy = Math.max(0, Math.min(63, pos.func_177956_o() >> 2));
        int qz = (pos.func_177952_p() >> 2) & 3;
        return field_227054_f_[(qy << 4) | (qz << 2) | qx];
    }
}
