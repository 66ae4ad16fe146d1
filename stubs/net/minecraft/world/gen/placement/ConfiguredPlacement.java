// Stand-in for net.minecraft.world.gen.placement.ConfiguredPlacement (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.placement;

import java.util.Random;
import java.util.stream.Stream;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;

/** A placement with its config; placements added with withPlacement run before this one. */
public class ConfiguredPlacement<DC extends net.minecraft.world.gen.placement.IPlacementConfig> implements net.minecraft.world.gen.IDecoratable<net.minecraft.world.gen.placement.ConfiguredPlacement<?>> {
    private final Placement<DC> placement;
    private final DC config;
    private final ConfiguredPlacement<?> before;

    public ConfiguredPlacement(Placement<DC> placement, DC config) {
        this(placement, config, null);
    }

    private ConfiguredPlacement(Placement<DC> placement, DC config, ConfiguredPlacement<?> before) {
        this.placement = placement;
        this.config = config;
        this.before = before;
    }

    @Override
    public ConfiguredPlacement<?> func_227228_a_(ConfiguredPlacement<?> outer) {
        // Chains outer to run first but keeps this placement; Minecraft returns a new decorated
        // placement holding both.
        return new ConfiguredPlacement<>(placement, config, before == null ? outer : before.func_227228_a_(outer));
    }

    /** Host-internal: the positions this chain makes of pos. */
    public Stream<BlockPos> getPositions(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos pos) {
        Stream<BlockPos> source = before == null ? Stream.of(pos) : before.getPositions(world, generator, rand, pos);
        return source.flatMap(p -> placement.getPositions(world, generator, rand, config, p));
    }

    public Placement<DC> getPlacement() {
        return placement;
    }

    public DC getConfig() {
        return config;
    }
}
