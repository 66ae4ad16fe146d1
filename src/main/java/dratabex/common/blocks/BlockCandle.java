/*
 * Defines a candle with a colour index that must stand on a solid top face. It drops its items and
 * is removed when that support goes, shows two particles at its tip, and always counts as an
 * infusion stabiliser.
 */
package dratabex.common.blocks;

import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;

import dratabex.api.crafting.IInfusionStabiliser;
import dratabex.common.lib.utils.Utils;

public class BlockCandle extends Block implements IInfusionStabiliser
{
	/**
	 * In pixels, the shape spans 5 to 11 across and is 13 high.
	 */
	private static final VoxelShape CANDLE_SHAPE = Block.func_208617_a(5, 0, 5, 11, 13, 11);

	/**
	 * Index into Utils.colors; the one-argument constructor uses 0.
	 */
	private final int colorIndex;

	public BlockCandle(AbstractBlock.Properties props)
	{
		this(props, 0);
	}

	public BlockCandle(AbstractBlock.Properties props, int colorIndex)
	{
		super(props);
		this.colorIndex = colorIndex;
	}

	public int getColorIndex()
	{
		return colorIndex;
	}

	/** Convenience method to get the actual tint color value */
	public int getTintColor()
	{
		// Throws ArrayIndexOutOfBoundsException if colorIndex lies outside Utils.colors.
		return Utils.colors[colorIndex];
	}

	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos,
			ISelectionContext ctx)
	{
		return CANDLE_SHAPE;
	}

	@Override
	public VoxelShape func_196247_c(BlockState state, IBlockReader world, BlockPos pos)
	{
		return VoxelShapes.func_197880_a();
	}

	@Override
	public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos)
	{
		// Valid only when the block below offers a solid enough upward face.
		return func_220055_a(world, pos.func_177977_b(), Direction.UP);
	}

	@Override
	public void func_220069_a(BlockState state, World world, BlockPos pos, Block block,
			BlockPos fromPos, boolean isMoving)
	{
		// Rechecked on every neighbour change: the candle's drops spawn first, then the block is
		// removed.
		if (!func_196260_a(state, world, pos))
		{
			func_220075_c(state, world, pos);
			world.func_217377_a(pos, false);
		}
		super.func_220069_a(state, world, pos, block, fromPos, isMoving);
	}

	@Override
	public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand)
	{
		double x = pos.func_177958_n() + 0.5;
		// 0.8125 is 13/16, the top of the candle shape, so both particles start at the centre of
		// its tip.
		double y = pos.func_177956_o() + 0.8125;
		double z = pos.func_177952_p() + 0.5;
		world.func_195594_a(ParticleTypes.field_197601_L, x, y, z, 0, 0, 0);
		world.func_195594_a(ParticleTypes.field_197631_x, x, y, z, 0, 0, 0);
	}

	@Override
	public boolean canStabaliseInfusion(World world, BlockPos pos)
	{
		// Does not check the world or position, so every candle stabilises.
		return true;
	}
}
