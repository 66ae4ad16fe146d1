/*
 * Defines a flying IMob whose movement runs through its own SwarmMoveController, installed in the
 * constructor, which pushes velocity toward the point the goals set. SwarmChargeAttackGoal steers
 * at the current target and deals contact damage on a cooldown. With no target, SwarmRandomFlyGoal
 * picks nearby points and SwarmLookGoal turns the body along its velocity. Targets come from a
 * player-seeking goal, func_213352_e applies a drag that depends on what the swarm is in, and two
 * particles a tick follow it while the world's field_72995_K flag is set.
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
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/**
 * Dratabex - Corruption Swarm
 * 
 * Affected by the corruption; Flying swarm, hostile.
 */
public class EntityCorruptionSwarm extends FlyingEntity implements IMob {
    public EntityCorruptionSwarm(EntityType<? extends EntityCorruptionSwarm> type, World worldIn) {
        super(type, worldIn);
        this.field_70728_aV = 5;
        // Replacing field_70765_h here means the goals' func_75642_a calls go to
        // SwarmMoveController.
        this.field_70765_h = new SwarmMoveController(this);
    }

    /**
     * Sets three attributes with no follow range, which therefore keeps the value from the map
     * func_233666_p_ returns.
     */
    public static AttributeModifierMap.MutableAttribute createAttributes() {
        return FlyingEntity.func_233666_p_()
                .func_233815_a_(Attributes.field_233818_a_, 20.0D)
                .func_233815_a_(Attributes.field_233823_f_, 3.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.25D);
    }

