/*
 * Food item whose Food definition is built by the static createFood rather than by the
 * constructor.
 */
package dratabex.common.items;

import net.minecraft.item.Food;
import net.minecraft.item.Item;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;

public class ItemTripleMeatTreat extends Item {

	public ItemTripleMeatTreat(final Properties properties) {
		super(properties);
	}

	/**
	 * Uses values 6 and 0.8F with an effect of duration 100 and amplifier 0 at chance 0.66F; the
	 * constructor passes its properties through unchanged.
	 */
	public static Food createFood() {
		return (new Food.Builder()).func_221456_a(6).func_221454_a(0.8F).func_221451_a().func_221455_b()
				.effect(() -> new EffectInstance(Effects.field_76443_y, 100, 0), 0.66F).func_221453_d();
	}
}
