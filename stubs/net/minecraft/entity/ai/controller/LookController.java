// Stand-in for net.minecraft.entity.ai.controller.LookController (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.ai.controller;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;

/** Turns the mob's head (and pitch) toward a point set this tick, a limited number of degrees per tick. */
public class LookController {
    protected final MobEntity mob;
    protected float deltaLookYaw;
    protected float deltaLookPitch;
    protected boolean isLooking;
    protected double posX;
    protected double posY;
    protected double posZ;

    public LookController(MobEntity mob) {
        this.mob = mob;
    }

    public void func_75651_a(Entity entity, float deltaYaw, float deltaPitch) {
        double y = entity instanceof LivingEntity ? entity.func_226280_cw_()
                : (entity.func_174813_aQ().field_72338_b + entity.func_174813_aQ().field_72337_e) / 2.0D;
        func_75650_a(entity.func_226277_ct_(), y, entity.func_226281_cx_(), deltaYaw, deltaPitch);
    }

    public void func_75650_a(double x, double y, double z, float deltaYaw, float deltaPitch) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        this.deltaLookYaw = deltaYaw;
        this.deltaLookPitch = deltaPitch;
        this.isLooking = true;
    }

    /** Host-internal: one tick of turning. */
    public void tick() {
        // Unlike the game, this stub neither sets the mob's pitch to zero at the start of each
        // tick nor, while the mob follows a path, limits how far the head turns away from the body
        // yaw.
        if (isLooking) {
            isLooking = false;
            double dx = posX - mob.func_226277_ct_();
            double dy = posY - mob.func_226280_cw_();
            double dz = posZ - mob.func_226281_cx_();
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            float yaw = (float) (Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
            float pitch = (float) -(Math.atan2(dy, horizontal) * (180.0D / Math.PI));
            mob.field_70125_A = clampedRotate(mob.field_70125_A, pitch, deltaLookPitch);
            mob.field_70759_as = clampedRotate(mob.field_70759_as, yaw, deltaLookYaw);
        } else {
            mob.field_70759_as = clampedRotate(mob.field_70759_as, mob.field_70761_aq, 10.0F);
        }
    }

    /** Host-internal: true while a look point was set this tick. */
    public boolean isLooking() {
        return isLooking;
    }

    protected float clampedRotate(float from, float to, float maxDelta) {
        float diff = MovementController.wrapDegrees(to - from);
        if (diff > maxDelta) diff = maxDelta;
        if (diff < -maxDelta) diff = -maxDelta;
        return from + diff;
    }
}
