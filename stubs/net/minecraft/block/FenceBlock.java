// Stand-in for net.minecraft.block.FenceBlock (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;

/** A fence post (its connections are not kept in the stand-in); entities cannot jump over it. */
public class FenceBlock extends net.minecraft.block.Block {
    private static final VoxelShape POST = Block.func_208617_a(6, 0, 6, 10, 16, 10);
    private static final VoxelShape COLLISION = Block.func_208617_a(6, 0, 6, 10, 24, 10);

    public FenceBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return POST;
    }

    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return COLLISION;
    }
}
