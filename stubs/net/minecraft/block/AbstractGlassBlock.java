// Stand-in for net.minecraft.block.AbstractGlassBlock (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block;

import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;

/** Glass: see-through, lets skylight down, hides faces against the same block. */
public abstract class AbstractGlassBlock extends net.minecraft.block.Block {
    protected AbstractGlassBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public boolean func_200122_a(BlockState state, BlockState adjacentState, Direction side) {
        return adjacentState.func_177230_c() == this;
    }

    @Override
    public boolean func_200123_i(BlockState state, IBlockReader world, BlockPos pos) {
        return true;
    }
}
