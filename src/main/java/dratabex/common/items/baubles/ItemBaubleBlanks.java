package dratabex.common.items.baubles;

import net.minecraft.item.Item;

/**
 * The plain, unenchanted bauble every amulet, ring and girdle is infused from.
 */
public class ItemBaubleBlanks extends Item
{
    /**
     * Adds nothing to Item. The blank serves only as the base others are infused from.
     */
    public ItemBaubleBlanks(Item.Properties props)
    {
        super(props);
    }
}
