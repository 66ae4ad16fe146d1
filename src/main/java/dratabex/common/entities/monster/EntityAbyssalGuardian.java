/*
 * A melee monster whose server-side update changes behaviour by health fraction. Between a quarter
 * and half of max health it launches an EntityEldritchOrb at its current target, no more often
 * than every 60 updates and only while none of its own live orbs is within 32 blocks. Below a
 * quarter it adds two attribute multipliers, and removes them if health climbs back. The enraged
 * flag and the fixed modifier UUIDs keep apply and remove paired, so each runs only when the
 * threshold is crossed. Projectile damage is halved on the way in, and a kill credited to a player
 * completes a research entry before the inherited death handling.
 */
package dratabex.common.entities.monster;

import java.util.List;
import java.util.UUID;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;

import dratabex.common.config.ConfigEntities;
import dratabex.common.entities.projectile.EntityEldritchOrb;
import dratabex.common.lib.research.ResearchManager;

public class EntityAbyssalGuardian extends MonsterEntity {

    public float armLiftR = 0;
    public float armLiftL = 0;

    /**
     * Counts down by one per server update and is set to 60 only after an orb is actually spawned,
     * so orbs are at least 60 updates apart.
     */
    private int orbCooldown = 0;
    /**
     * Records whether the enrage modifiers are on, so applyEnrage and removeEnrage each run once
     * per threshold crossing instead of every update.
     */
    private boolean enraged = false;
    /**
     * Fixed identifiers let applyEnrage detect an existing modifier and removeEnrage find it
     * again; a fresh UUID per call would stack modifiers and leave them impossible to remove.
     */
    private static final UUID ENRAGE_SPEED_UUID =
            UUID.fromString("8a12f1b3-4e5c-4b2a-90d0-7b8e2c4f3101");
    private static final UUID ENRAGE_DMG_UUID =
            UUID.fromString("8a12f1b3-4e5c-4b2a-90d0-7b8e2c4f3102");

    public EntityAbyssalGuardian(EntityType<? extends EntityAbyssalGuardian> type, World world) {
        super(type, world);
        this.field_70728_aV = 20;
    }

    public static AttributeModifierMap.MutableAttribute createAttributes() {
        // The 0.22 and 8.0 bases are the two values the enrage multipliers scale.
        return MonsterEntity.func_234295_eP_()
                .func_233815_a_(Attributes.field_233818_a_, 50.0D)
                .func_233815_a_(Attributes.field_233823_f_, 8.0D)
                .func_233815_a_(Attributes.field_233826_i_, 4.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.22D)
                .func_233815_a_(Attributes.field_233819_b_, 30.0D)  // long chase
                .func_233815_a_(Attributes.field_233820_c_, 0.6D);
    }

