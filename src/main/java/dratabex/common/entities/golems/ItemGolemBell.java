package dratabex.common.entities.golems;

import net.minecraft.item.Item;

/**
 * The golemancer's bell. Ringing it at a golem (right-clicking the golem with it) packs the golem
 * back into its placer, keeping type, core, upgrades and decorations; EntityGolemBase does the
 * packing when it is used on it.
 */
public class ItemGolemBell extends Item {

	/**
	 * Adds no behaviour of its own beyond the given properties.
	 */
	public ItemGolemBell(Item.Properties properties) {
		super(properties);
	}
}
