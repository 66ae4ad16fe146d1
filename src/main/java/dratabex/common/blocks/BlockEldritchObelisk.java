/*
 * An obelisk block built on BlockTileEntity that draws nothing through the block model and uses
 * one full-cube shape for both outline and collision.
 */
package dratabex.common.blocks;

import java.util.function.Supplier;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;

public class BlockEldritchObelisk extends BlockTileEntity{
    /**
     * A full 16x16x16 cube in pixel units, built once and shared by both shape overrides.
     */
    private static final VoxelShape OBELISK_SHAPE = Block.func_208617_a(0, 0, 0, 16, 16, 16);

    public BlockEldritchObelisk(Supplier<TileEntityType<?>> tileType, AbstractBlock.Properties properties){
        super(tileType, properties);
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state){
        // INVISIBLE skips the block model entirely, so nothing is drawn for this block through the
        // normal model path.
        return BlockRenderType.INVISIBLE;
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext ctx){
        return OBELISK_SHAPE;
    }

    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext ctx){
        return OBELISK_SHAPE;
    }
}
