// Stand-in for net.minecraft.entity.ai.goal.MeleeAttackGoal (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Hand;

/** Walks to the attack target and hits it (attackEntityAsMob) once it is in reach, at most every 20 ticks. */
public class MeleeAttackGoal extends net.minecraft.entity.ai.goal.Goal {
    protected final CreatureEntity attacker;
    private final double speedTowardsTarget;
    private final boolean longMemory;
    private int delayCounter;
    private int attackTick;

    public MeleeAttackGoal(CreatureEntity creature, double speed, boolean useLongMemory) {
        this.attacker = creature;
        this.speedTowardsTarget = speed;
        this.longMemory = useLongMemory;
        this.func_220684_a(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean func_75250_a() {
        // Unlike the game, which tests at most once every 20 ticks and also needs a path to the
        // target or the target in reach, this stub starts whenever an attack target is alive.
        LivingEntity target = attacker.func_70638_az();
        return target != null && target.func_70089_S();
    }

    @Override
    public boolean func_75253_b() {
        LivingEntity target = attacker.func_70638_az();
        if (target == null || !target.func_70089_S()) return false;
        if (target instanceof PlayerEntity && (target.func_175149_v() || ((PlayerEntity) target).func_184812_l_())) return false;
        if (!longMemory && attacker.func_70661_as().noPath() && getAttackReachSqr(target) < attacker.func_70068_e(target)) {
            return attacker.func_70661_as().func_75497_a(target, speedTowardsTarget);
        }
        return attacker.isWithinHomeDistance(target.func_233580_cy_());
    }

    @Override
    public void func_75249_e() {
        // Unlike the game, starting and resetting this goal in this stub never set the attacker's
        // aggressive flag.
        attacker.func_70661_as().func_75497_a(attacker.func_70638_az(), speedTowardsTarget);
        delayCounter = 0;
        attackTick = 0;
    }

    @Override
    public void func_75251_c() {
        LivingEntity target = attacker.func_70638_az();
        if (target instanceof PlayerEntity && (target.func_175149_v() || ((PlayerEntity) target).func_184812_l_())) {
            attacker.func_70624_b(null);
        }
        attacker.func_70661_as().func_75499_g();
    }

    @Override
    public void func_75246_d() {
        LivingEntity target = attacker.func_70638_az();
        if (target == null) return;
        attacker.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);
        double distSq = attacker.func_70068_e(target);
        if (--delayCounter <= 0) {
            delayCounter = 4 + attacker.func_70681_au().nextInt(7);
            attacker.func_70661_as().func_75497_a(target, speedTowardsTarget);
        }
        attackTick = Math.max(attackTick - 1, 0);
        if (distSq <= getAttackReachSqr(target) && attackTick <= 0) {
            attackTick = 20;
            attacker.func_184609_a(Hand.MAIN_HAND);
            attacker.func_70652_k(target);
        }
    }

    protected double getAttackReachSqr(LivingEntity target) {
        return attacker.func_213311_cf() * 2.0F * attacker.func_213311_cf() * 2.0F + target.func_213311_cf();
    }
}
