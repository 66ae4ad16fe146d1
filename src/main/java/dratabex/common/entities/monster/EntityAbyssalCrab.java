/*
 * Defines a melee monster: a tough, slow-to-push crab with armour 8 and half knockback resistance.
 * It hunts players by sight and fights back against whatever hurts it. A landed hit adds Slowness
 * to a living target. On death it drops a random number of fish nuggets that grows with Looting.
 */
package dratabex.common.entities.monster;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

import dratabex.common.config.ConfigItems;

/**
 * Abyssal crab: a low, heavily shelled melee mob that the abyssal colossus and the hollow
 * crusader call up. Its pinch slows what it grabs.
 */
public class EntityAbyssalCrab extends MonsterEntity {

    public EntityAbyssalCrab(EntityType<? extends EntityAbyssalCrab> type, World world) {
        super(type, world);
        // Experience dropped when a player kills it.
        this.field_70728_aV = 6;
    }

    public static AttributeModifierMap.MutableAttribute createAttributes() {
        // Max health 20, attack damage 4, armour 8, speed 0.28, knockback resistance 0.5 (half of
        // each push is ignored), follow range 24.
        return MonsterEntity.func_234295_eP_()
                .func_233815_a_(Attributes.field_233818_a_, 20.0D)
                .func_233815_a_(Attributes.field_233823_f_, 4.0D)
                .func_233815_a_(Attributes.field_233826_i_, 8.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.28D)
                .func_233815_a_(Attributes.field_233820_c_, 0.5D)
                .func_233815_a_(Attributes.field_233819_b_, 24.0D);
    }

    @Override
    protected void func_184651_r() {
        // Lower numbers win when goals compete, so swimming overrides attacking and attacking
        // overrides wandering and looking.
        this.field_70714_bg.func_75776_a(0, new SwimGoal(this));
        this.field_70714_bg.func_75776_a(2, new MeleeAttackGoal(this, 1.0D, false));
        this.field_70714_bg.func_75776_a(6, new WaterAvoidingRandomWalkingGoal(this, 0.8D));
        this.field_70714_bg.func_75776_a(7, new LookAtGoal(this, PlayerEntity.class, 8.0F));
        this.field_70714_bg.func_75776_a(8, new LookRandomlyGoal(this));
        // Retaliation comes before player hunting, so a mob that hurts the crab becomes its target
        // over a nearby player.
        this.field_70715_bh.func_75776_a(1, new HurtByTargetGoal(this));
        this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
    }

    @Override
    public boolean func_70652_k(Entity target) {
        // The pinch holds on: a hit that lands slows a living target for two seconds.
        boolean hit = super.func_70652_k(target);
        // Amplifier 1 means Slowness II, and the effect is only applied when the base attack
        // actually dealt damage.
        if (hit && target instanceof LivingEntity) {
            ((LivingEntity) target).func_195064_c(new EffectInstance(Effects.field_76421_d, 40, 1));
        }
        return hit;
    }

    @Override
    protected void func_213333_a(DamageSource source, int looting, boolean recentlyHit) {
        super.func_213333_a(source, looting, recentlyHit);
        // Crab meat: up to one fish nugget, plus one more per looting level.
        int count = this.field_70146_Z.nextInt(2 + looting);
        // A roll of 0 drops nothing rather than an empty stack.
        if (count > 0) {
            this.func_199701_a_(new ItemStack(ConfigItems.itemNuggetFish.get(), count));
        }
    }
}