    @Override
    protected void func_184651_r() {
        // Lower numbers take precedence in the goal selector, so swimming outranks melee, and
        // melee outranks wandering and looking.
        this.field_70714_bg.func_75776_a(0, new SwimGoal(this));
        this.field_70714_bg.func_75776_a(2, new MeleeAttackGoal(this, 1.0D, false));
        // No ranged attack AI — spawns orbs directly in tick()
        this.field_70714_bg.func_75776_a(5, new MoveTowardsRestrictionGoal(this, 0.8D));
        this.field_70714_bg.func_75776_a(7, new WaterAvoidingRandomWalkingGoal(this, 0.6D));
        this.field_70714_bg.func_75776_a(8, new LookAtGoal(this, PlayerEntity.class, 8.0F));
        this.field_70714_bg.func_75776_a(8, new LookRandomlyGoal(this));

        // Retaliation against whoever hurt it (priority 1) is chosen before the nearest player
        // (priority 2).
        this.field_70715_bh.func_75776_a(1, new HurtByTargetGoal(this));
        this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        // Particles — abyssal wisps around the body
        if (this.field_70170_p.field_72995_K && this.field_70146_Z.nextInt(5) == 0) {
            // Runs on the client about one update in five: each wisp starts within half of
            // func_213311_cf of the centre horizontally and within func_213302_cg vertically,
            // drifting sideways by up to 0.25 and downward by up to 1.
            this.field_70170_p.func_195594_a(
                    net.minecraft.particles.ParticleTypes.field_197599_J,
                    this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5) * this.func_213311_cf(),
                    this.func_226278_cu_() + this.field_70146_Z.nextFloat() * this.func_213302_cg(),
                    this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5) * this.func_213311_cf(),
                    (this.field_70146_Z.nextFloat() - 0.5) * 0.5,
                    -this.field_70146_Z.nextFloat(),
                    (this.field_70146_Z.nextFloat() - 0.5) * 0.5);
        }

        // Orb attack: between 25% and 50% HP spawn Abyssal Orb projectile
        if (!this.field_70170_p.field_72995_K) {
            // Example with 50 max health: 20 health gives 0.4, which is in the orb band; 12 gives
            // 0.24, which enrages.
            float hpFrac = this.func_110143_aJ() / this.func_110138_aP();

            // Decrement attack cooldown
            if (orbCooldown > 0) orbCooldown--;

            // Orb attack at 50% HP — only if cooldown finished and a real projectile isn't active
            if (hpFrac > 0.25f && hpFrac <= 0.5f && orbCooldown <= 0) {
                LivingEntity prey = this.func_70638_az();
                if (prey != null && !hasActiveOrb()) {
                    spawnOrbToward(prey);
                    // If there is no target or an orb is still alive, the cooldown stays at 0 and
                    // the check repeats on the next update.
                    orbCooldown = 60;
                }
            }

            // Rage below 25% HP — speed + dmg, removed if HP recovers
            if (hpFrac < 0.25f && !enraged) {
                // applyEnrage guards each modifier by UUID as well, so a repeated call cannot
                // stack them.
                applyEnrage();
                enraged = true;
            } else if (hpFrac >= 0.25f && enraged) {
                removeEnrage();
                enraged = false;
            }
        }
    }

    // True while an orb fired by this guardian is still alive nearby
    private boolean hasActiveOrb() {
        // Only orbs inside the bounding box grown by 32 are searched; a live orb owned by this
        // guardian that has flown farther no longer blocks a new one.
        List<EntityEldritchOrb> orbs =
                this.field_70170_p.func_175647_a(EntityEldritchOrb.class,
                        this.func_174813_aQ().func_186662_g(32),
                        (EntityEldritchOrb o) -> o.func_70089_S() && o.func_234616_v_() == this);
        return !orbs.isEmpty();
    }

    private void spawnOrbToward(LivingEntity target) {
        // The orb is built with this guardian passed in, which is what the owner test in
        // hasActiveOrb compares against.
        EntityEldritchOrb orb = new EntityEldritchOrb(ConfigEntities.ABYSSAL_ORB.get(), this, this.field_70170_p);
        double sx = this.func_226277_ct_();
        double sy = this.func_226280_cw_() - 0.2;
        double sz = this.func_226281_cx_();
        orb.func_70107_b(sx, sy, sz);
        double dx = target.func_226277_ct_() - sx;
        // Aims at half of func_213302_cg above func_226278_cu_ on the target, from a start 0.2
        // below func_226280_cw_ on this entity.
        double dy = target.func_226278_cu_() + target.func_213302_cg() * 0.5 - sy;
        double dz = target.func_226281_cx_() - sz;
        net.minecraft.util.math.vector.Vector3d dir =
                new net.minecraft.util.math.vector.Vector3d(dx, dy, dz).func_72432_b().func_186678_a(0.9);
        orb.func_213317_d(dir);
        this.field_70170_p.func_217376_c(orb);
    }

    // Enrage: speed and damage multipliers, each added only once.
    private void applyEnrage() {
        net.minecraft.entity.ai.attributes.ModifiableAttributeInstance spd =
                this.func_110148_a(Attributes.field_233821_d_);
        // MULTIPLY_TOTAL multiplies the final value by 1 + amount, so the 0.22 base becomes 0.33
        // and, below, the 8.0 base becomes 10.
        if (spd != null && spd.func_111127_a(ENRAGE_SPEED_UUID) == null) {
            spd.func_233767_b_(new net.minecraft.entity.ai.attributes.AttributeModifier(
                    ENRAGE_SPEED_UUID, "Abyssal Guardian enrage speed", 0.5,
                    net.minecraft.entity.ai.attributes.AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
        net.minecraft.entity.ai.attributes.ModifiableAttributeInstance dmg =
                this.func_110148_a(Attributes.field_233823_f_);
        if (dmg != null && dmg.func_111127_a(ENRAGE_DMG_UUID) == null) {
            dmg.func_233767_b_(new net.minecraft.entity.ai.attributes.AttributeModifier(
                    ENRAGE_DMG_UUID, "Abyssal Guardian enrage damage", 0.25,
                    net.minecraft.entity.ai.attributes.AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
    }

    private void removeEnrage() {
        net.minecraft.entity.ai.attributes.ModifiableAttributeInstance spd =
                this.func_110148_a(Attributes.field_233821_d_);
        // Removal goes by the same UUIDs that applyEnrage used, so only this entity's enrage
        // modifiers are taken off.
        if (spd != null) spd.func_188479_b(ENRAGE_SPEED_UUID);
        net.minecraft.entity.ai.attributes.ModifiableAttributeInstance dmg =
                this.func_110148_a(Attributes.field_233823_f_);
        if (dmg != null) dmg.func_188479_b(ENRAGE_DMG_UUID);
    }

    @Override
    public boolean func_70097_a(net.minecraft.util.DamageSource source, float amount) {
        // Projectiles deal half damage
        if (source.func_76352_a()) amount *= 0.5f;
        // Halving happens before the inherited handling, so any reduction applied there works on
        // the halved amount: 10 becomes 5 first.
        return super.func_70097_a(source, amount);
    }

    @Override
    public void func_70645_a(net.minecraft.util.DamageSource source) {
        // Runs only on the server and only when the killer returned by func_76346_g is a player;
        // any exception from the research call is swallowed so the death handling still reaches
        // super.
        if (!this.field_70170_p.field_72995_K && source.func_76346_g() instanceof PlayerEntity) {
            // Killing player gets the research note
            try {
                ResearchManager.completeResearch(
                        (PlayerEntity)source.func_76346_g(), "ABYSSALGUARDIAN");
            } catch (Exception ignored) {}
        }
        super.func_70645_a(source);
    }

    @Override
    protected int func_70693_a(PlayerEntity player) {
        // Gives 20 to 29 inclusive, since nextInt(10) returns 0 to 9.
        return 20 + this.field_70146_Z.nextInt(10);
    }
}
