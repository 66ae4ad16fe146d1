/*
 * A light block whose tile type is supplied at construction. Each time it is added on the server
 * it schedules a tick, and that tick runs TileArcaneLampLight.orphanCheck on its position.
 */
package dratabex.common.blocks;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.TickPriority;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import dratabex.common.tiles.TileArcaneLampLight;

public class BlockArcaneLampLight extends BlockTileEntity
{
	/**
	 * 200 ticks is ten seconds at the normal 20 ticks per second.
	 */
	private static final int ORPHAN_CHECK_DELAY_TICKS = 200;

	public BlockArcaneLampLight(Supplier<TileEntityType<?>> tileType, AbstractBlock.Properties properties)
	{
		super(tileType, properties);
	}

	// On the server, schedule a delayed orphan check once the light is added
	@Override
	public void func_220082_b(BlockState state, World world, BlockPos pos,
			BlockState oldState, boolean isMoving)
	{
		super.func_220082_b(state, world, pos, oldState, isMoving);
		if (world instanceof ServerWorld)
		{
			world.func_205220_G_().func_205362_a(pos, this, ORPHAN_CHECK_DELAY_TICKS,
					TickPriority.NORMAL);
		}
	}

	@Override
	public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random rand)
	{
		// Runs once per scheduled tick, and nothing here schedules another, so any further
		// checking is left to orphanCheck.
		TileArcaneLampLight.orphanCheck(world, pos);
	}
}
