/*
 * A void-tier sword that weakens what it hits and, while damaged and carried by a living entity,
 * mends one point of durability each second on the server.
 */
package dratabex.common.items.equipment;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.world.World;

import dratabex.api.IRepairable;

/**
 * The crimson cult's blade, forged of void metal: it mends itself like the other void gear and
 * leaves what it cuts weakened (Weakness II for 3 seconds).
 */
public class ItemCrimsonSword extends SwordItem implements IRepairable
{
    public ItemCrimsonSword(Item.Properties props)
    {
        // Stats are fixed here: void tier, 3 bonus attack damage and -2.4 attack speed; only the
        // properties come from the caller.
        super(DratabexToolTier.VOID, 3, -2.4F, props);
    }

    @Override
    public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker)
    {
        if (!target.field_70170_p.field_72995_K)
        {
            target.func_195064_c(new EffectInstance(Effects.field_76437_t, 60, 1));
        }
        return super.func_77644_a(stack, target, attacker);
    }

    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slotId, boolean isSelected)
    {
        super.func_77663_a(stack, world, entity, slotId, isSelected);
        // Example: at 12 damage, the holder's ticks 20, 40 and 60 bring it to 9; once undamaged
        // the check fails and mending stops.
        if (!world.field_72995_K && stack.func_77951_h() && (entity.field_70173_aa % 20) == 0 && entity instanceof LivingEntity)
        {
            stack.func_196085_b(stack.func_77952_i() - 1);
        }
    }
}
