package dratabex.common.blocks;

import java.util.function.Supplier;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;

public class BlockArcanePressurePlate extends BlockTileEntity {

    /**
     * A 14 by 14 plate one pixel high, inset by one pixel on each side.
     */
    protected static final VoxelShape AABB = Block.func_208617_a(1.0D, 0.0D, 1.0D, 15.0D, 1.0D, 15.0D);

    public BlockArcanePressurePlate(Supplier<TileEntityType<?>> tileType, AbstractBlock.Properties properties)
    {
        super(tileType, properties);
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context)
    {
        return AABB;
    }
}
