// Stand-in for net.minecraft.entity.monster.CreeperEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.monster;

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
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;

/** Walks up to its target, swells (state 1) within 3 blocks and explodes after 30 ticks of swelling. */
public class CreeperEntity extends net.minecraft.entity.monster.MonsterEntity {
    private int lastActiveTime;
    private int field_70834_e;
    private int fuseTime = 30;
    private int explosionRadius = 3;
    private int creeperState = -1;

    public CreeperEntity(EntityType<? extends CreeperEntity> type, World world) {
        super(type, world);
    }

    public static AttributeModifierMap.MutableAttribute func_234278_m_() {
        return MonsterEntity.func_234295_eP_().func_233815_a_(Attributes.field_233821_d_, 0.25D);
    }

    @Override
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(1, new SwimGoal(this));
        this.field_70714_bg.func_75776_a(2, new SwellGoal());
        // The real creeper also has a priority 3 goal to flee from ocelots and cats; there is none
        // here.
        this.field_70714_bg.func_75776_a(4, new MeleeAttackGoal(this, 1.0D, false));
        this.field_70714_bg.func_75776_a(5, new WaterAvoidingRandomWalkingGoal(this, 0.8D));
        this.field_70714_bg.func_75776_a(6, new LookAtGoal(this, PlayerEntity.class, 8.0F));
        this.field_70714_bg.func_75776_a(6, new LookRandomlyGoal(this));
        this.field_70715_bh.func_75776_a(1, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
        this.field_70715_bh.func_75776_a(2, new HurtByTargetGoal(this));
    }

    /** -1 idle, 1 swelling. */
    public int func_70832_p() {
        return creeperState;
    }

    /** Host-internal. */
    public void setCreeperState(int state) {
        this.creeperState = state;
    }

    @Override
    public void func_70071_h_() {
        if (func_70089_S()) {
            lastActiveTime = field_70834_e;
            field_70834_e = Math.max(0, field_70834_e + creeperState);
            if (field_70834_e >= fuseTime) {
                field_70834_e = fuseTime;
                explode();
            }
        }
        super.func_70071_h_();
    }

    private void explode() {
        if (!field_70170_p.field_72995_K) {
            this.dead = true;
            // The mode is always BREAK at the stored radius here. The real creeper uses DESTROY or
            // NONE by the mobGriefing rule, doubles the radius when charged and leaves a cloud of
            // its potion effects.
            field_70170_p.func_217385_a(this, func_226277_ct_(), func_226278_cu_(), func_226281_cx_(), explosionRadius, Explosion.Mode.BREAK);
            func_70106_y();
        }
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        super.func_213281_b(compound);
        // The real creeper also saves "powered" and "ignited"; this stub has neither state.
        compound.func_74777_a("Fuse", (short) fuseTime);
        compound.func_74774_a("ExplosionRadius", (byte) explosionRadius);
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        super.func_70037_a(compound);
        if (compound.func_150297_b("Fuse", 99)) fuseTime = compound.func_74765_d("Fuse");
        if (compound.func_150297_b("ExplosionRadius", 99)) explosionRadius = compound.func_74771_c("ExplosionRadius");
    }

    /** Swells while the target is within 3 blocks (7 to keep swelling) and seen. */
    private final class SwellGoal extends Goal {
        SwellGoal() {
            func_220684_a(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean func_75250_a() {
            LivingEntity target = func_70638_az();
            return creeperState > 0 || (target != null && func_70068_e(target) < 9.0D);
        }

        @Override
        public void func_75249_e() {
            func_70661_as().func_75499_g();
        }

        @Override
        public void func_75251_c() {
            creeperState = -1;
        }

        @Override
        public void func_75246_d() {
            LivingEntity target = func_70638_az();
            if (target == null || func_70068_e(target) > 49.0D || !func_70685_l(target)) creeperState = -1;
            else creeperState = 1;
        }
    }
}
