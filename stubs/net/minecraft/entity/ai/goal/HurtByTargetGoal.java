// Stand-in for net.minecraft.entity.ai.goal.HurtByTargetGoal (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.entity.CreatureEntity;
import net.minecraft.entity.LivingEntity;

/** Targets whoever last hurt the owner (unless it is of one of the excluded classes). */
public class HurtByTargetGoal extends net.minecraft.entity.ai.goal.TargetGoal {
    private final Class<?>[] excludedReinforcementTypes;
    private int revengeTimerOld;

    public HurtByTargetGoal(CreatureEntity creature, Class<?>... excludedReinforcementTypes) {
        super(creature, true);
        this.excludedReinforcementTypes = excludedReinforcementTypes;
        this.func_220684_a(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean func_75250_a() {
        LivingEntity attacker = field_75299_d.func_70643_av();
        if (attacker == null || field_75299_d.func_142015_aE() == revengeTimerOld) return false;
        for (Class<?> excluded : excludedReinforcementTypes) {
            if (excluded.isAssignableFrom(attacker.getClass())) return false;
        }
        return isSuitableTarget(attacker, false);
    }

    /**
     * Unlike Minecraft, nearby allies are never alerted and the universal-anger rule is not
     * checked.
     */
    @Override
    public void func_75249_e() {
        this.target = field_75299_d.func_70643_av();
        field_75299_d.func_70624_b(target);
        this.revengeTimerOld = field_75299_d.func_142015_aE();
        super.func_75249_e();
    }
}
