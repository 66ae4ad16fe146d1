// Stand-in for net.minecraft.world.gen.placement.Placement (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.placement;

import java.util.Random;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import com.mojang.serialization.Codec;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.Heightmap;

/** Turns one position into the positions a feature is tried at. */
public abstract class Placement<DC extends net.minecraft.world.gen.placement.IPlacementConfig> extends net.minecraftforge.registries.ForgeRegistryEntry<net.minecraft.world.gen.placement.Placement<?>> {
    /** Keeps x/z and picks a height from the range config. */
    public static final Placement<TopSolidRangeConfig> field_242907_l = named("range", new Placement<TopSolidRangeConfig>(null) {
        @Override
        public Stream<BlockPos> getPositions(ISeedReader world, ChunkGenerator generator, Random rand, TopSolidRangeConfig config, BlockPos pos) {
            // A span below 1 is raised to 1 here; vanilla passes maximum - topOffset to nextInt
            // directly, which throws when maximum is not above topOffset.
            int span = Math.max(1, config.maximum - config.topOffset);
            return Stream.of(new BlockPos(pos.func_177958_n(), config.bottomOffset + rand.nextInt(span), pos.func_177952_p()));
        }
    });

    private static final Placement<IntConfig> SQUARE = named("square", new Placement<IntConfig>(null) {
        @Override
        public Stream<BlockPos> getPositions(ISeedReader world, ChunkGenerator generator, Random rand, IntConfig config, BlockPos pos) {
            // x and z are first snapped to the chunk's corner (for example, x 37 gives 32 plus 0
            // to 15); vanilla adds the random offset to pos without snapping.
            int x = (pos.func_177958_n() & ~15) + rand.nextInt(16);
            int z = (pos.func_177952_p() & ~15) + rand.nextInt(16);
            return Stream.of(new BlockPos(x, pos.func_177956_o(), z));
        }
    });

    private static final Placement<IntConfig> CHANCE = named("chance", new Placement<IntConfig>(null) {
        @Override
        public Stream<BlockPos> getPositions(ISeedReader world, ChunkGenerator generator, Random rand, IntConfig config, BlockPos pos) {
            return config.value <= 1 || rand.nextInt(config.value) == 0 ? Stream.of(pos) : Stream.empty();
        }
    });

    private static final Placement<IntConfig> COUNT = named("count", new Placement<IntConfig>(null) {
        @Override
        public Stream<BlockPos> getPositions(ISeedReader world, ChunkGenerator generator, Random rand, IntConfig config, BlockPos pos) {
            return IntStream.range(0, Math.max(0, config.value)).mapToObj(i -> pos);
        }
    });

    private static final Placement<IntConfig> HEIGHTMAP = named("heightmap", new Placement<IntConfig>(null) {
        @Override
        public Stream<BlockPos> getPositions(ISeedReader world, ChunkGenerator generator, Random rand, IntConfig config, BlockPos pos) {
            int y = world.func_201676_a(Heightmap.Type.MOTION_BLOCKING, pos.func_177958_n(), pos.func_177952_p());
            return y > 0 ? Stream.of(new BlockPos(pos.func_177958_n(), y, pos.func_177952_p())) : Stream.empty();
        }
    });

    private final Codec<DC> codec;

    public Placement(Codec<DC> codec) {
        this.codec = codec;
    }

    private static <P extends Placement<?>> P named(String name, P placement) {
        placement.setRegistryName(new ResourceLocation("minecraft", name));
        return placement;
    }

    public ConfiguredPlacement<DC> func_227446_a_(DC config) {
        return new ConfiguredPlacement<>(this, config);
    }

    /** Host-internal: the positions this placement makes of pos. */
    public abstract Stream<BlockPos> getPositions(ISeedReader world, ChunkGenerator generator, Random rand, DC config, BlockPos pos);

    /** Host-internal building blocks of IDecoratable. */
    public static ConfiguredPlacement<?> square() {
        return SQUARE.func_227446_a_(new IntConfig(0));
    }

    public static ConfiguredPlacement<?> chance(int chance) {
        return CHANCE.func_227446_a_(new IntConfig(chance));
    }

    public static ConfiguredPlacement<?> count(int count) {
        return COUNT.func_227446_a_(new IntConfig(count));
    }

    /** A random column of the chunk, at its surface. */
    public static ConfiguredPlacement<?> surface() {
        return HEIGHTMAP.func_227446_a_(new IntConfig(0)).func_242728_a();
    }

    /** A single int setting (chance, count) for the placements above. */
    public static final class IntConfig implements IPlacementConfig {
        public final int value;

        public IntConfig(int value) {
            this.value = value;
        }
    }
}
