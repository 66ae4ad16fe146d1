package dratabex.common.items;

import net.minecraft.item.Item;

/**
 * A scrap of knowledge, left over when research notes are salvaged; the eldritch altar takes it.
 */
public class ItemKnowledgeFragment extends Item {

	/**
	 * A plain item; it adds no behaviour of its own.
	 */
	public ItemKnowledgeFragment(Properties props) {
		super(props);
	}
}
