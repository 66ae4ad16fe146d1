/*
 * A pickaxe of whichever tool tier it is given, handing damage, speed and properties unchanged to
 * the vanilla pickaxe, and tagged IRepairable.
 */
package dratabex.common.items.equipment;

import net.minecraft.item.PickaxeItem;
import net.minecraft.item.Item;

import dratabex.api.IRepairable;

public class ItemArcaniumPickaxe extends PickaxeItem implements IRepairable
{
    public ItemArcaniumPickaxe(DratabexToolTier tier, int attackDamage, float attackSpeed, Item.Properties props)
    {
        super(tier, attackDamage, attackSpeed, props);
    }
}
