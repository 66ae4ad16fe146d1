/*
 * A shovel of whichever tool tier it is given, handing damage, speed and properties unchanged to
 * the vanilla shovel, and tagged IRepairable.
 */
package dratabex.common.items.equipment;

import net.minecraft.item.ShovelItem;
import net.minecraft.item.Item;

import dratabex.api.IRepairable;

public class ItemArcaniumShovel extends ShovelItem implements IRepairable
{
    public ItemArcaniumShovel(DratabexToolTier tier, float attackDamage, float attackSpeed, Item.Properties props)
    {
        super(tier, attackDamage, attackSpeed, props);
    }
}