    @Override
    protected void func_184651_r() {
        // Both movement goals hold the MOVE flag: charge at 1 outranks random flight at 5, so
        // wandering stops while a live target exists; the look goal holds LOOK and can run beside
        // either.
        this.field_70714_bg.func_75776_a(1, new SwarmChargeAttackGoal(this));
        this.field_70714_bg.func_75776_a(5, new SwarmRandomFlyGoal(this));
        this.field_70714_bg.func_75776_a(7, new SwarmLookGoal(this));

        this.field_70715_bh.func_75776_a(1, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        if (this.field_70170_p.field_72995_K) {
            for (int i = 0; i < 2; ++i) {
                // Two particles every tick, each with a random velocity in [-0.025, 0.025) on
                // every axis.
                this.field_70170_p.func_195594_a(ParticleTypes.field_197607_R,
                    this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5) * this.func_213311_cf(),
                    this.func_226278_cu_() + this.field_70146_Z.nextFloat() * this.func_213302_cg(),
                    this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5) * this.func_213311_cf(),
                    (this.field_70146_Z.nextFloat() - 0.5) * 0.05, (this.field_70146_Z.nextFloat() - 0.5) * 0.05, (this.field_70146_Z.nextFloat() - 0.5) * 0.05);
            }
        }
    }

    @Override
    public void func_213352_e(Vector3d travelVector) {
        if (this.func_70613_aW()) {
            this.func_213309_a(0.02F, travelVector);
            this.func_213315_a(net.minecraft.entity.MoverType.SELF, this.func_213322_ci());
            // Drag is chosen in order: 0.5 when func_180799_ab is true, else 0.8 when func_70090_H
            // is true, else 0.9, so if both are true 0.5 wins. At 0.9 a speed of 0.2 drops to 0.18
            // per step.
            double drag = 0.9D;
            if (this.func_180799_ab()) {
                drag = 0.5D;
            } else if (this.func_70090_H()) {
                drag = 0.8D;
            }
            this.func_213317_d(this.func_213322_ci().func_186678_a(drag));
        } else {
            super.func_213352_e(travelVector);
        }
    }

    @Override
    protected int func_70693_a(PlayerEntity player) {
        // Returns 5, 6 or 7.
        return 5 + this.field_70146_Z.nextInt(3);
    }

    /**
     * Steers by adding to velocity instead of setting it, so speed builds over ticks and is held
     * in check by the drag in func_213352_e.
     */
    static class SwarmMoveController extends MovementController {
        private final EntityCorruptionSwarm swarm;

        SwarmMoveController(EntityCorruptionSwarm swarm) {
            super(swarm);
            this.swarm = swarm;
        }

        @Override
        public void func_75641_c() {
            // In any other action state nothing is added, leaving velocity to drag alone.
            if (this.field_188491_h == MovementController.Action.MOVE_TO) {
                double dx = this.field_75646_b - this.swarm.func_226277_ct_();
                double dy = this.field_75647_c - this.swarm.func_226278_cu_();
                double dz = this.field_75644_d - this.swarm.func_226281_cx_();
                double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
                // Within 1.0 of the point it switches to WAIT and halves velocity; steering stops
                // until the action is MOVE_TO again.
                if (dist < 1.0D) {
                    this.field_188491_h = MovementController.Action.WAIT;
                    this.swarm.func_213317_d(this.swarm.func_213322_ci().func_186678_a(0.5D));
                } else {
                    // Adds the unit direction times 0.05 times field_75645_e: for a point 10 away
                    // along x and a field_75645_e of 1.5, x velocity rises by 0.075 this tick.
                    this.swarm.func_213317_d(this.swarm.func_213322_ci().func_72441_c(
                        dx / dist * 0.05D * this.field_75645_e,
                        dy / dist * 0.05D * this.field_75645_e,
                        dz / dist * 0.05D * this.field_75645_e));

                    Vector3d vel = this.swarm.func_213322_ci();
                    // Yaw comes from the horizontal velocity after the push, converted from
                    // radians to degrees and negated; the old yaw is stored in field_70126_B
                    // first, then field_70177_z and field_70761_aq both take the new value.
                    float yaw = -((float)MathHelper.func_181159_b(vel.field_72450_a, vel.field_72449_c)) * (180F / (float)Math.PI);
                    this.swarm.field_70126_B = this.swarm.field_70177_z;
                    this.swarm.field_70177_z = yaw;
                    this.swarm.field_70761_aq = yaw;
                }
            }
        }
    }

    /**
     * attackCooldown lives on the goal instance, so it carries over when the goal stops and
     * restarts; it starts at 0, allowing an immediate first hit.
     */
    static class SwarmChargeAttackGoal extends Goal {
        private final EntityCorruptionSwarm swarm;
        private int attackCooldown;

        SwarmChargeAttackGoal(EntityCorruptionSwarm swarm) {
            this.swarm = swarm;
            this.func_220684_a(java.util.EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean func_75250_a() {
            // Eligible only while a target exists and func_70089_S on it returns true.
            return this.swarm.func_70638_az() != null && this.swarm.func_70638_az().func_70089_S();
        }

        @Override
        public void func_75246_d() {
            LivingEntity target = this.swarm.func_70638_az();
            if (target == null) return;

            // Re-aims every tick at the target's current position, using func_226280_cw_ for the
            // height and a speed factor of 1.5.
            this.swarm.field_70765_h.func_75642_a(target.func_226277_ct_(), target.func_226280_cw_(), target.func_226281_cx_(), 1.5D);
            this.swarm.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);

            // func_70068_e to the target must be under 3.0 and the cooldown used up; damage uses
            // the attack attribute, 3.0 at base.
            if (this.swarm.func_70068_e(target) < 3.0D && this.attackCooldown <= 0) {
                target.func_70097_a(DamageSource.func_76358_a(this.swarm), (float) this.swarm.func_233637_b_(Attributes.field_233823_f_));
                this.attackCooldown = 30;
            }
            // The decrement follows the hit check in the same tick: after a hit the cooldown ends
            // that tick at 29 and reaches 0 at the end of the 29th following tick, so the next hit
            // can land 30 ticks after the last.
            if (this.attackCooldown > 0) this.attackCooldown--;
        }
    }

    static class SwarmRandomFlyGoal extends Goal {
        private final EntityCorruptionSwarm swarm;

        SwarmRandomFlyGoal(EntityCorruptionSwarm swarm) {
            this.swarm = swarm;
            this.func_220684_a(java.util.EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean func_75250_a() {
            // Starts only with no target, once the previous point has been reached or, as a point
            // inside the ground is never reached, by a 1 in 100 chance a tick. Because func_75253_b
            // returns false, each run just picks one point and ends. A new point is chosen the next
            // time the goal starts.
            return this.swarm.func_70638_az() == null
                    && (!this.swarm.field_70765_h.func_75640_a() || this.swarm.func_70681_au().nextInt(100) == 0);
        }

        @Override
        public boolean func_75253_b() {
            return false;
        }

        @Override
        public void func_75249_e() {
            // Picks a point up to 16 away on x and z and up to 8 on y: a nextFloat of 0.75 maps to
            // (1.5 - 1) × 16 = +8 blocks.
            double x = this.swarm.func_226277_ct_() + (this.swarm.func_70681_au().nextFloat() * 2.0F - 1.0F) * 16.0F;
            double y = this.swarm.func_226278_cu_() + (this.swarm.func_70681_au().nextFloat() * 2.0F - 1.0F) * 8.0F;
            double z = this.swarm.func_226281_cx_() + (this.swarm.func_70681_au().nextFloat() * 2.0F - 1.0F) * 16.0F;
            // A speed factor of 1.0 gives a push of 0.05 per tick toward the point in the
            // controller.
            this.swarm.field_70765_h.func_75642_a(x, y, z, 1.0D);
        }
    }

    static class SwarmLookGoal extends Goal {
        private final EntityCorruptionSwarm swarm;

        SwarmLookGoal(EntityCorruptionSwarm swarm) {
            this.swarm = swarm;
            this.func_220684_a(java.util.EnumSet.of(Goal.Flag.LOOK));
        }

        @Override
        public boolean func_75250_a() {
            // Always eligible; because it holds only the LOOK flag it runs beside the MOVE goals.
            return true;
        }

        @Override
        public void func_75246_d() {
            // Turns the body only when there is no target; with a target, the rotation fields are
            // left alone here.
            if (this.swarm.func_70638_az() == null) {
                Vector3d vel = this.swarm.func_213322_ci();
                // Same yaw rule as SwarmMoveController, so the body keeps following its velocity
                // even while the controller is in WAIT and not turning it.
                float yaw = -((float)MathHelper.func_181159_b(vel.field_72450_a, vel.field_72449_c)) * (180F / (float)Math.PI);
                this.swarm.field_70126_B = this.swarm.field_70177_z;
                this.swarm.field_70177_z = yaw;
                this.swarm.field_70761_aq = yaw;
            }
        }
    }
}
