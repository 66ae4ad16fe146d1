// Stand-in for net.minecraft.world.biome.BiomeColors (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.biome;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockDisplayReader;

/** Tint colours (client only): plain fixed greens. */
public class BiomeColors {
    public static int func_228358_a_(IBlockDisplayReader reader, BlockPos pos) {
        // Fixed colour; real reads biomes.
        return 0x91BD59;
    }

    public static int func_228361_b_(IBlockDisplayReader reader, BlockPos pos) {
        return 0x77AB2F;
    }
}
