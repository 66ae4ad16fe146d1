/*
 * Declares a small food item worth 1 hunger and 0.3 saturation, flagged as meat when the
 * constructor asks for it. Every stack is used up in a fixed 10 ticks.
 */
package dratabex.common.items;

import net.minecraft.item.Food;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemNuggetEdible extends Item{
	
	private static final int EAT_DURATION = 10; 
	
	public ItemNuggetEdible(Properties props, boolean isMeat) {
		super(props.func_221540_a(createFood(isMeat)));
	}

	private static Food createFood(boolean isMeat) {
		Food.Builder b = new Food.Builder()
				.func_221456_a(1)
				.func_221454_a(.3f)
				.func_221457_c();
		
		if(isMeat) {
			// The meat flag is the only difference between the two variants this constructor can
			// build.
			b.func_221451_a();
		}
		
		return b.func_221453_d();
	}
	
	@Override
	public int func_77626_a(ItemStack stack)
    {
        return EAT_DURATION;
    }
	
}
