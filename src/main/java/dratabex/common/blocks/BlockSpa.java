/*
 * Block for a spa whose tile entity holds a fluid tank and a server-side tick body. Water buckets
 * fill the tank directly. Entity contact and neighbour changes schedule a tick one tick ahead, and
 * each tick runs the tile's body, scheduling the next tick 40 ticks on while that body returns
 * true. Every scheduling path here first checks for a pending tick, so none of them queues a
 * second one.
 */
package dratabex.common.blocks;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.TickPriority;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

import dratabex.common.tiles.TileSpa;

public class BlockSpa extends BlockTileEntity {
	public BlockSpa(Supplier<TileEntityType<?>> tileEntity, AbstractBlock.Properties props) {
		super(tileEntity, props);
	}

	/** A water bucket pours into the spa's tank and comes back empty; otherwise the spa opens. */
	@Override
	public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
		TileEntity te = world.func_175625_s(pos);
		if (!(te instanceof TileSpa) || player.func_184586_b(hand).func_77973_b() != Items.field_151131_as) {
			return super.func_225533_a_(state, world, pos, player, hand, hit);
		}
		TileSpa spa = (TileSpa)te;
		FluidStack water = new FluidStack(Fluids.field_204546_a, FluidAttributes.BUCKET_VOLUME);
		// The simulated fill must take the whole 1000 mB. A tank with only 600 mB of room accepts
		// nothing, so the bucket is kept and nothing changes.
		if (!world.field_72995_K && spa.tank.fill(water, IFluidHandler.FluidAction.SIMULATE) == water.getAmount()) {
			spa.tank.fill(water, IFluidHandler.FluidAction.EXECUTE);
			player.func_184611_a(hand, new ItemStack(Items.field_151133_ar));
			spa.wake();
		}
		// Returns success on the client and consume on the server, even when the tank was too full
		// to take the water.
		return ActionResultType.func_233537_a_(world.field_72995_K);
	}

	public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random random) {
		TileEntity te = world.func_175625_s(pos);
		if (!(te instanceof TileSpa)) {
			return;
		}

		TileSpa spaTe = (TileSpa)te;
		// A tick already pending is left as it is, so an earlier tick scheduled by contact is not
		// pushed back.
		if (spaTe.serverTickBody(world) && !world.func_205220_G_().func_205359_a(pos, this)) {
			world.func_205220_G_().func_205362_a(pos, this, 40, TickPriority.NORMAL);
		}
	}

	@Override
	public void func_196262_a(BlockState state, World worldIn, BlockPos pos, Entity entityIn) {
		if (!worldIn.field_72995_K) {
			if (worldIn instanceof ServerWorld) {
				ServerWorld serverWorld = (ServerWorld)worldIn;
				// While a tick is pending, for example 30 ticks into a 40-tick wait, contact does
				// nothing. Only when none is queued is a tick set one tick ahead.
				if (serverWorld.func_205220_G_().func_205359_a(pos, this)) {
					return;
				}

				serverWorld.func_205220_G_().func_205362_a(pos, this, 1, TickPriority.NORMAL);
			}
		}
	}

	@Override
	public void func_220069_a(BlockState state, World worldIn, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
		super.func_220069_a(state, worldIn, pos, blockIn, fromPos, isMoving);
		if (!worldIn.field_72995_K) {
			if (worldIn instanceof ServerWorld) {
				ServerWorld serverWorld = (ServerWorld)worldIn;
				if (serverWorld.func_205220_G_().func_205359_a(pos, this)) {
					return;
				}

				serverWorld.func_205220_G_().func_205362_a(pos, this, 1, TickPriority.NORMAL);
			}
		}
	}
}
