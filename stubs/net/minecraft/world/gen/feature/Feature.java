// Stand-in for net.minecraft.world.gen.feature.Feature (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.feature;

import java.util.Random;

import com.mojang.serialization.Codec;

import net.minecraft.block.BlockState;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraftforge.registries.ForgeRegistries;

/** Something placed into the world at one position; generate returns whether anything was placed. */
public abstract class Feature<FC extends net.minecraft.world.gen.feature.IFeatureConfig> extends net.minecraftforge.registries.ForgeRegistryEntry<net.minecraft.world.gen.feature.Feature<?>> {
    /** An ore vein: a short random walk from pos, replacing matching blocks. */
    public static final Feature<OreFeatureConfig> field_202290_aj = register("ore", new Feature<OreFeatureConfig>(null) {
        @Override
        public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos pos, OreFeatureConfig config) {
            boolean placed = false;
            int x = pos.func_177958_n(), y = pos.func_177956_o(), z = pos.func_177952_p();
            // The walk takes exactly size steps, and a cell it revisits is only replaced once, so
            // a vein never holds more than size ore blocks; the game's ore feature fills a blob
            // whose extent grows with size instead.
            for (int i = 0; i < config.size; i++) {
                BlockPos p = new BlockPos(x, y, z);
                BlockState current = world.func_180495_p(p);
                if (config.target.test(current, rand)) {
                    world.func_180501_a(p, config.state, 2);
                    placed = true;
                }
                switch (rand.nextInt(6)) {
                    case 0: x++; break;
                    case 1: x--; break;
                    case 2: y++; break;
                    case 3: y--; break;
                    case 4: z++; break;
                    default: z--; break;
                }
            }
            return placed;
        }
    });

    private final Codec<FC> codec;

    public Feature(Codec<FC> codec) {
        this.codec = codec;
    }

    private static <F extends Feature<?>> F register(String name, F feature) {
        feature.setRegistryName(new ResourceLocation("minecraft", name));
        ForgeRegistries.FEATURES.register(feature);
        return feature;
    }

    public ConfiguredFeature<FC, ?> func_225566_b_(FC config) {
        return new ConfiguredFeature<>(this, config);
    }

    public abstract boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos pos, FC config);

    /** Host-internal. */
    public Codec<FC> getCodec() {
        return codec;
    }
}
