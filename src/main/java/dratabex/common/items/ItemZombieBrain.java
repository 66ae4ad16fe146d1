/*
 * Edible brain that, when finished by a server-side player, adds warp before returning the normal
 * eating result.
 */
package dratabex.common.items;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Food;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.world.World;

import dratabex.common.Dratabex;

public class ItemZombieBrain extends Item {

	/**
	 * Food values 4 and 0.2f, with an effect of duration 600 and amplifier 0 at chance 0.8F; the
	 * constructor attaches it to every instance's properties.
	 */
	public static final Food BRAIN_FOOD = new Food.Builder().func_221456_a(4).func_221454_a(0.2f).func_221451_a()
			.effect(() -> new EffectInstance(Effects.field_76437_t, 600, 0), 0.8F).func_221453_d();

	public ItemZombieBrain(final Properties props) {
		super(props.func_221540_a(BRAIN_FOOD));
	}

	@Override
	public ItemStack func_77654_b(final ItemStack stack, final World worldIn, final LivingEntity entityLiving) {

		if (!worldIn.field_72995_K && entityLiving instanceof ServerPlayerEntity) {

			final PlayerEntity player = (PlayerEntity) entityLiving;

			// One roll decides: below 0.1, about a tenth of the time, a single point of sticky
			// warp; otherwise 1 to 3 points through addWarpToPlayer with true.
			if (worldIn.field_73012_v.nextFloat() < 0.1f) {
				Dratabex.addStickyWarpToPlayer(player, 1);
			} else {
				Dratabex.addWarpToPlayer(player,
						1 + worldIn.field_73012_v.nextInt(3), true);
			}
		}
		return super.func_77654_b(stack, worldIn, entityLiving);
	}
}
