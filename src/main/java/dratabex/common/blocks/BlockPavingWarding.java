/*
 * Places a warding tile entity and keeps barrier upkeep running through a scheduled tick that
 * reschedules itself every 100 ticks, reusing the warding stone's barrier routine.
 */
package dratabex.common.blocks;

import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.TickPriority;
import net.minecraft.world.server.ServerWorld;

import dratabex.common.config.ConfigTileEntities;
import dratabex.common.tiles.TileWardingStone;

public class BlockPavingWarding extends BlockTileEntity {
	public BlockPavingWarding(AbstractBlock.Properties props) {
		super(() -> ConfigTileEntities.WARDING_STONE.get(), props);
	}

	@Override
	public VoxelShape func_196247_c(BlockState state, IBlockReader world, BlockPos pos) {
		// This shape query returns the full block cube for every state.
		return VoxelShapes.func_197868_b();
	}

	@Override
	public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
		// The same 100-tick barrier maintenance as the warding stone, started by the tile's onLoad.
		TileWardingStone.maintainBarriers(world, pos);
		// Rescheduling from inside the tick keeps the cycle going; without this call, upkeep would
		// stop after a single run.
		world.func_205220_G_().func_205362_a(pos, this, 100, TickPriority.NORMAL);
	}
}
