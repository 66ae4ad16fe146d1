// Stand-in for net.minecraft.world.gen.surfacebuilders.ISurfaceBuilderConfig (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.surfacebuilders;

import net.minecraft.block.BlockState;

/** The blocks a biome's surface is made of. */
public interface ISurfaceBuilderConfig {
    /** The top block (grass block for most biomes). */
    BlockState func_204108_a();
}
