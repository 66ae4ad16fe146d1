/*
 * Stronger boss built on EntityDratabexBoss: more health and armor, a faster melee, a particle
 * aura, and two teleport paths that share one cooldown. teleportCooldown falls by one each tick. A
 * successful hit has a 30% chance of a random hop that sets it to 60. The nested goal jumps behind
 * a target more than 12 blocks away and sets it to 100. Either path is blocked while the counter
 * is above zero.
 */
package dratabex.common.entities.monster.boss;

import java.util.EnumSet;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvents;
import net.minecraft.world.World;

public class EntityVoidSovereign extends EntityDratabexBoss {

    /**
     * Ticks left before either teleport may fire; zero means ready.
     */
    private int teleportCooldown = 0;
    private int summonCooldown = 0;

    // Animation fields
    public float armLiftR = 0.0F;
    public float armLiftL = 0.0F;

    public EntityVoidSovereign(EntityType<? extends EntityVoidSovereign> type, World world) {
        super(type, world);
        this.field_70728_aV = 100;
    }

    /**
     * Chains onto the base map, so it inherits the 1.0 entry it doesn't set. Max health becomes
     * 250 and armor 8, so the inherited 15% cap limits a hit to 37.5.
     */
    public static AttributeModifierMap.MutableAttribute createAttributes() {
        return EntityDratabexBoss.createAttributes()
                .func_233815_a_(Attributes.field_233818_a_, 250.0D)
                .func_233815_a_(Attributes.field_233823_f_, 10.0D)
                .func_233815_a_(Attributes.field_233826_i_, 8.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.28D)
                .func_233815_a_(Attributes.field_233819_b_, 48.0D);
    }

    @Override
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(0, new SwimGoal(this));
        // Priority 1 sits above the melee goal at 2, so when its start test passes it can take the
        // MOVE flag ahead of the chase.
        this.field_70714_bg.func_75776_a(1, new WardenTeleportGoal(this));
        this.field_70714_bg.func_75776_a(2, new MeleeAttackGoal(this, 1.2D, false));
        this.field_70714_bg.func_75776_a(5, new MoveTowardsRestrictionGoal(this, 0.8D));
        this.field_70714_bg.func_75776_a(7, new WaterAvoidingRandomWalkingGoal(this, 0.8D));
        this.field_70714_bg.func_75776_a(8, new LookAtGoal(this, PlayerEntity.class, 16.0F));
        this.field_70714_bg.func_75776_a(8, new LookRandomlyGoal(this));
        this.field_70715_bh.func_75776_a(1, new HurtByTargetGoal(this));
        this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Counting down here drains the cooldown every tick, whether or not any goal is running.
        if (this.teleportCooldown > 0) this.teleportCooldown--;
        if (this.summonCooldown  > 0) this.summonCooldown--;

        // Particles spawn only when field_72995_K is set. Each of the three lands within one
        // func_213311_cf() of the centre on x and z, and between the base and func_213302_cg()
        // above it. Each drifts up to 0.25 sideways and moves downward by up to 1.
        if (this.field_70170_p.field_72995_K) {
            for (int i = 0; i < 3; i++) {
                this.field_70170_p.func_195594_a(ParticleTypes.field_197599_J,
                        this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5) * this.func_213311_cf() * 2,
                        this.func_226278_cu_() + this.field_70146_Z.nextFloat() * this.func_213302_cg(),
                        this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5) * this.func_213311_cf() * 2,
                        (this.field_70146_Z.nextFloat() - 0.5) * 0.5,
                        -this.field_70146_Z.nextFloat(),
                        (this.field_70146_Z.nextFloat() - 0.5) * 0.5);
            }
        }
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        boolean result = super.func_70097_a(source, amount);
        // Acts only if damage was actually taken, field_72995_K is false and the cooldown has
        // expired; then it rolls a 30% chance.
        if (result && !this.field_70170_p.field_72995_K && teleportCooldown <= 0
                && this.field_70146_Z.nextFloat() < 0.3F) {
            randomTeleport();
        }
        return result;
    }

    private void randomTeleport() {
        // Makes up to 16 tries at a spot within ±8 horizontally and ±4 vertically; func_213373_a
        // reports whether the move worked. The first success sets the 60-tick cooldown, plays the
        // sound and stops. If all 16 fail, the cooldown stays at zero, so the next hit may try
        // again.
        for (int i = 0; i < 16; i++) {
            double x = this.func_226277_ct_() + (this.field_70146_Z.nextDouble() - 0.5) * 16;
            double y = this.func_226278_cu_() + (this.field_70146_Z.nextDouble() - 0.5) * 8;
            double z = this.func_226281_cx_() + (this.field_70146_Z.nextDouble() - 0.5) * 16;
            if (this.func_213373_a(x, y, z, true)) {
                teleportCooldown = 60;
                this.func_184185_a(SoundEvents.field_187534_aX, 1.0F, 1.0F);
                break;
            }
        }
    }

    @Override
    protected int func_70693_a(PlayerEntity player) {
        return 100;
    }

    /**
     * One-shot goal: it teleports in its start hook and never asks to continue.
     */
    static class WardenTeleportGoal extends Goal {
        private final EntityVoidSovereign warden;

        WardenTeleportGoal(EntityVoidSovereign warden) {
            this.warden = warden;
            // Claims MOVE, so other goals holding that flag yield while it runs.
            this.func_220684_a(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean func_75250_a() {
            if (warden.teleportCooldown > 0) return false;
            LivingEntity target = warden.func_70638_az();
            // Needs a live target farther than 144.0 by func_70068_e (12 squared); closer targets
            // are left to the melee goal.
            return target != null && target.func_70089_S()
                    && warden.func_70068_e(target) > 144.0D;
        }

        @Override
        public void func_75249_e() {
            LivingEntity target = warden.func_70638_az();
            if (target == null) return;
            // Adding 180 degrees turns the target's yaw around. At yaw 0, sin is 0 and cos is -1,
            // so the spot is (x, z - 2): two blocks opposite the way the target faces.
            double angle = Math.toRadians(target.field_70177_z + 180);
            double x = target.func_226277_ct_() - Math.sin(angle) * 2.0;
            double z = target.func_226281_cx_() + Math.cos(angle) * 2.0;
            if (warden.func_213373_a(x, target.func_226278_cu_(), z, true)) {
                // A longer lock than the random hop's 60 ticks. On failure nothing is set, so the
                // goal can start again at the next check.
                warden.teleportCooldown = 100;
                warden.func_184185_a(SoundEvents.field_187534_aX, 1.0F, 1.0F);
            }
        }

        @Override
        public boolean func_75253_b() {
            // Returning false ends the goal right after it starts, so each start makes exactly one
            // teleport attempt.
            return false;
        }
    }
}
