package dratabex.common.items.equipment;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.PickaxeItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import dratabex.api.IRepairable;

/**
 * Void metal: the tool mends itself while carried, one point every second.
 */
public class ItemVoidPickaxe extends PickaxeItem implements IRepairable
{
    public ItemVoidPickaxe(DratabexToolTier tier, int attackDamage, float attackSpeed, Item.Properties props)
    {
        super(tier, attackDamage, attackSpeed, props);
    }

    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slotId, boolean isSelected)
    {
        // The base update always runs first, and mending happens only after it.
        super.func_77663_a(stack, world, entity, slotId, isSelected);
        // Same rule as the void robe: server side, damaged, held by a living entity, on every
        // 20th tick of that entity.
        if (!world.field_72995_K && stack.func_77951_h() && (entity.field_70173_aa % 20) == 0 && entity instanceof LivingEntity)
        {
            // Takes one point off per second: 60 damage is mended after a minute carried, and
            // never past zero.
            stack.func_196085_b(stack.func_77952_i() - 1);
        }
    }
}
