// Stand-in for net.minecraft.block.BushBlock (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block;

import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;

/** A plant that needs suitable ground below and goes away (to air) when the ground does. */
public class BushBlock extends net.minecraft.block.Block {
    public BushBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    /** isValidGround: grass, dirt, coarse dirt, podzol or farmland. */
    protected boolean func_200014_a_(BlockState state, IBlockReader world, BlockPos pos) {
        return state.func_203425_a(Blocks.field_196658_i) || state.func_203425_a(Blocks.field_150346_d)
                || state.func_203425_a(Blocks.field_196660_k) || state.func_203425_a(Blocks.field_196661_l)
                || state.func_203425_a(Blocks.field_150458_ak);
    }

    @Override
    public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos) {
        BlockPos below = pos.func_177977_b();
        return this.func_200014_a_(world.func_180495_p(below), world, below);
    }

    @Override
    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world,
            BlockPos currentPos, BlockPos facingPos) {
        if (!state.func_196955_c(world, currentPos)) return Blocks.field_150350_a.func_176223_P();
        return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
    }

    @Override
    public boolean func_200123_i(BlockState state, IBlockReader world, BlockPos pos) {
        // Always true here, whereas the real BushBlock lets skylight through only when the state
        // holds no fluid.
        return true;
    }
}
