package dratabex.common.blocks;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.loot.LootParameters;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.aspects.Aspect;
import dratabex.api.crafting.IInfusionStabiliser;
import dratabex.common.config.ConfigItems;

/**
 * Crystal formation attached to a block face; emits sparkle particles.
 * Breaking gives aspect shards, or the crystal itself with silk touch.
 */
public class BlockCrystal extends Block implements IInfusionStabiliser {

	/**
	 * Seven entries, indices 0 to 6.
	 */
	public static final int[] CRYSTAL_COLORS = {
		0xFFFFFF,
		0xFFFF7E,
		0xFF3C01,
		0x0090FF,
		0xA000,
		0xEECCFF,
		0x555577
	};

	// Blockstate properties
	public static final DirectionProperty FACING = BlockStateProperties.field_208155_H;
	/**
	 * Sizes run from 1 to 7. Placement and the default state always use 1.
	 */
	public static final IntegerProperty SIZE = IntegerProperty.func_177719_a("size", 1, 7);

	// Bounding boxes, one per direction the crystal points in.
	private static final VoxelShape SHAPE_UP = Block.func_208617_a(4, 0, 4, 12, 10, 12);
	private static final VoxelShape SHAPE_DOWN = Block.func_208617_a(4, 6, 4, 12, 16, 12);
	private static final VoxelShape SHAPE_NORTH = Block.func_208617_a(4, 4, 6, 12, 12, 16);
	private static final VoxelShape SHAPE_SOUTH = Block.func_208617_a(4, 4, 0, 12, 12, 10);
	private static final VoxelShape SHAPE_WEST = Block.func_208617_a(6, 4, 4, 16, 12, 12);
	private static final VoxelShape SHAPE_EAST = Block.func_208617_a(0, 4, 4, 10, 12, 12);

	private final Aspect aspect;
	private final int colorIndex;

	public BlockCrystal(Aspect aspect, int colorIndex, AbstractBlock.Properties props) {
		super(props);
		this.aspect = aspect;
		this.colorIndex = colorIndex;

		// Default state: facing DOWN (growing upward off ground)
		this.func_180632_j(this.field_176227_L.func_177621_b()
			.func_206870_a(FACING, Direction.DOWN)
			.func_206870_a(SIZE, 1));
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		builder.func_206894_a(FACING, SIZE);
	}

	/**
	 * Placement rules: must be placed on a solid face. The crystal's
	 * FACING property points toward the attached surface.
	 */
	@Override
	public BlockState func_196258_a(net.minecraft.item.BlockItemUseContext context) {
		// If clicking the side of a block, place crystal on that face
		Direction clickedFace = context.func_196000_l();
		// FACING points toward the support: clicking the top face of a floor block (UP) gives
		// FACING DOWN.
		Direction facing = clickedFace.func_176734_d(); // attach to opposite face

		// Check that there is a solid block at that face location
		BlockPos supportPos = context.func_195995_a().func_177972_a(facing);
		// Tests the support's face that looks at the crystal. Returning null cancels the
		// placement.
		if (!context.func_195991_k().func_180495_p(supportPos).func_224755_d(
				context.func_195991_k(), supportPos, clickedFace)) {
			return null;
		}

		return this.func_176223_P()
			.func_206870_a(FACING, facing)
			.func_206870_a(SIZE, 1);
	}

	@Override
	public boolean func_196260_a(BlockState state, net.minecraft.world.IWorldReader world, BlockPos pos) {
		Direction facing = state.func_177229_b(FACING);
		BlockPos supportPos = pos.func_177972_a(facing);
		// The same test as placement, rebuilt from the stored FACING; the two must stay in
		// agreement.
		return world.func_180495_p(supportPos).func_224755_d(world, supportPos, facing.func_176734_d());
	}

	public Aspect getAspect() {
		return aspect;
	}

	public int getColorIndex() {
		return colorIndex;
	}

	@Override
	public boolean hasTileEntity(BlockState state) {
		// No tile entity; size is part of the blockstate.
		return false;
	}

