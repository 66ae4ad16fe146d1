/*
 * Defines an invisible block with no tile entity that placing another block cannot overwrite. Its
 * cube can be targeted but entities pass through it. It matches the barrier block except that the
 * collision query returns the empty shape. Every override returns a constant, so state, world and
 * position never change its answers.
 */
package dratabex.common.blocks;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;

/**
 * Invisible block with a full-cube hit shape and no collision.
 */
public class BlockAiryLight extends Block {

    /**
     * Whole-block cube, 0 to 16 in sixteenths on each axis; used only by the targeting shape
     * query.
     */
    private static final VoxelShape FULL_SHAPE = Block.func_208617_a(0, 0, 0, 16, 16, 16);

    public BlockAiryLight(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return false;
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        return BlockRenderType.INVISIBLE;
    }

    @Override
    public boolean func_196253_a(BlockState state, BlockItemUseContext context) {
        return false;
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return FULL_SHAPE;
    }

    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        // This is where the block differs from the barrier: the empty shape lets entities move
        // through a cube that can still be targeted.
        return VoxelShapes.func_197880_a();
    }

    @Override
    public VoxelShape func_196247_c(BlockState state, IBlockReader world, BlockPos pos) {
        return VoxelShapes.func_197880_a();
    }

    @Override
    public VoxelShape func_230322_a_(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return VoxelShapes.func_197880_a();
    }

    @Override
    public boolean func_220074_n(BlockState state) {
        return false;
    }

    @Override
    public boolean func_200123_i(BlockState state, IBlockReader world, BlockPos pos) {
        return true;
    }

    @Override
    public float func_220080_a(BlockState state, IBlockReader world, BlockPos pos) {
        return 1.0F;
    }

    @Override
    public boolean func_200122_a(BlockState state, BlockState adjacentState, Direction side) {
        return true;
    }
}
