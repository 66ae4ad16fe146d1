// Stand-in for net.minecraft.block.trees.Tree (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block.trees;

import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.feature.BaseTreeFeatureConfig;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.server.ServerWorld;

/** What a sapling grows into. */
public abstract class Tree {
    public Tree() {
    }

    /** getTreeFeature: the configured tree feature, or null. */
    protected abstract ConfiguredFeature<BaseTreeFeatureConfig, ?> func_225546_b_(Random rand, boolean largeHive);

    /**
     * attemptGrowTree: called by a sapling on its last growth stage. The stand-in places no vanilla tree
     * features, so the default grows nothing and reports false; trees that grow themselves override this.
     */
    public boolean func_230339_a_(ServerWorld world, ChunkGenerator generator, BlockPos pos, BlockState state,
            Random rand) {
        return false;
    }
}
