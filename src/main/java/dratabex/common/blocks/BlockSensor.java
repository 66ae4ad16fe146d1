/*
 * A sensor block backed by a TileSensor tile entity, which supplies both its redstone output and
 * its note. Right-clicking on the server advances the tile's pitch, triggers its note and plays a
 * sound at the matching pitch. Placement and neighbour changes ask the tile to update its tone.
 * Output is all or nothing: full strength while the tile's signal is positive, otherwise none.
 */
package dratabex.common.blocks;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

import dratabex.common.config.ConfigTileEntities;
import dratabex.common.tiles.TileSensor;

public class BlockSensor extends Block {
	/**
	 * The outline is a 10 by 10 column, 15 sixteenths tall, centred in the block.
	 */
	private static final VoxelShape SHAPE = func_208617_a(3, 0, 3, 13, 15, 13);

	public BlockSensor(AbstractBlock.Properties props) {
		super(props);
	}

	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
		return SHAPE;
	}

	@Override
	public VoxelShape func_196247_c(BlockState state, IBlockReader world, BlockPos pos) {
		return VoxelShapes.func_197880_a();
	}

	public boolean hasTileEntity(BlockState state) {
		return true;
	}

	public TileEntity createTileEntity(BlockState state, IBlockReader world) {
		return ConfigTileEntities.SENSOR.get().func_200968_a();
	}

	public boolean func_149744_f(BlockState state) {
		return true;
	}

	public int func_180656_a(BlockState state, IBlockReader world, BlockPos pos, Direction direction) {
		TileEntity te = world.func_175625_s(pos);
		if (te instanceof TileSensor) {
			// Any positive signal maps to full strength, so a tile signal of 3 still gives 15.
			return ((TileSensor)te).redstoneSignal > 0 ? 15 : 0;
		} else {
			return 0;
		}
	}

	public int func_176211_b(BlockState state, IBlockReader world, BlockPos pos, Direction direction) {
		// Strong power goes out only for the UP side and every other side gets 0, though weak
		// power reaches all sides.
		if (direction == Direction.UP) {
			return this.func_180656_a(state, world, pos, direction);
		} else {
			return 0;
		}
	}

	@Override
	public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult result) {
		if (world.field_72995_K) {
			// The client reports success without touching the tile; the server does the work.
			return ActionResultType.SUCCESS;
		} else {
			TileEntity te = world.func_175625_s(pos);
			if (te instanceof TileSensor) {
				TileSensor sensor = (TileSensor) te;
				sensor.changePitch();
				sensor.triggerNote(world, pos, true);

				// Equal-tempered pitch centred on note 12. Note 12 gives 2^0 = 1.0, note 0 gives
				// 0.5 and note 24 gives 2.0.
				float pitch = (float) Math.pow(2, (double) (sensor.note - 12) / 12D);
				// Passing a null player means no nearby player is left out of hearing the sound.
				world.func_184133_a(null, pos, SoundEvents.field_187682_dG, SoundCategory.BLOCKS, 1, pitch);
				return ActionResultType.CONSUME;
			} else {
				return ActionResultType.PASS;
			}
		}
	}

	@Override
	public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos neighbour, boolean isMoving) {
		super.func_220069_a(state, world, pos, block, neighbour, isMoving);

		TileEntity te = world.func_175625_s(pos);
		if (te instanceof TileSensor) {
			((TileSensor)te).updateTone();
		}
	}

	@Override
	public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
		super.func_220082_b(state, world, pos, oldState, isMoving);

		TileEntity te = world.func_175625_s(pos);
		if (te instanceof TileSensor) {
			((TileSensor)te).updateTone();
		}
	}

	public boolean func_189539_a(BlockState state, World world, BlockPos pos, int id, int type) {
		if (id >= 0) {
			// Non-negative ids become the data of world event 1010; negative ids are dropped, yet
			// the method still returns true.
			world.func_217379_c(1010, pos, id);
		}
		return true;
	}

}
