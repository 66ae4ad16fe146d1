// Stand-in for net.minecraft.entity.ai.goal.LeapAtTargetGoal (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.util.math.vector.Vector3d;

/** Sometimes leaps at a target 2-4 blocks away while on the ground. */
public class LeapAtTargetGoal extends net.minecraft.entity.ai.goal.Goal {
    private final MobEntity leaper;
    private final float leapMotionY;
    private LivingEntity target;

    public LeapAtTargetGoal(MobEntity leaper, float leapMotionY) {
        this.leaper = leaper;
        this.leapMotionY = leapMotionY;
        this.func_220684_a(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
    }

    @Override
    public boolean func_75250_a() {
        target = leaper.func_70638_az();
        // Unlike the game, which never leaps while the leaper has a rider, this stub does not
        // check for riders.
        if (target == null || !leaper.field_70122_E) return false;
        double d = leaper.func_70068_e(target);
        return d >= 4.0D && d <= 16.0D && leaper.func_70681_au().nextInt(5) == 0;
    }

    @Override
    public boolean func_75253_b() {
        return !leaper.field_70122_E;
    }

    @Override
    public void func_75249_e() {
        Vector3d m = leaper.func_213322_ci();
        double dx = target.func_226277_ct_() - leaper.func_226277_ct_();
        double dz = target.func_226281_cx_() - leaper.func_226281_cx_();
        double len = Math.sqrt(dx * dx + dz * dz);
        if (len > 1.0E-7D) {
            dx = dx / len * 0.4D + m.field_72450_a * 0.2D;
            dz = dz / len * 0.4D + m.field_72449_c * 0.2D;
        }
        leaper.func_213293_j(dx, leapMotionY, dz);
    }
}
