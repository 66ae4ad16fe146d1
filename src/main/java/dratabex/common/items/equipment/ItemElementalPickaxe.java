/*
 * A pickaxe that sets whatever it hits alight before the inherited hit handling runs.
 */
package dratabex.common.items.equipment;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.PickaxeItem;

import dratabex.api.IRepairable;

/**
 * Pickaxe of fire: what it strikes catches fire.
 */
public class ItemElementalPickaxe extends PickaxeItem implements IRepairable
{
    public ItemElementalPickaxe(DratabexToolTier tier, int attackDamage, float attackSpeed, Item.Properties props)
    {
        super(tier, attackDamage, attackSpeed, props);
    }

    @Override
    public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker)
    {
        // The fire is set only in the server's world; the client skips it.
        if (!target.field_70170_p.field_72995_K)
        {
            // Burns for 2 seconds.
            target.func_70015_d(2);
        }
        return super.func_77644_a(stack, target, attacker);
    }
}
