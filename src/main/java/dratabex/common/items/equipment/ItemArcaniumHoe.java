/*
 * A hoe of whichever tool tier it is given, handing damage, speed and properties unchanged to the
 * vanilla hoe, and tagged IRepairable.
 */
package dratabex.common.items.equipment;

import net.minecraft.item.HoeItem;
import net.minecraft.item.Item;

import dratabex.api.IRepairable;

public class ItemArcaniumHoe extends HoeItem implements IRepairable
{
    public ItemArcaniumHoe(DratabexToolTier tier, int attackDamage, float attackSpeed, Item.Properties props)
    {
        super(tier, attackDamage, attackSpeed, props);
    }
}
