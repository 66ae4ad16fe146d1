/*
 * Declares an item that always renders with the enchantment glint but can be enchanted neither
 * directly nor by book.
 */
package dratabex.common.items;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemPrimordialPearl extends Item {

	public ItemPrimordialPearl(Properties props) {
		super(props);
	}

	@Override
	public boolean func_77636_d(ItemStack stack)
    {
        return true;
    }
	
	@Override
	public boolean func_77616_k(ItemStack stack) { return false; }

	@Override
	public boolean isBookEnchantable(ItemStack itemstack, ItemStack book) {
		return false;
	}
}
