/*
 * Defines a boss that fights players with melee hits that shove the target away, plus a slam goal
 * that charges for 20 ticks and then strikes every living entity nearby. The entity and its goal
 * share slamCooldown: the entity counts it down once per tick, and the goal sets it to 80 after
 * each slam, so slams start at least 80 ticks apart. On the client it also trails particles on
 * about one tick in three.
 */
package dratabex.common.entities.monster.boss;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.entity.Entity;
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
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;

/**
 * Outer plane boss with a knockback melee attack and an area slam.
 */
public class EntityOuterColossus extends EntityDratabexBoss {

    private int attackTimer = 0;
    /**
     * Ticks left before another slam may start; decremented in the tick method and checked by
     * GolemSlamGoal.
     */
    private int slamCooldown = 0;
    private int spawnTimer = 0;
    private boolean headless = false;

    public int getAttackTimer() { return attackTimer; }
    public int getSpawnTimer() { return spawnTimer; }
    public boolean isHeadless() { return headless; }

    public EntityOuterColossus(EntityType<? extends EntityOuterColossus> type, World world) {
        super(type, world);
        this.field_70728_aV = 100;
    }

    public static AttributeModifierMap.MutableAttribute createAttributes() {
        // Builds on the boss base attributes and overrides five values.
        return EntityDratabexBoss.createAttributes()
                .func_233815_a_(Attributes.field_233818_a_, 300.0D)
                .func_233815_a_(Attributes.field_233823_f_, 12.0D)
                .func_233815_a_(Attributes.field_233826_i_, 10.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.2D)
                .func_233815_a_(Attributes.field_233820_c_, 1.0D);
    }

    @Override
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(0, new SwimGoal(this));
        // Priority 1 puts the slam ahead of melee at 2. Its move and look flags keep goals that
        // use those flags from running while it charges.
        this.field_70714_bg.func_75776_a(1, new GolemSlamGoal(this));
        this.field_70714_bg.func_75776_a(2, new MeleeAttackGoal(this, 1.0D, false));
        this.field_70714_bg.func_75776_a(5, new MoveTowardsRestrictionGoal(this, 0.8D));
        this.field_70714_bg.func_75776_a(7, new WaterAvoidingRandomWalkingGoal(this, 0.6D));
        this.field_70714_bg.func_75776_a(8, new LookAtGoal(this, PlayerEntity.class, 12.0F));
        this.field_70714_bg.func_75776_a(8, new LookRandomlyGoal(this));
        this.field_70715_bh.func_75776_a(1, new HurtByTargetGoal(this));
        this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Decrements on both sides, after the parent tick.
        if (this.slamCooldown > 0) this.slamCooldown--;
        // Runs only on the client, on about one tick in three. Particles spread across twice the
        // width and fall straight down at 0.05.
        if (this.field_70170_p.field_72995_K && this.field_70146_Z.nextInt(3) == 0) {
            this.field_70170_p.func_195594_a(
                    ParticleTypes.field_197599_J,
                    this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5) * this.func_213311_cf() * 2,
                    this.func_226278_cu_() + this.field_70146_Z.nextFloat() * this.func_213302_cg(),
                    this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5) * this.func_213311_cf() * 2,
                    0, -0.05, 0);
        }
    }

    @Override
    public boolean func_70652_k(Entity target) {
        boolean result = super.func_70652_k(target);
        // Knockback is added only when the parent hit succeeds and the target is living.
        if (result && target instanceof LivingEntity) {
            double dx = target.func_226277_ct_() - this.func_226277_ct_();
            double dz = target.func_226281_cx_() - this.func_226281_cx_();
            // The push runs along the horizontal line from the colossus to the target, 0.8 outward
            // and 0.3 up. For dx 3, dz 4: dist is 5 and the push is (0.48, 0.3, 0.64). A target at
            // zero distance gets no push, which avoids dividing by zero.
            double dist = Math.sqrt(dx * dx + dz * dz);
            if (dist > 0) {
                target.func_70024_g(dx / dist * 0.8, 0.3, dz / dist * 0.8);
            }
        }
        return result;
    }

    @Override
    protected int func_70693_a(PlayerEntity player) { return 100; }

    /** Charges for a second, then damages and knocks back everything nearby. */
    static class GolemSlamGoal extends Goal {
        private final EntityOuterColossus golem;
        private int chargeTime;

        GolemSlamGoal(EntityOuterColossus golem) {
            this.golem = golem;
            this.func_220684_a(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean func_75250_a() {
            // Starts only when off cooldown with a living target within 6 blocks (36 is the
            // squared distance).
            if (this.golem.slamCooldown > 0) return false;
            LivingEntity target = this.golem.func_70638_az();
            return target != null && target.func_70089_S() && this.golem.func_70068_e(target) < 36.0;
        }

        @Override
        public void func_75249_e() { this.chargeTime = 20; }

        @Override
        public boolean func_75253_b() { return this.chargeTime > 0; }

        @Override
        public void func_75246_d() {
            this.chargeTime--;
            // Stops pathing every tick, so the colossus stands still while charging.
            this.golem.func_70661_as().func_75499_g();
            if (this.chargeTime <= 0) {
                // The hit area is a 10 by 10 box centred on the colossus, from 1 below to 3 above
                // its feet; its corners reach past 5 blocks. Every colossus, itself included, is
                // filtered out.
                double radius = 5.0;
                List<LivingEntity> entities =
                        this.golem.field_70170_p.func_175647_a(
                                LivingEntity.class,
                                new AxisAlignedBB(
                                        this.golem.func_226277_ct_() - radius, this.golem.func_226278_cu_() - 1,
                                        this.golem.func_226281_cx_() - radius,
                                        this.golem.func_226277_ct_() + radius, this.golem.func_226278_cu_() + 3,
                                        this.golem.func_226281_cx_() + radius),
                                e -> !(e instanceof EntityOuterColossus));
                for (LivingEntity entity : entities) {
                    // Each entity takes 8 mob damage from the colossus, then a push 0.6 outward
                    // and 0.4 up, skipped at zero horizontal distance.
                    entity.func_70097_a(DamageSource.func_76358_a(this.golem), 8.0F);
                    double dx = entity.func_226277_ct_() - this.golem.func_226277_ct_();
                    double dz = entity.func_226281_cx_() - this.golem.func_226281_cx_();
                    double dist = Math.sqrt(dx * dx + dz * dz);
                    if (dist > 0) {
                        entity.func_70024_g(dx / dist * 0.6, 0.4, dz / dist * 0.6);
                    }
                }
                // Set after the hit loop, so the next slam cannot begin for 80 ticks.
                this.golem.slamCooldown = 80;
            }
        }
    }
}
