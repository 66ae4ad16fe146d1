/*
 * Declares a plain item with no behaviour beyond the base item class.
 */
package dratabex.common.items;

import net.minecraft.item.Item;

public class ItemNugget extends Item {
	
	public ItemNugget(Properties props) {
		super(props);
	}
}
