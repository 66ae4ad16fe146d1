/*
 * Plants a moonpetal block on top of a supported soil block when the seed is used on that block's
 * upper face, then plays a sound, shows particles and consumes a seed.
 */
package dratabex.common.items;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import dratabex.common.config.ConfigBlocks;

public class ItemVoidSeed extends Item {

	public ItemVoidSeed(final Properties prop) {
		super(prop);
	}

    @Override
    public ActionResultType func_195939_a(final ItemUseContext context) {
        final World world = context.func_195991_k();
		final BlockPos pos = context.func_195995_a();
		final Direction side = context.func_196000_l();
        final PlayerEntity player = context.func_195999_j();
        final ItemStack stack = context.func_195996_i();
		// Only a click on the top face plants; any other face passes.
		if (side != Direction.UP) return ActionResultType.PASS;

		final BlockPos plantPos = pos.func_177984_a();
		final BlockState soil = world.func_180495_p(pos);
		final Block soilBlock = soil.func_177230_c();
		// Five specific block types count as soil; anything else passes without changes.
		final boolean canPlant = soilBlock == Blocks.field_150346_d
				|| soilBlock == Blocks.field_196658_i
				|| soilBlock == Blocks.field_150458_ak
				|| soilBlock == Blocks.field_196661_l
				|| soilBlock == Blocks.field_196660_k;
		if (!canPlant) return ActionResultType.PASS;

		final BlockState occupy = world.func_180495_p(plantPos);
		// The space above must be air or of a replaceable material, so the plant never overwrites
		// a solid block.
		if (!world.func_175623_d(plantPos) && !occupy.func_185904_a().func_76222_j()) return ActionResultType.PASS;

		// Placement, sound, particles and consumption run only when world.field_72995_K is false;
		// the returned result still reflects the flag.
		if (!world.field_72995_K) {
			world.func_180501_a(plantPos, ConfigBlocks.blockMoonpetal.get().func_176223_P(), 3);
            world.func_184133_a(null, plantPos, SoundEvents.field_187577_bU,
                    SoundCategory.BLOCKS, 1.0F, 0.8F);
			if (world instanceof ServerWorld) {
                final ServerWorld sw = (ServerWorld) world;
				// Six particles are spread around the block's centre, raised 0.3 above its base.
				sw.func_195598_a(
						ParticleTypes.field_197599_J,
						plantPos.func_177958_n() + 0.5,
						plantPos.func_177956_o() + 0.3,
						plantPos.func_177952_p() + 0.5,
						6, 0.25, 0.1, 0.25, 0.02);
			}
			// One seed is consumed unless a player is present with field_75098_d set; a use with
			// no player always consumes.
			if (player == null || !player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
		}
        return ActionResultType.func_233537_a_(world.field_72995_K);
	}
}
