/*
 * Defines a decorative block that stores a horizontal facing in its state and gives every state
 * the same fixed outline. The facing is registered with the state container and defaults to north.
 * Placement sets it opposite the context's direction, and rotation and mirroring carry it along.
 */
package dratabex.common.blocks;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;

public class BlockOrnateSkull extends Block {
	public static final DirectionProperty FACING = BlockStateProperties.field_208157_J;
	/**
	 * Box coordinates are in sixteenths of a block, giving 10 wide, 15 tall and 12 deep, the same
	 * for every facing.
	 */
	private static final VoxelShape SHAPE_U = func_208617_a(3, 0, 1, 13, 15, 13);

	public BlockOrnateSkull(AbstractBlock.Properties props) {
		super(props);
		// This default applies until placement replaces the facing with one taken from the
		// context.
		this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH));
	}

	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		builder.func_206894_a(FACING);
	}

	public BlockState func_196258_a(BlockItemUseContext context) {
		// The context's direction is reversed, so a context direction of south gives a state
		// facing north.
		return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d());
	}

	public BlockState func_185499_a(BlockState state, Rotation rotation) {
		return state.func_206870_a(FACING, rotation.func_185831_a(state.func_177229_b(FACING)));
	}

	public BlockState func_185471_a(BlockState state, Mirror mirror) {
		// Mirroring is turned into a rotation derived from the current facing and applied to the
		// whole state.
		return state.func_185907_a(mirror.func_185800_a(state.func_177229_b(FACING)));
	}

	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
		return SHAPE_U;
	}

	@Override
	public VoxelShape func_196247_c(BlockState state, IBlockReader world, BlockPos pos) {
		return VoxelShapes.func_197880_a();
	}
}
