// Stand-in for net.minecraft.world.gen.feature.ConfiguredFeature (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.feature;

import java.util.Random;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.placement.ConfiguredPlacement;

/** A feature with its config and the placement chain that picks where it is tried. */
public class ConfiguredFeature<FC extends net.minecraft.world.gen.feature.IFeatureConfig, F extends net.minecraft.world.gen.feature.Feature<FC>> implements net.minecraft.world.gen.IDecoratable<net.minecraft.world.gen.feature.ConfiguredFeature<?, ?>> {
    public final F feature;
    public final FC config;
    private final ConfiguredPlacement<?> placement;

    public ConfiguredFeature(F feature, FC config) {
        this(feature, config, null);
    }

    private ConfiguredFeature(F feature, FC config, ConfiguredPlacement<?> placement) {
        this.feature = feature;
        this.config = config;
        this.placement = placement;
    }

    @Override
    public ConfiguredFeature<?, ?> func_227228_a_(ConfiguredPlacement<?> outer) {
        // Keeps this feature and config and only chains the placement; in Minecraft the result's
        // feature is the decorated feature, wrapping this one.
        return new ConfiguredFeature<>(feature, config, placement == null ? outer : placement.func_227228_a_(outer));
    }

    /** Host-internal: runs the feature at every position the placements make of origin; true if any placed. */
    public boolean generate(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos origin) {
        if (placement == null) {
            return feature.func_241855_a(world, generator, rand, origin, config);
        }
        boolean[] placed = {false};
        placement.getPositions(world, generator, rand, origin).forEach(p -> {
            if (feature.func_241855_a(world, generator, rand, p, config)) {
                placed[0] = true;
            }
        });
        return placed[0];
    }
}
