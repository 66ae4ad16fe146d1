// Stand-in for net.minecraft.entity.ai.goal.NearestAttackableTargetGoal (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.util.math.AxisAlignedBB;

/** Now and then (1 in targetChance ticks) targets the nearest suitable entity of the class within follow range. */
public class NearestAttackableTargetGoal<T extends net.minecraft.entity.LivingEntity> extends net.minecraft.entity.ai.goal.TargetGoal {
    protected final Class<T> targetClass;
    protected final int targetChance;
    protected final Predicate<LivingEntity> targetPredicate;
    protected LivingEntity nearestTarget;

    public NearestAttackableTargetGoal(MobEntity owner, Class<T> targetClass, boolean checkSight) {
        this(owner, targetClass, checkSight, false);
    }

    public NearestAttackableTargetGoal(MobEntity owner, Class<T> targetClass, boolean checkSight, boolean nearbyOnly) {
        this(owner, targetClass, 10, checkSight, nearbyOnly, null);
    }

    /**
     * nearbyOnly is accepted but not kept here; the real goal passes it on to TargetGoal, which
     * then picks only targets the owner can reach by a path.
     */
    public NearestAttackableTargetGoal(MobEntity owner, Class<T> targetClass, int targetChance, boolean checkSight, boolean nearbyOnly,
                                       Predicate<LivingEntity> targetPredicate) {
        super(owner, checkSight);
        this.targetClass = targetClass;
        this.targetChance = targetChance;
        this.targetPredicate = targetPredicate;
        this.func_220684_a(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean func_75250_a() {
        if (targetChance > 0 && field_75299_d.func_70681_au().nextInt(targetChance) != 0) return false;
        findNearestTarget();
        return nearestTarget != null;
    }

    protected void findNearestTarget() {
        double range = getTargetDistance();
        AxisAlignedBB box = field_75299_d.func_174813_aQ().func_72314_b(range, 4.0D, range);
        nearestTarget = null;
        double best = Double.MAX_VALUE;
        for (T candidate : field_75299_d.field_70170_p.func_175647_a(targetClass, box, e -> true)) {
            if (!isSuitableTarget(candidate) || (targetPredicate != null && !targetPredicate.test(candidate))) continue;
            double d = field_75299_d.func_70068_e(candidate);
            if (d <= range * range && d < best) {
                best = d;
                nearestTarget = candidate;
            }
        }
    }

    @Override
    public void func_75249_e() {
        field_75299_d.func_70624_b(nearestTarget);
        this.target = nearestTarget;
        super.func_75249_e();
    }
}
