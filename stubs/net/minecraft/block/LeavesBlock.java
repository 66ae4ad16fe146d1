// Stand-in for net.minecraft.block.LeavesBlock (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;

/** Leaves: a see-through full block. */
public class LeavesBlock extends net.minecraft.block.Block {
    /**
     * Unlike Minecraft's leaves, these never decay.
     */
    public LeavesBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public boolean func_200123_i(BlockState state, IBlockReader world, BlockPos pos) {
        return true;
    }
}
