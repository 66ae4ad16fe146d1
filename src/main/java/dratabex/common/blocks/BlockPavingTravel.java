/*
 * On the server, gives living entities that walk on this block a short speed and jump effect. Each
 * effect is topped up only when it is missing, weaker than wanted or about to run out.
 */
package dratabex.common.blocks;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockPavingTravel extends Block {
	public BlockPavingTravel(AbstractBlock.Properties props) {
		super(props);
	}

	@Override
	public void func_176199_a(World world, BlockPos pos, Entity entity) {
		if (world.field_72995_K) {
			super.func_176199_a(world, pos, entity);
			return;
		}

		if (!(entity instanceof LivingEntity)) {
			super.func_176199_a(world, pos, entity);
			return;
		}

		LivingEntity living = (LivingEntity) entity;

		EffectInstance speed = living.func_70660_b(Effects.field_76424_c);
		// Refresh only when under 20 of the 40 granted ticks remain. For example, 15 ticks left is
		// reset to 40, while 30 ticks left at amplifier 1 is left alone.
		boolean refreshSpeed = speed == null || speed.func_76458_c() < 1 || speed.func_76459_b() < 20;

		EffectInstance jump = living.func_70660_b(Effects.field_76430_j);
		boolean refreshJump = jump == null || jump.func_76458_c() < 0 || jump.func_76459_b() < 20;

		if (refreshSpeed) {
			living.func_195064_c(new EffectInstance(Effects.field_76424_c, 40, 1, true, false));
		}

		if (refreshJump) {
			living.func_195064_c(new EffectInstance(Effects.field_76430_j, 40, 0, true, false));
		}

		super.func_176199_a(world, pos, entity);
	}


}
