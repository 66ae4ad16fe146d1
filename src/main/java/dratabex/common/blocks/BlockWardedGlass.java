package dratabex.common.blocks;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.AbstractGlassBlock;
import net.minecraft.block.BlockState;
import net.minecraft.util.Direction;

/** Glass that hides faces shared with adjacent blocks of the same kind. */
public class BlockWardedGlass extends AbstractGlassBlock {

    public BlockWardedGlass(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public boolean func_200122_a(BlockState state, BlockState adjacentState, Direction side) {
        // Faces against another block of this same type are hidden; any other neighbour falls back
        // to the parent glass rule.
        return adjacentState.func_203425_a(this) || super.func_200122_a(state, adjacentState, side);
    }
}
