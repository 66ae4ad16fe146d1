/*
 * Defines a horizontally facing block with a tile entity that pulls in dropped items and burns
 * living things standing in it. Placement picks the facing, then copies it into the
 * TileArcaneFurnace so the tile and the block state agree. On the server, each collision nudges an
 * item or creature toward the block centre. Items are also held hovering, and once one is on the
 * ground it is handed to the tile, which decides whether to absorb it. On the client, display
 * ticks emit particles when the space above is air, and replacing the block with a different one
 * spills the tile's inventory.
 */
package dratabex.common.blocks;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

import dratabex.common.tiles.TileArcaneFurnace;

public class BlockArcaneFurnace extends Block
{
	/**
	 * Horizontal facing is the only state property, and the constructor makes NORTH the default.
	 */
	public static final DirectionProperty FACING = BlockStateProperties.field_208157_J;

	/**
	 * Resolved only in createTileEntity, so the tile type need not exist yet when the block is
	 * constructed.
	 */
	private final Supplier<TileEntityType<?>> tileTypeSupplier;

	public BlockArcaneFurnace(Supplier<TileEntityType<?>> tileType, AbstractBlock.Properties properties)
	{
		super(properties);
		this.tileTypeSupplier = tileType;
		this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH));
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder)
	{
		builder.func_206894_a(new Property[] { FACING });
	}

	@Override
	public BlockState func_196258_a(BlockItemUseContext context)
	{
		// Faces opposite the placer's horizontal look direction, so a player looking north places
		// a furnace whose front points south, toward them.
		return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d());
	}

	@Override
	public void func_180633_a(World world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack)
	{
		super.func_180633_a(world, pos, state, placer, stack);
		// Runs after the state is set, and the tile gets the same facing, falling back to NORTH if
		// the state lacks the property.
		TileEntity tile = world.func_175625_s(pos);
		if (tile instanceof TileArcaneFurnace)
		{
			Direction facing = state.func_235901_b_(FACING) ? state.func_177229_b(FACING) : Direction.NORTH;
			((TileArcaneFurnace) tile).setFacing(facing);
		}
	}

	@Override
	public BlockState func_185499_a(BlockState state, Rotation rotation)
	{
		// Both rotate and mirror return states without FACING unchanged instead of reading a
		// missing property.
		if (state.func_235901_b_(FACING))
		{
			return state.func_206870_a(FACING, rotation.func_185831_a(state.func_177229_b(FACING)));
		}
		return state;
	}

	@Override
	public BlockState func_185471_a(BlockState state, Mirror mirror)
	{
		if (state.func_235901_b_(FACING))
		{
			return state.func_185907_a(mirror.func_185800_a(state.func_177229_b(FACING)));
		}
		return state;
	}

	@Override
	public VoxelShape func_196247_c(BlockState state, IBlockReader world, BlockPos pos)
	{
		// An empty shape here means the block hides nothing of its neighbours.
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
		// Each call builds a fresh tile from the supplied type.
		return tileTypeSupplier.get().func_200968_a();
	}

	@Override
	public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity)
	{
		// Only the server moves, absorbs or hurts entities, so client calls stop here.
		if (world.field_72995_K) return;

		boolean isItem = entity instanceof ItemEntity;
		// Items are tested first, so an entity counts as at most one kind, and anything that is
		// neither is ignored.
		boolean isLiving = !isItem && entity instanceof LivingEntity;

		if (!isItem && !isLiving) return;

		double cx = pos.func_177958_n() + 0.5;
		double cz = pos.func_177952_p() + 0.5;
		double ex = entity.func_226277_ct_();
		double ez = entity.func_226281_cx_();

		// Gently nudge the entity toward the centre of the block
		double dx = 0, dz = 0;
		// Only an entity more than 0.2 off centre on an axis gets a push of 0.0001 back toward it;
		// for a block at x 5 the centre is 5.5, so an entity at 5.1 (below 5.3) gets dx = +0.0001.
		if (ex < cx - 0.2) dx = 0.0001;
		else if (ex > cx + 0.2) dx = -0.0001;
		if (ez < cz - 0.2) dz = 0.0001;
		else if (ez > cz + 0.2) dz = -0.0001;

		if (isItem)
		{
			Vector3d motion = entity.func_213322_ci();
			// Items keep their horizontal motion plus the nudge, but their vertical speed is
			// forced to 0.025 on every collision.
			entity.func_213293_j(motion.field_72450_a + dx, 0.025, motion.field_72449_c + dz);
			// Absorption is tried only once the item is on the ground, and the entity is removed
			// only when the tile reports that it accepted the stack; otherwise the item stays and
			// is offered again on later collisions.
			if (entity.func_233570_aj_())
			{
				TileEntity tile = world.func_175625_s(pos);
				if (tile instanceof TileArcaneFurnace)
				{
					TileArcaneFurnace taf = (TileArcaneFurnace) tile;
					if (taf.addItemsToInventory(((ItemEntity) entity).func_92059_d()))
					{
						entity.func_70106_y();
					}
				}
			}
		}
		else
		{
			// Creatures keep their vertical motion, and their motion is changed only when a nudge
			// applies.
			if (dx != 0 || dz != 0)
			{
				Vector3d motion = entity.func_213322_ci();
				entity.func_213293_j(motion.field_72450_a + dx, motion.field_72448_b, motion.field_72449_c + dz);
			}

			// Fire-immune entities are spared, and waiting for the entity's hurt timer to run out
			// limits the hit of 3 and the 10-second burn to one per hurt cooldown rather than one
			// per collision.
			if (!entity.func_230279_az_() && ((LivingEntity) entity).field_70737_aN <= 0)
			{
				entity.func_70097_a(DamageSource.field_76372_a, 3.0F);
				entity.func_70015_d(10);
			}
		}
	}

	@Override
	public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand)
	{
		// Particles appear only when the block above is air.
		BlockState above = world.func_180495_p(pos.func_177984_a());
		if (above.func_185904_a() != Material.field_151579_a) return;

		// Half of all display ticks end here with nothing shown.
		if (rand.nextInt(2) != 0) return;

		// Three motionless particles spawn at random points over the block's top, up to half a
		// block above it.
		for (int i = 0; i < 3; i++)
		{
			double x = pos.func_177958_n() + rand.nextFloat();
			double y = pos.func_177956_o() + 1.0 + rand.nextFloat() * 0.5;
			double z = pos.func_177952_p() + rand.nextFloat();
			world.func_195594_a(ParticleTypes.field_197594_E, x, y, z, 0, 0, 0);
		}

		// One in three of the remaining ticks adds a particle near the middle (0.2 to 0.8 across)
		// that drifts upward at 0.02.
		if (rand.nextInt(3) == 0)
		{
			double x = pos.func_177958_n() + 0.2 + rand.nextFloat() * 0.6;
			double y = pos.func_177956_o() + 1.0;
			double z = pos.func_177952_p() + 0.2 + rand.nextFloat() * 0.6;
			world.func_195594_a(ParticleTypes.field_197631_x, x, y, z, 0, 0.02, 0);
		}
	}

	@Override
	public boolean func_200123_i(BlockState state, IBlockReader world, BlockPos pos)
	{
		// Skylight does not pass down through this block.
		return false;
	}

	@Override
	public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving)
	{
		// Only a change to a different block spills the tile's inventory; a state change on the
		// same block, such as a new facing, keeps it.
		if (!state.func_203425_a(newState.func_177230_c()))
		{
			TileEntity tile = world.func_175625_s(pos);
			if (tile instanceof IInventory)
			{
				InventoryHelper.func_180175_a(world, pos, (IInventory) tile);
			}
			super.func_196243_a(state, world, pos, newState, isMoving);
		}
	}
}
