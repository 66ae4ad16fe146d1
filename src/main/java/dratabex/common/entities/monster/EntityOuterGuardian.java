/*
 * Defines a melee monster that targets players. It swims, chases and strikes its target, and keeps
 * to its restriction area; otherwise it wanders and looks around. On the client it sheds particles
 * on about one tick in five. Projectile damage is halved before the parent handling.
 */
package dratabex.common.entities.monster;

import net.minecraft.entity.EntityType;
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
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/**
 * Basic melee mob - Outer plane guardian.
 * Takes half damage from projectiles.
 */
public class EntityOuterGuardian extends MonsterEntity {

    public float armLiftR = 0.0F;
    public float armLiftL = 0.0F;

    public EntityOuterGuardian(EntityType<? extends EntityOuterGuardian> type, World world) {
        super(type, world);
        this.field_70728_aV = 20;
    }

    public static AttributeModifierMap.MutableAttribute createAttributes() {
        // Starts from the base monster attributes and overrides six base values.
        return MonsterEntity.func_234295_eP_()
                .func_233815_a_(Attributes.field_233818_a_, 50.0D)
                .func_233815_a_(Attributes.field_233823_f_, 8.0D)
                .func_233815_a_(Attributes.field_233826_i_, 4.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.22D)
                .func_233815_a_(Attributes.field_233819_b_, 30.0D)
                .func_233815_a_(Attributes.field_233820_c_, 0.6D);
    }

    @Override
    protected void func_184651_r() {
        // Lower numbers run first: swimming, then melee, then returning to the restriction area,
        // then wandering. The two look goals share the lowest priority, 8.
        this.field_70714_bg.func_75776_a(0, new SwimGoal(this));
        this.field_70714_bg.func_75776_a(2, new MeleeAttackGoal(this, 1.0D, false));
        this.field_70714_bg.func_75776_a(5, new MoveTowardsRestrictionGoal(this, 0.8D));
        this.field_70714_bg.func_75776_a(7, new WaterAvoidingRandomWalkingGoal(this, 0.6D));
        this.field_70714_bg.func_75776_a(8, new LookAtGoal(this, PlayerEntity.class, 8.0F));
        this.field_70714_bg.func_75776_a(8, new LookRandomlyGoal(this));
        // A mob that hurt it is targeted before the nearest player.
        this.field_70715_bh.func_75776_a(1, new HurtByTargetGoal(this));
        this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Runs only on the client, on about one tick in five.
        if (this.field_70170_p.field_72995_K && this.field_70146_Z.nextInt(5) == 0) {
            // Spawn points lie inside the bounding box: x and z within half the width either side,
            // y from the feet to the full height. Velocity drifts sideways up to 0.25 and downward
            // up to 1.
            this.field_70170_p.func_195594_a(
                    ParticleTypes.field_197599_J,
                    this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5) * this.func_213311_cf(),
                    this.func_226278_cu_() + this.field_70146_Z.nextFloat() * this.func_213302_cg(),
                    this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5) * this.func_213311_cf(),
                    (this.field_70146_Z.nextFloat() - 0.5) * 0.5, -this.field_70146_Z.nextFloat(),
                    (this.field_70146_Z.nextFloat() - 0.5) * 0.5);
        }
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // The parent only sees the halved amount, so 10 projectile damage arrives as 5.
        if (source.func_76352_a()) amount *= 0.5F;
        return super.func_70097_a(source, amount);
    }

    @Override
    protected int func_70693_a(PlayerEntity player) {
        // nextInt(10) adds 0 to 9, so this returns 20 to 29.
        return 20 + this.field_70146_Z.nextInt(10);
    }
}
