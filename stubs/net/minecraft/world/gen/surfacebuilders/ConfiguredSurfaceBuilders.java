// Stand-in for net.minecraft.world.gen.surfacebuilders.ConfiguredSurfaceBuilders (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.surfacebuilders;

import net.minecraft.block.Blocks;

/** The vanilla configured surface builders the mod names. */
public class ConfiguredSurfaceBuilders {
    /** GRASS: grass block on dirt. */
    public static final ConfiguredSurfaceBuilder<ISurfaceBuilderConfig> field_244178_j =
            new ConfiguredSurfaceBuilder<>(() -> Blocks.field_196658_i.func_176223_P());
}
