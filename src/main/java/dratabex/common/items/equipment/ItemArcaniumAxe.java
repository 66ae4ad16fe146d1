/*
 * An axe of whichever tool tier it is given, handing damage, speed and properties unchanged to the
 * vanilla axe, and tagged IRepairable.
 */
package dratabex.common.items.equipment;

import net.minecraft.item.AxeItem;
import net.minecraft.item.Item;

import dratabex.api.IRepairable;

public class ItemArcaniumAxe extends AxeItem implements IRepairable
{
    public ItemArcaniumAxe(DratabexToolTier tier, float attackDamage, float attackSpeed, Item.Properties props)
    {
        super(tier, attackDamage, attackSpeed, props);
    }
}