	/**
	 * Neighbor updates - break if the backing block no longer supports it.
	 */
	@Override
	public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
		super.func_220069_a(state, world, pos, block, fromPos, isMoving);
		if (!world.field_72995_K) {
			Direction facing = state.func_177229_b(FACING);
			BlockPos supportPos = pos.func_177972_a(facing);
			// Only updates coming from the support block are checked; all others are ignored. The
			// block is broken with its drops.
			if (supportPos.equals(fromPos)) {
				if (!world.func_180495_p(supportPos).func_224755_d(world, supportPos, facing.func_176734_d())) {
					world.func_175655_b(pos, true);
				}
			}
		}
	}

	/**
	 * Drop shards when broken.
	 */
	@Override
	public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
		List<ItemStack> drops = new ArrayList<>();

		// Silk touch gives the crystal block itself.
		ItemStack tool = builder.func_216019_b(LootParameters.field_216289_i);
		// Silk touch returns only the block, with no shards.
		if (tool != null && EnchantmentHelper.func_77506_a(
			net.minecraft.enchantment.Enchantments.field_185306_r, tool) > 0) {
			drops.add(new ItemStack(this));
			return drops;
		}

		// Roll shard count 1-5
		Random rand = builder.func_216018_a() != null ? builder.func_216018_a().func_201674_k() : new Random();
		int count = 1 + rand.nextInt(5); // 1 to 5

		// A null aspect drops one shard of each of the six kinds and ignores count. Aspects not
		// listed below drop nothing.
		if (aspect == null) {
			drops.add(new ItemStack(ConfigItems.itemShardAir.get(), 1));
			drops.add(new ItemStack(ConfigItems.itemShardFire.get(), 1));
			drops.add(new ItemStack(ConfigItems.itemShardWater.get(), 1));
			drops.add(new ItemStack(ConfigItems.itemShardEarth.get(), 1));
			drops.add(new ItemStack(ConfigItems.itemShardOrder.get(), 1));
			drops.add(new ItemStack(ConfigItems.itemShardEntropy.get(), 1));
		} else if (aspect == Aspect.AIR) {
			drops.add(new ItemStack(ConfigItems.itemShardAir.get(), count));
		} else if (aspect == Aspect.FIRE) {
			drops.add(new ItemStack(ConfigItems.itemShardFire.get(), count));
		} else if (aspect == Aspect.WATER) {
			drops.add(new ItemStack(ConfigItems.itemShardWater.get(), count));
		} else if (aspect == Aspect.EARTH) {
			drops.add(new ItemStack(ConfigItems.itemShardEarth.get(), count));
		} else if (aspect == Aspect.ORDER) {
			drops.add(new ItemStack(ConfigItems.itemShardOrder.get(), count));
		} else if (aspect == Aspect.ENTROPY) {
			drops.add(new ItemStack(ConfigItems.itemShardEntropy.get(), count));
		}

		return drops;
	}

	// ---- IInfusionStabiliser ----

	@Override
	public boolean canStabaliseInfusion(World world, BlockPos pos) {
		// Every crystal stabilises, whatever its position.
		return true;
	}

	@Override
	public net.minecraft.block.BlockRenderType func_149645_b(BlockState state) {
		return net.minecraft.block.BlockRenderType.MODEL;
	}

	/**
	 * Selection box - faces outward from the block the crystal attached to.
	 */
	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext ctx) {
		Direction facing = state.func_177229_b(FACING);
		// The shape is the opposite of FACING, because the crystal points away from its support.
		// The default branch is never reached with six directions.
		switch (facing) {
			case DOWN: return SHAPE_UP;    // attached to floor, points up
			case UP: return SHAPE_DOWN;    // attached to ceiling, points down
			case NORTH: return SHAPE_SOUTH;
			case SOUTH: return SHAPE_NORTH;
			case WEST: return SHAPE_EAST;
			case EAST: return SHAPE_WEST;
			default: return SHAPE_UP;
		}
	}

	@Override
	public boolean func_200123_i(BlockState state, net.minecraft.world.IBlockReader reader, BlockPos pos) {
		return true;
	}

	/**
	 * Client-side sparkle particles.
	 */
	@OnlyIn(Dist.CLIENT)
	public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand) {
		// About one call in seventeen. The particle starts in the middle 0.3 to 0.7 of the block
		// on each axis and drifts upward at 0.02.
		if (rand.nextInt(17) != 0) {
			return;
		}
		double px = pos.func_177958_n() + 0.3 + rand.nextFloat() * 0.4;
		double py = pos.func_177956_o() + 0.3 + rand.nextFloat() * 0.4;
		double pz = pos.func_177952_p() + 0.3 + rand.nextFloat() * 0.4;

		world.func_195594_a(
			dratabex.client.fx.DratabexParticles.SPARKLE.get(),
			px, py, pz, 0.0D, 0.02D, 0.0D
		);
	}
}
