// Stand-in for net.minecraft.entity.ai.controller.MovementController (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.ai.controller;

import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attributes;

/**
 * Walks the mob toward the point given by setMoveTo: each tick it turns the mob (at most 90 degrees) toward the point,
 * sets its walking speed (speed x movement speed attribute) and jumps when the point is higher and the mob is blocked.
 * The point must be set again each tick (the navigator does), otherwise the mob stops.
 */
public class MovementController {
    protected final MobEntity mob;
    public double field_75646_b;
    public double field_75647_c;
    public double field_75644_d;
    public double field_75645_e;
    public Action field_188491_h = Action.WAIT;

    public MovementController(MobEntity mob) {
        this.mob = mob;
    }

    public boolean func_75640_a() {
        return field_188491_h == Action.MOVE_TO;
    }

    /** Host-internal. */
    public double getSpeed() {
        return field_75645_e;
    }

    public void func_75642_a(double x, double y, double z, double speed) {
        this.field_75646_b = x;
        this.field_75647_c = y;
        this.field_75644_d = z;
        this.field_75645_e = speed;
        this.field_188491_h = Action.MOVE_TO;
    }

    public void func_75641_c() {
        if (field_188491_h == Action.MOVE_TO) {
            field_188491_h = Action.WAIT;
            double dx = field_75646_b - mob.func_226277_ct_();
            double dy = field_75647_c - mob.func_226278_cu_();
            double dz = field_75644_d - mob.func_226281_cx_();
            if (dx * dx + dy * dy + dz * dz < 2.5E-7D) {
                mob.moveForward = 0.0F;
                return;
            }
            float yaw = (float) (Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
            mob.field_70177_z = limitAngle(mob.field_70177_z, yaw, 90.0F);
            mob.setAIMoveSpeed((float) (field_75645_e * mob.func_233637_b_(Attributes.field_233821_d_)));
            // Unlike Minecraft, which tests step height and the block's shape and jumps through
            // the JumpController.
            if (dy > 0.5D && dx * dx + dz * dz < Math.max(1.0F, mob.func_213311_cf()) + 1.0D && mob.collidedHorizontally) {
                mob.setJumping(true);
            } else if (mob.collidedHorizontally && mob.field_70122_E) {
                mob.setJumping(true);
            } else {
                mob.setJumping(false);
            }
        } else {
            mob.moveForward = 0.0F;
            mob.setJumping(false);
        }
    }

    /** Host-internal: the angle moved from toward target by at most maxIncrease degrees. */
    protected float limitAngle(float from, float target, float maxIncrease) {
        float diff = wrapDegrees(target - from);
        if (diff > maxIncrease) diff = maxIncrease;
        if (diff < -maxIncrease) diff = -maxIncrease;
        float result = from + diff;
        if (result < 0.0F) result += 360.0F;
        else if (result > 360.0F) result -= 360.0F;
        return result;
    }

    static float wrapDegrees(float value) {
        float f = value % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    /**
     * Minecraft also has STRAFE and JUMPING.
     */
    public static enum Action {
        WAIT,
        MOVE_TO;
    }
}
