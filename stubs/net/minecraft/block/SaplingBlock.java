// Stand-in for net.minecraft.block.SaplingBlock (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.trees.Tree;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;

/** A sapling: on random ticks, with enough light, it sometimes asks its Tree to grow. */
public class SaplingBlock extends net.minecraft.block.BushBlock {
    private final Tree tree;

    public SaplingBlock(Tree tree, AbstractBlock.Properties properties) {
        super(properties);
        this.tree = tree;
    }

    @Override
    public void func_225542_b_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
        // Minecraft needs two 1-in-7 rolls: one advances the sapling's stage, one grows it.
        if (world.func_201696_r(pos.func_177984_a()) >= 9 && rand.nextInt(14) == 0) {
            grow(world, pos, state, rand);
        }
    }

    /** Host-internal: asks the tree to grow at pos (e.g. bone meal, or a host command). */
    public boolean grow(ServerWorld world, BlockPos pos, BlockState state, Random rand) {
        return tree.func_230339_a_(world, world.func_72863_F().func_201711_g(), pos, state, rand);
    }
}
