/*
 * Defines a flying hostile mob whose goals and custom movement controller work as one unit. The
 * constructor installs SwarmerMoveController, and both goals send destinations to it through
 * field_70765_h.func_75642_a. While func_70638_az holds a target, SwarmerAttackGoal steers toward
 * that target on every update and strikes at close range on a 20-update cooldown. With no target,
 * SwarmerRandomFlyGoal picks one random nearby point. The controller nudges motion toward its
 * stored point, and func_213352_e then applies drag that depends on the medium.
 */
package dratabex.common.entities.monster;

import java.util.EnumSet;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.FlyingEntity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.controller.MovementController;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/**
 * EntityCorruptionSwarmer - A flying swarmer drone that swoops at targets.
 * Flies around randomly while it has no target and despawns after its lifespan.
 */
public class EntityCorruptionSwarmer extends FlyingEntity implements IMob {

    /**
     * func_70071_h_ compares against this with a strict greater-than, so removal happens on the
     * first update where field_70173_aa exceeds 400, for example at 401.
     */
    private int lifespan = 400; // 20 seconds
    public float displaySize = 1.0F;

    public EntityCorruptionSwarmer(EntityType<? extends EntityCorruptionSwarmer> entityType, World world) {
        super(entityType, world);
        this.field_70728_aV = 1;
        // The goals reach the controller only through field_70765_h, so installing it here is what
        // makes their func_75642_a calls drive SwarmerMoveController.
        this.field_70765_h = new SwarmerMoveController(this);
    }

    public static AttributeModifierMap.MutableAttribute createAttributes() {
        // The 1.0 given to field_233823_f_ is the amount SwarmerAttackGoal reads back with
        // func_233637_b_ and deals on each strike.
        return FlyingEntity.func_233666_p_()
                .func_233815_a_(Attributes.field_233818_a_, 4.0D)
                .func_233815_a_(Attributes.field_233823_f_, 1.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.3D);
    }

