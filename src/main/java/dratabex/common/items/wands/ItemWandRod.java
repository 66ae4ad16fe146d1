/*
 * Plain stackable wand rod item with a stack limit of 64.
 */
package dratabex.common.items.wands;

import net.minecraft.item.Item;

public class ItemWandRod extends Item {

    public ItemWandRod(Properties properties) {
        super(properties.func_200917_a(64));
    }
}
