/*
 * A sword of whichever tool tier it is given, handing damage, speed and properties unchanged to
 * the vanilla sword, and tagged IRepairable.
 */
package dratabex.common.items.equipment;

import net.minecraft.item.SwordItem;
import net.minecraft.item.Item;

import dratabex.api.IRepairable;

public class ItemArcaniumSword extends SwordItem implements IRepairable
{
    public ItemArcaniumSword(DratabexToolTier tier, int attackDamage, float attackSpeed, Item.Properties props)
    {
        super(tier, attackDamage, attackSpeed, props);
    }
}