    protected void func_184651_r() {
        // Both goals claim Goal.Flag.MOVE, with the attack goal at 1 and random flight at 5, and
        // random flight can start only while func_70638_az is null.
        this.field_70714_bg.func_75776_a(1, new SwarmerAttackGoal(this));
        this.field_70714_bg.func_75776_a(5, new SwarmerRandomFlyGoal(this));
        this.field_70715_bh.func_75776_a(1, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
    }

    public void func_70071_h_() {
        super.func_70071_h_();

        // Particles and removal sit on opposite values of field_72995_K. nextInt(3) == 0 holds for
        // one of the values 0 to 2, so about one update in three spawns a particle drifting down
        // at 0.01.
        if (this.field_70170_p.field_72995_K && this.field_70146_Z.nextInt(3) == 0) {
            this.field_70170_p.func_195594_a(ParticleTypes.field_197607_R,
                    this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(),
                    0.0D, -0.01D, 0.0D);
        }

        if (!this.field_70170_p.field_72995_K && this.field_70173_aa > this.lifespan) {
            this.func_70106_y();
        }
    }

    public void func_213352_e(Vector3d travelVector) {
        if (this.func_70613_aW()) {
            this.func_213309_a(0.02F, travelVector);
            this.func_213315_a(MoverType.SELF, this.func_213322_ci());
            // Drag scales the whole motion vector after the move, and the first matching check
            // wins, so func_180799_ab gives 0.5 even when func_70090_H is also true. Example: a
            // speed of 0.2 in neither case becomes 0.18, then 0.162 on the next call.
            double drag = 0.9D;
            if (this.func_180799_ab()) {
                drag = 0.5D;
            } else if (this.func_70090_H()) {
                drag = 0.8D;
            }
            this.func_213317_d(this.func_213322_ci().func_186678_a(drag));
        } else {
            // When func_70613_aW is false, none of the custom acceleration or drag applies and the
            // superclass handles travel.
            super.func_213352_e(travelVector);
        }
    }

    protected int func_70693_a(PlayerEntity player) { return 1; }

    // ==================== MovementController ====================

    static class SwarmerMoveController extends MovementController {
        private final EntityCorruptionSwarmer swarmer;

        SwarmerMoveController(EntityCorruptionSwarmer swarmer) {
            super(swarmer);
            this.swarmer = swarmer;
        }

        public void func_75641_c() {
            // Only MOVE_TO changes anything; in any other action the controller leaves motion
            // untouched, so the swarmer coasts under the drag from func_213352_e.
            if (this.field_188491_h == Action.MOVE_TO) {
                double dx = this.field_75646_b - swarmer.func_226277_ct_();
                double dy = this.field_75647_c - swarmer.func_226278_cu_();
                double dz = this.field_75644_d - swarmer.func_226281_cx_();
                double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
                // Within 0.5 of the point the action drops to WAIT, which also keeps the divisions
                // below from using a tiny or zero dist.
                if (dist < 0.5D) {
                    this.field_188491_h = Action.WAIT;
                } else {
                    // This adds a push to the current motion rather than setting it, so speed
                    // builds over several updates. The push runs along the unit direction, scaled
                    // by 0.03 and field_75645_e. Example: dx 3, dy 0, dz 4 give dist 5, and with
                    // field_75645_e at 1.0 the push is (0.018, 0, 0.024).
                    swarmer.func_213317_d(swarmer.func_213322_ci().func_72441_c(
                            dx / dist * 0.03D * this.field_75645_e,
                            dy / dist * 0.03D * this.field_75645_e,
                            dz / dist * 0.03D * this.field_75645_e));
                }
            }
        }
    }

    // ==================== AI Goals ====================

    static class SwarmerAttackGoal extends Goal {
        private final EntityCorruptionSwarmer swarmer;
        private int attackCooldown;

        SwarmerAttackGoal(EntityCorruptionSwarmer swarmer) {
            this.swarmer = swarmer;
            this.func_220684_a(EnumSet.of(Goal.Flag.MOVE));
        }

        public boolean func_75250_a() {
            // The goal starts only for a target that exists and for which func_70089_S is true.
            return swarmer.func_70638_az() != null && swarmer.func_70638_az().func_70089_S();
        }

        public void func_75246_d() {
            LivingEntity target = swarmer.func_70638_az();
            // func_70638_az is read again on each update because the target can change or be
            // cleared between calls.
            if (target == null) return;
            swarmer.field_70765_h.func_75642_a(
                    target.func_226277_ct_(), target.func_226280_cw_(), target.func_226281_cx_(), 1.0D);
            swarmer.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);
            // A strike lands when the value from func_70092_e is below 2.0 and the cooldown is
            // spent. attackCooldown starts at 0, so the first close pass strikes at once.
            if (swarmer.func_70092_e(target.func_226277_ct_(), target.func_226280_cw_(), target.func_226281_cx_()) < 2.0D && this.attackCooldown <= 0) {
                target.func_70097_a(DamageSource.func_76358_a(swarmer),
                        (float) swarmer.func_233637_b_(Attributes.field_233823_f_));
                this.attackCooldown = 20;
            }
            // The decrement runs on the same update as the reset, so 20 becomes 19 at once and the
            // next strike is possible exactly 20 updates later.
            if (attackCooldown > 0) attackCooldown--;
        }
    }

    static class SwarmerRandomFlyGoal extends Goal {
        private final EntityCorruptionSwarmer swarmer;

        SwarmerRandomFlyGoal(EntityCorruptionSwarmer swarmer) {
            this.swarmer = swarmer;
            this.func_220684_a(EnumSet.of(Goal.Flag.MOVE));
        }

        public boolean func_75250_a() {
            return swarmer.func_70638_az() == null;
        }

        /**
         * Returning false ends the goal right after it starts, so each run chooses one point, and
         * a new point comes only when the goal starts again.
         */
        public boolean func_75253_b() { return false; }

        public void func_75249_e() {
            // nextFloat() * 2 - 1 lies in [-1, 1), so the destination is within 8 either way on x
            // and z, and within 4 on y, of the current position. The 0.5 passed below takes the
            // place of the attack goal's 1.0.
            double x = swarmer.func_226277_ct_() + (swarmer.func_70681_au().nextFloat() * 2.0F - 1.0F) * 8.0F;
            double y = swarmer.func_226278_cu_() + (swarmer.func_70681_au().nextFloat() * 2.0F - 1.0F) * 4.0F;
            double z = swarmer.func_226281_cx_() + (swarmer.func_70681_au().nextFloat() * 2.0F - 1.0F) * 8.0F;
            swarmer.field_70765_h.func_75642_a(x, y, z, 0.5D);
        }
    }
}
