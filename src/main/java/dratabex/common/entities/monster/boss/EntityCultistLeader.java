/*
 * Defines a boss cultist that fights in melee or with fireball volleys, opens portals once it has
 * a target, and sometimes teleports when hurt. Two tick counters gate the portal and the teleport:
 * each drops by one per tick in func_70071_h_ and is reset to a fixed value when its action fires.
 * The nested ranged goal aims and fires while the target is between 4 and 30 units away, alongside
 * a stock melee goal registered at a lower priority.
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
import net.minecraft.entity.ai.goal.OpenDoorGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.SmallFireballEntity;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

import dratabex.common.entities.monster.EntityCultist;

public class EntityCultistLeader extends EntityDratabexBoss {
    /**
     * Ticks left before another damage-triggered teleport may happen; zero means ready.
     */
    private int teleportCooldown = 0;
    /**
     * Ticks left before the next portal; starting at zero lets the first portal open as soon as a
     * target exists.
     */
    private int summonCooldown = 0;

    public EntityCultistLeader(EntityType<? extends EntityCultistLeader> type, World world) {
        super(type, world);
        // Holds the same constant that func_70693_a returns.
        this.field_70728_aV = 75;
    }

    public static AttributeModifierMap.MutableAttribute createAttributes() {
        return EntityDratabexBoss.createAttributes()
                .func_233815_a_(Attributes.field_233818_a_, 150.0)
                .func_233815_a_(Attributes.field_233823_f_, 8.0)
                .func_233815_a_(Attributes.field_233826_i_, 6.0)
                .func_233815_a_(Attributes.field_233821_d_, 0.28)
                .func_233815_a_(Attributes.field_233819_b_, 32.0);
    }

    @Override
    protected void func_184651_r() {
        // Lower numbers take precedence in the goal selector, so the ranged goal outranks melee.
        // The two look goals share priority 8.
        this.field_70714_bg.func_75776_a(0, new SwimGoal(this));
        this.field_70714_bg.func_75776_a(1, new LeaderRangedAttackGoal(this));
        this.field_70714_bg.func_75776_a(3, new MeleeAttackGoal(this, 1.2D, false));
        this.field_70714_bg.func_75776_a(5, new MoveTowardsRestrictionGoal(this, 0.8D));
        this.field_70714_bg.func_75776_a(6, new OpenDoorGoal(this, true));
        this.field_70714_bg.func_75776_a(7, new WaterAvoidingRandomWalkingGoal(this, 0.8D));
        this.field_70714_bg.func_75776_a(8, new LookAtGoal(this, PlayerEntity.class, 12.0F));
        this.field_70714_bg.func_75776_a(8, new LookRandomlyGoal(this));
        this.field_70715_bh.func_75776_a(1, new HurtByTargetGoal(this, EntityCultist.class));
        this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        // Both counters are decremented before they are checked, so a reset to 600 yields exactly
        // 600 ticks of waiting.
        if (this.teleportCooldown > 0) this.teleportCooldown--;
        if (this.summonCooldown > 0) this.summonCooldown--;
        // Once it has a target, the leader opens a crimson portal where it stands, every 30 seconds.
        if (!this.field_70170_p.field_72995_K && this.summonCooldown <= 0 && this.func_70638_az() != null) {
            EntityCultistPortal.open(this.field_70170_p, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_());
            this.summonCooldown = 600;
        }

        // Runs only when field_72995_K is set, the opposite of the portal branch. On about one
        // tick in three it puts one particle at a random point inside the entity's width and
        // height, moving upward at 0.1.
        if (this.field_70170_p.field_72995_K && this.field_70146_Z.nextInt(3) == 0) {
            this.field_70170_p.func_195594_a(ParticleTypes.field_197623_p,
                    this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5) * this.func_213311_cf(),
                    this.func_226278_cu_() + this.field_70146_Z.nextFloat() * this.func_213302_cg(),
                    this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5) * this.func_213311_cf(),
                    0, 0.1, 0);
        }
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        boolean result = super.func_70097_a(source, amount);
        // A teleport is considered only if super accepted the damage, field_72995_K is clear,
        // func_76352_a() is false for the source and the cooldown has expired.
        if (result && !this.field_70170_p.field_72995_K && !source.func_76352_a() && this.teleportCooldown <= 0) {
            // 40% chance to teleport when hurt
            if (this.field_70146_Z.nextFloat() < 0.4f) {
                // Makes up to 16 tries within ±6 on x and z and ±3 on y. The first position
                // func_213373_a accepts ends the loop. If all tries fail, the cooldown stays
                // unchanged, so the next accepted hit can try again.
                for (int i = 0; i < 16; i++) {
                    double x = this.func_226277_ct_() + (this.field_70146_Z.nextDouble() - 0.5) * 12;
                    double y = this.func_226278_cu_() + (this.field_70146_Z.nextDouble() - 0.5) * 6;
                    double z = this.func_226281_cx_() + (this.field_70146_Z.nextDouble() - 0.5) * 12;
                    if (this.func_213373_a(x, y, z, true)) {
                        this.teleportCooldown = 80;
                        this.func_184185_a(SoundEvents.field_187534_aX, 1.0f, 1.0f);
                        break;
                    }
                }
            }
        }
        // The teleport never changes the result, so callers see only whether super applied the
        // damage.
        return result;
    }

    @Override
    protected int func_70693_a(PlayerEntity player) {
        return 75;
    }

    /**
     * Claims only the LOOK flag, so it does not reserve movement.
     */
    static class LeaderRangedAttackGoal extends Goal {
        private final EntityCultistLeader leader;
        private int attackTimer;
        private int seeTargetTicks;

        LeaderRangedAttackGoal(EntityCultistLeader leader) {
            this.leader = leader;
            this.func_220684_a(EnumSet.of(Goal.Flag.LOOK));
        }

        public boolean func_75250_a() {
            LivingEntity target = this.leader.func_70638_az();
            if (target != null && target.func_70089_S()) {
                double distSq = this.leader.func_70068_e(target);
                // The bounds are squared: 16 and 900 mean more than 4 and less than 30 units.
                // Inside 4 units the goal stops and the melee goal is left to act.
                return distSq > 16 && distSq < 900;
            }
            return false;
        }

        @Override
        public boolean func_75253_b() {
            // The goal keeps running under the same range test, so it ends as soon as the target
            // leaves the ring or dies.
            return this.func_75250_a();
        }

        public void func_75249_e() {
            // Both counters restart whenever the goal starts, so each new engagement waits at
            // least 30 ticks before the first volley.
            this.attackTimer = 0;
            this.seeTargetTicks = 0;
        }

        @Override
        public void func_75246_d() {
            LivingEntity target = this.leader.func_70638_az();
            if (target == null) return;

            boolean canSee = this.leader.func_70685_l(target);
            if (canSee) this.seeTargetTicks++;
            else this.seeTargetTicks = 0;

            this.leader.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);

            // The timer keeps counting while the target is hidden. Firing still needs 10 straight
            // ticks of sight, so after a break the volley comes once sight is regained for 10
            // ticks.
            this.attackTimer++;
            if (this.attackTimer >= 30 && canSee && this.seeTargetTicks >= 10) {
                this.attackTimer = 0;
                double dx = target.func_226277_ct_() - this.leader.func_226277_ct_();
                // Aims from the leader's mid-height to the target's mid-height, taken from the
                // bottom of its bounding box plus half its height.
                double dy = target.func_174813_aQ().field_72338_b + (double) (target.func_213302_cg() / 2.0F)
                        - (this.leader.func_226278_cu_() + (double) (this.leader.func_213302_cg() / 2.0F));
                double dz = target.func_226281_cx_() - this.leader.func_226281_cx_();
                // Spread grows with the fourth root of squared distance: at 20 units, 400 gives
                // sqrt 20 ≈ 4.47, then sqrt ≈ 2.11, times 0.5 ≈ 1.06.
                float dist = MathHelper.func_76129_c(MathHelper.func_76129_c((float) this.leader.func_70068_e(target))) * 0.5F;

                // Shoot 3 fireballs
                for (int i = 0; i < 3; i++) {
                    // Each fireball adds its own Gaussian noise on x and z only, so the three
                    // spread sideways but share the vertical aim.
                    SmallFireballEntity fb = new SmallFireballEntity(this.leader.field_70170_p,
                            this.leader, dx + this.leader.func_70681_au().nextGaussian() * dist, dy,
                            dz + this.leader.func_70681_au().nextGaussian() * dist);
                    // Spawns each fireball 0.5 above the leader's mid-height, at its horizontal
                    // center.
                    fb.func_70107_b(this.leader.func_226277_ct_(), this.leader.func_226278_cu_() + this.leader.func_213302_cg() / 2.0F + 0.5,
                            this.leader.func_226281_cx_());
                    this.leader.field_70170_p.func_217376_c(fb);
                }
            }
        }
    }
}
