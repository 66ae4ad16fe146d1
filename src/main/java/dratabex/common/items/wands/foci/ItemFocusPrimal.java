/*
 * Provides a wand focus that strikes each living non-player entity in a box around the caster, at
 * a mana cost that changes every ten seconds. On the server, onFocusRightClick takes its cost from
 * getManaCost. If the wand pays it, the method damages each target, pushes it away and plays a
 * sound. On the client it only scatters particles around the player. Both sides swing the arm
 * whether or not anything was paid.
 */
package dratabex.common.items.wands.foci;

import java.util.List;
import java.util.Random;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.wands.FocusUpgradeType;
import dratabex.api.wands.ItemFocusBasic;
import dratabex.common.items.wands.ItemWandCasting;

public class ItemFocusPrimal extends ItemFocusBasic
{
    public ItemFocusPrimal(Item.Properties properties)
    {
        super(properties);
    }

    @Override
    public String getSortingHelper(ItemStack stack)
    {
        return "FP" + super.getSortingHelper(stack);
    }

    @Override
    public int getFocusColor(ItemStack stack)
    {
        return 0xA5A1C1; // 太初的颜色
    }

    @Override
    public int getActivationCooldown(ItemStack stack)
    {
        return 500; // 冷却时间
    }

    @Override
    public AspectList getManaCost(ItemStack stack)
    {
        // Seeding Random with the current ten-second window makes every call within the same
        // window return the same cost, with a new set once the window changes.
        long totemp = System.currentTimeMillis() / (1000L * 10); // 每10秒刷新一次能量值
        Random rand = new Random(totemp);
        // nextInt(5) gives 0 to 4, so each aspect costs 50, 100, 150, 200 or 250; the six draws
        // are taken in the order listed.
        return new AspectList()
                .add(Aspect.WATER, 50 + rand.nextInt(5) * 50)
                .add(Aspect.AIR, 50 + rand.nextInt(5) * 50)
                .add(Aspect.EARTH, 50 + rand.nextInt(5) * 50)
                .add(Aspect.FIRE, 50 + rand.nextInt(5) * 50)
                .add(Aspect.ORDER, 50 + rand.nextInt(5) * 50)
                .add(Aspect.ENTROPY, 50 + rand.nextInt(5) * 50);
    }

    @Override
    public ItemStack onFocusRightClick(ItemStack wandstack, World world, PlayerEntity player, RayTraceResult mop)
    {
        ItemWandCasting wand = (ItemWandCasting) wandstack.func_77973_b();

        // The client skips this block entirely, so mana is taken and damage dealt only on the
        // server.
        if (!world.field_72995_K && wand.consumeAllMana(wandstack, player, getManaCost(wandstack), true, false))
        {
            int potency = wand.getFocusPotency(wandstack);
            double range = 8.0D;
            // Each potency level adds 2 to the base 8, e.g. potency 3 deals 14.
            float damage = 8.0F + (float)potency * 2.0F;
            
            // 对范围内实体施加伤害和击退
            List<LivingEntity> entities = world.func_175647_a(LivingEntity.class, 
                new AxisAlignedBB(player.func_233580_cy_()).func_186662_g(range),
                e -> e != player && e.func_70089_S() && !(e instanceof PlayerEntity));

            for (LivingEntity entity : entities)
            {
                // Unit vector from the player to the entity; scaled by 0.5 and passed to
                // func_213317_d, so each target is pushed directly away from the caster.
                Vector3d dir = entity.func_213303_ch().func_178788_d(player.func_213303_ch()).func_72432_b();
                entity.func_70097_a(DamageSource.func_76365_a(player), damage);
                entity.func_213317_d(dir.func_186678_a(0.5D));
                entity.field_70133_I = true;
            }

            // Pitch varies randomly between 0.8 and 0.9.
            world.func_184133_a(null, player.func_233580_cy_(), SoundEvents.field_187527_aQ, SoundCategory.PLAYERS, 0.3F, 0.8F + world.field_73012_v.nextFloat() * 0.1F);
        }

        // 粒子效果
        if (world.field_72995_K)
        {
            for (int i = 0; i < 5; ++i)
            {
                // Five points on a ring of radius 1 to 3 around the player, at heights within half
                // a block of func_226280_cw_, each with a small random drift.
                double angle = world.field_73012_v.nextDouble() * Math.PI * 2;
                double radius = 1.0D + world.field_73012_v.nextDouble() * 2.0D;
                double px = player.func_226277_ct_() + Math.cos(angle) * radius;
                double py = player.func_226280_cw_() + (world.field_73012_v.nextDouble() - 0.5D);
                double pz = player.func_226281_cx_() + Math.sin(angle) * radius;
                world.func_195594_a(ParticleTypes.field_197623_p, px, py, pz,
                        (world.field_73012_v.nextDouble() - 0.5D) * 0.3D,
                        world.field_73012_v.nextDouble() * 0.3D,
                        (world.field_73012_v.nextDouble() - 0.5D) * 0.3D);
            }
        }
        
        player.func_184609_a(player.func_184600_cs() != null ? player.func_184600_cs() : Hand.MAIN_HAND);
        return wandstack;
    }


    @Override
    public FocusUpgradeType[] getPossibleUpgradesByRank(ItemStack stack, int rank)
    {
        // Frugal is offered at every rank from 1 to 5 and potency only at rank 3; any other rank
        // gets null.
        switch (rank)
        {
        case 1:
            return new FocusUpgradeType[] { FocusUpgradeType.frugal };
        case 2:
            return new FocusUpgradeType[] { FocusUpgradeType.frugal };
        case 3:
            return new FocusUpgradeType[] { FocusUpgradeType.frugal, FocusUpgradeType.potency };
        case 4:
            return new FocusUpgradeType[] { FocusUpgradeType.frugal };
        case 5:
            return new FocusUpgradeType[] { FocusUpgradeType.frugal };
        }
        return null;
    }
}
