// Stand-in for net.minecraft.entity.ai.goal.TargetGoal (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.ai.goal;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;

/** A goal that picks the owner's attack target; it keeps the target while it stays alive, in range and (if required) seen. */
public abstract class TargetGoal extends net.minecraft.entity.ai.goal.Goal {
    protected final MobEntity field_75299_d;
    protected final boolean shouldCheckSight;
    protected LivingEntity target;
    private int unseenTicks;

    public TargetGoal(MobEntity owner, boolean checkSight) {
        this.field_75299_d = owner;
        this.shouldCheckSight = checkSight;
    }

    @Override
    public boolean func_75253_b() {
        LivingEntity current = field_75299_d.func_70638_az();
        if (current == null) current = target;
        if (current == null || !current.func_70089_S() || field_75299_d.func_184191_r(current)) return false;
        double range = getTargetDistance();
        if (field_75299_d.func_70068_e(current) > range * range) return false;
        if (current instanceof PlayerEntity && (((PlayerEntity) current).func_184812_l_() || current.func_175149_v())) return false;
        if (shouldCheckSight) {
            if (field_75299_d.func_70685_l(current)) unseenTicks = 0;
            else if (++unseenTicks > 60) return false;
        }
        field_75299_d.func_70624_b(current);
        return true;
    }

    @Override
    public void func_75249_e() {
        this.unseenTicks = 0;
    }

    @Override
    public void func_75251_c() {
        field_75299_d.func_70624_b(null);
        this.target = null;
    }

    /** Host-internal: the follow range of the owner. */
    protected double getTargetDistance() {
        return field_75299_d.func_233637_b_(Attributes.field_233819_b_);
    }

    /** Host-internal: alive, not a teammate, not a creative/spectator player, and seen when sight is required. */
    protected boolean isSuitableTarget(LivingEntity candidate) {
        return isSuitableTarget(candidate, shouldCheckSight);
    }

    /** Host-internal: as isSuitableTarget, with the sight check chosen by the caller. */
    protected boolean isSuitableTarget(LivingEntity candidate, boolean requireSight) {
        if (candidate == null || candidate == field_75299_d || !candidate.func_70089_S() || field_75299_d.func_184191_r(candidate)) return false;
        if (candidate instanceof PlayerEntity && (((PlayerEntity) candidate).func_184812_l_() || candidate.func_175149_v())) return false;
        if (!field_75299_d.isWithinHomeDistance(candidate.func_233580_cy_())) return false;
        return !requireSight || field_75299_d.func_70685_l(candidate);
    }
}
