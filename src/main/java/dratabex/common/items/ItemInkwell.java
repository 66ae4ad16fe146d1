package dratabex.common.items;

import net.minecraft.item.Item;

import dratabex.api.IScribeTools;

/**
 * Scribing tools for the research table's ink slot. Each aspect placed on a note uses one of its
 * 100 points of ink (its damage); an empty inkwell is no longer accepted as ink.
 */
public class ItemInkwell extends Item implements IScribeTools {

	/**
	 * All behaviour comes from IScribeTools and the item properties given here.
	 */
	public ItemInkwell(Properties props) {
		super(props);
	}
}
