/*
 * Defines a small lamp block whose tile entity manages light blocks. It has a narrow selection
 * shape, hides nothing of its neighbours, and tells the tile to remove its lights when the lamp is
 * replaced by a different block.
 */
package dratabex.common.blocks;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

import dratabex.common.config.ConfigTileEntities;
import dratabex.common.tiles.TileArcaneLamp;

public class BlockArcaneLamp extends Block
{
	/**
	 * Measured in pixels, the shape spans 4 to 12 on both horizontal axes and 2 to 14 in height, a
	 * half-block-wide column.
	 */
	private static final VoxelShape LAMP_SHAPE = Block.func_208617_a(4, 2, 4, 12, 14, 12);

	public BlockArcaneLamp(AbstractBlock.Properties props)
	{
		super(props);
	}

	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos,
			ISelectionContext ctx)
	{
		return LAMP_SHAPE;
	}

	@Override
	public VoxelShape func_196247_c(BlockState state, IBlockReader world, BlockPos pos)
	{
		return VoxelShapes.func_197880_a();
	}

	@Override
	public boolean hasTileEntity(BlockState state)
	{
		return true;
	}

	@Override
	public TileEntity createTileEntity(BlockState state, IBlockReader world)
	{
		return ConfigTileEntities.ARCANE_LAMP.get().func_200968_a();
	}

	@Override
	public void func_196243_a(BlockState state, World world, BlockPos pos,
			BlockState newState, boolean isMoving)
	{
		// Lights are cleared only when the block itself changes, and this happens before super
		// runs, while the tile can still be read.
		if (!state.func_203425_a(newState.func_177230_c()))
		{
			TileEntity tile = world.func_175625_s(pos);
			if (tile instanceof TileArcaneLamp)
			{
				((TileArcaneLamp) tile).removeLights();
			}
		}
		super.func_196243_a(state, world, pos, newState, isMoving);
	}
}
