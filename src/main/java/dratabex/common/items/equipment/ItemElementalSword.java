/*
 * A sword that pushes hit targets upward and, while use is held, raises the wielder's vertical
 * speed each tick and clears their fall distance.
 */
package dratabex.common.items.equipment;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.item.UseAction;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

import dratabex.api.IRepairable;

/**
 * Sword of air: a hit throws the target upward, and holding use lifts the wielder on the wind,
 * rising to at most 0.4 a tick with no fall damage taken while lifted.
 */
public class ItemElementalSword extends SwordItem implements IRepairable
{
    public ItemElementalSword(DratabexToolTier tier, int attackDamage, float attackSpeed, Item.Properties props)
    {
        super(tier, attackDamage, attackSpeed, props);
    }

    @Override
    public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker)
    {
        // Adds 0.4 to the target's upward motion on every hit, with no side check.
        target.func_70024_g(0.0D, 0.4D, 0.0D);
        return super.func_77644_a(stack, target, attacker);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand)
    {
        // Starting use makes the per-tick use handler below run until the button is released.
        player.func_184598_c(hand);
        return ActionResult.func_226249_b_(player.func_184586_b(hand));
    }

    @Override
    public int func_77626_a(ItemStack stack)
    {
        // 72000 ticks is an hour at 20 ticks a second, so in practice use lasts until released.
        return 72000;
    }

    @Override
    public UseAction func_77661_b(ItemStack stack)
    {
        return UseAction.NONE;
    }

    @Override
    public void func_219972_a(World world, LivingEntity entity, ItemStack stack, int remainingTicks)
    {
        Vector3d motion = entity.func_213322_ci();
        if (motion.field_72448_b < 0.4D)
        {
            // Each tick adds 0.1, capped at 0.4: -0.3 becomes -0.2, 0.35 becomes 0.4, and 0.4 or
            // more is left alone.
            entity.func_213293_j(motion.field_72450_a, Math.min(0.4D, motion.field_72448_b + 0.1D), motion.field_72449_c);
        }
        entity.field_70143_R = 0.0F;
    }
}
