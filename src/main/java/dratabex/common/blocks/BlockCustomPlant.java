/*
 * Bush-style plant of one of three kinds sharing one box shape and the same fire settings. The
 * kind changes two things: PYREBLOOM accepts extra ground blocks, and MYSTIC_MOREL applies a
 * potion effect to living entities touching it. Survival checks reuse the ground test on the block
 * below.
 */
package dratabex.common.blocks;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.BushBlock;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;

/**
 * Generic plant block for Dratabex's custom flora (Moonpetal, Pyreblooms,
 * Mystic Morell).
 */
public class BlockCustomPlant extends BushBlock {

	public enum PlantType {
		MOONPETAL,
		PYREBLOOM,
		MYSTIC_MOREL
	}

	private final PlantType plantType;

	private static final VoxelShape PLANT_SHAPE = Block.func_208617_a(2, 0, 2, 14, 13, 14);

	public BlockCustomPlant(PlantType type, AbstractBlock.Properties properties) {
		super(properties);
		this.plantType = type;
	}

	public PlantType getPlantType() { return plantType; }

	@Override
	public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
		return PLANT_SHAPE;
	}

	/**
	 * Valid ground check for the block below the plant.
	 */
	@Override
	protected boolean func_200014_a_(BlockState state, IBlockReader world, BlockPos pos) {
		// Default bush ground applies to all plants;
		// Pyrebloom additionally accepts sand blocks
		Block block = state.func_177230_c();
		// PYREBLOOM accepts the two named blocks as well as the ground its parent allows. The
		// other kinds accept only the parent's ground.
		if (plantType == PlantType.PYREBLOOM) {
			return block == Blocks.field_150354_m
				|| block == Blocks.field_196611_F
				|| super.func_200014_a_(state, world, pos);
		}
		return super.func_200014_a_(state, world, pos);
	}

	/**
	 * Can the plant survive where it is?
	 */
	@Override
	public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos) {
		BlockPos below = pos.func_177977_b();
		// Calls the overridden ground test, so the PYREBLOOM rule also decides whether a placed
		// plant survives.
		return this.func_200014_a_(world.func_180495_p(below), world, below);
	}

	@Override
	public void func_196262_a(BlockState state, net.minecraft.world.World world, BlockPos pos, net.minecraft.entity.Entity entity) {
		if (plantType == PlantType.MYSTIC_MOREL
			&& entity instanceof net.minecraft.entity.LivingEntity
			&& !world.field_72995_K) {
			// Apply the morel's effect when standing in it (every 20 ticks)
			long worldTime = world.func_82737_E();
			// The effect is applied only when game time is a multiple of 20, for example at 40 but
			// not at 41. It lasts 200 ticks at level 0, so it stays active while the entity
			// remains inside.
			if (worldTime % 20L == 0L) {
				((net.minecraft.entity.LivingEntity) entity).func_195064_c(
					new net.minecraft.potion.EffectInstance(
						net.minecraft.potion.Effects.field_76431_k, 200, 0, false, true));
			}
		}
	}

	/**
	 * Every kind has the same values: flammability 100 and fire spread speed 60.
	 */
	@Override
	public int getFlammability(BlockState state, net.minecraft.world.IBlockReader world, BlockPos pos, Direction face) {
		return 100;
	}

	@Override
	public int getFireSpreadSpeed(BlockState state, net.minecraft.world.IBlockReader world, BlockPos pos, Direction face) {
		return 60;
	}
}
