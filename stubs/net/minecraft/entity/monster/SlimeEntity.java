// Stand-in for net.minecraft.entity.monster.SlimeEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.monster;

import java.util.EnumSet;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.ILivingEntityData;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.passive.IronGolemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.IServerWorld;
import net.minecraft.world.World;

/**
 * A hopping cube of a size: size sets its box, health (size^2), speed and attack (size); bigger slimes hurt players
 * they touch and split into 2-4 slimes of half the size when they die.
 */
public class SlimeEntity extends net.minecraft.entity.MobEntity implements net.minecraft.entity.monster.IMob {
    private int slimeSize = 1;
    private boolean wasOnGround;

    public SlimeEntity(EntityType<? extends SlimeEntity> type, World world) {
        super(type, world);
        func_70799_a(1, true);
    }

    @Override
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(1, new SwimGoal(this));
        this.field_70714_bg.func_75776_a(3, new HopGoal());
        this.field_70715_bh.func_75776_a(1, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, 10, true, false,
                e -> Math.abs(e.func_226278_cu_() - func_226278_cu_()) <= 4.0D));
        this.field_70715_bh.func_75776_a(3, new NearestAttackableTargetGoal<>(this, IronGolemEntity.class, true));
    }

    public void func_70799_a(int size, boolean resetHealth) {
        size = Math.max(1, Math.min(127, size));
        this.slimeSize = size;
        EntityType<?> type = func_200600_R();
        float base = type != null ? type.getWidth() : 2.04F;
        float baseHeight = type != null ? type.getHeight() : 2.04F;
        setSize(base * 0.255F * size, baseHeight * 0.255F * size);
        setBase(Attributes.field_233818_a_, size * size);
        setBase(Attributes.field_233821_d_, 0.2F + 0.1F * size);
        setBase(Attributes.field_233823_f_, size);
        if (resetHealth) func_70606_j(func_110138_aP());
        this.field_70728_aV = size;
    }

    private void setBase(net.minecraft.entity.ai.attributes.Attribute attribute, double value) {
        ModifiableAttributeInstance inst = func_110148_a(attribute);
        if (inst != null) inst.func_111128_a(value);
    }

    public int func_70809_q() {
        return slimeSize;
    }

    /**
     * This stub always returns null, so landing plays no sound; Minecraft returns the small or
     * large squish sound by size.
     */
    protected SoundEvent func_184709_cY() {
        return null;
    }

    /**
     * This stub always returns null, so the landing loop spawns no particles; Minecraft returns
     * the slime particle.
     */
    protected IParticleData func_195404_m() {
        return null;
    }

    @Override
    public ILivingEntityData func_213386_a(IServerWorld world, DifficultyInstance difficulty, SpawnReason reason, ILivingEntityData spawnData, CompoundNBT dataTag) {
        // This stub picks size 1, 2 or 4 with equal odds and ignores difficulty; Minecraft may
        // raise the pick by one step with the local difficulty.
        func_70799_a(1 << field_70146_Z.nextInt(3), true);
        return super.func_213386_a(world, difficulty, reason, spawnData, dataTag);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70122_E && !wasOnGround) {
            IParticleData particle = func_195404_m();
            if (particle != null) {
                for (int i = 0; i < slimeSize * 8; i++) {
                    double angle = field_70146_Z.nextDouble() * Math.PI * 2.0D;
                    double r = slimeSize * 0.5D * (0.5D + field_70146_Z.nextDouble() * 0.5D);
                    field_70170_p.func_195594_a(particle, func_226277_ct_() + Math.sin(angle) * r, func_226278_cu_(), func_226281_cx_() + Math.cos(angle) * r, 0.0D, 0.0D, 0.0D);
                }
            }
            SoundEvent squish = func_184709_cY();
            if (squish != null) func_184185_a(squish, func_70599_aP(), getSoundPitch());
        }
        wasOnGround = field_70122_E;
    }

    @Override
    public void func_70100_b_(PlayerEntity player) {
        // A hit here plays no attack sound and applies no enchantment effects, unlike Minecraft.
        // This stub also never damages iron golems on contact, which Minecraft's slimes do.
        if (slimeSize > 1 && func_70089_S() && func_70685_l(player)
                && func_70068_e(player) < 0.6D * slimeSize * 0.6D * slimeSize) {
            player.func_70097_a(DamageSource.func_76358_a(this), (float) func_233637_b_(Attributes.field_233823_f_));
        }
    }

    /** Splits into 2-4 slimes of half the size when a dead slime bigger than 1 is removed. */
    @Override
    public void func_70106_y() {
        if (!field_70170_p.field_72995_K && slimeSize > 1 && func_233643_dh_() && !isRemoved()) {
            int childSize = slimeSize / 2;
            int count = 2 + field_70146_Z.nextInt(3);
            for (int k = 0; k < count; k++) {
                float fx = ((k % 2) - 0.5F) * slimeSize / 4.0F;
                float fz = ((k / 2) - 0.5F) * slimeSize / 4.0F;
                Object made = func_200600_R() == null ? null : func_200600_R().func_200721_a(field_70170_p);
                if (!(made instanceof SlimeEntity)) break;
                SlimeEntity child = (SlimeEntity) made;
                // Children here get only the custom name; Minecraft also copies persistence and
                // invulnerability to them.
                if (func_145818_k_()) child.func_200203_b(getCustomName());
                child.func_70799_a(childSize, true);
                child.func_70012_b(func_226277_ct_() + fx, func_226278_cu_() + 0.5D, func_226281_cx_() + fz, field_70146_Z.nextFloat() * 360.0F, 0.0F);
                field_70170_p.func_217376_c(child);
            }
        }
        super.func_70106_y();
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        super.func_213281_b(compound);
        compound.func_74768_a("Size", slimeSize - 1);
        compound.func_74757_a("wasOnGround", wasOnGround);
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        int size = compound.func_74762_e("Size") + 1;
        super.func_70037_a(compound);
        func_70799_a(size, false);
        this.wasOnGround = compound.func_74767_n("wasOnGround");
    }

    /** Hops toward the target, or in a random direction now and then. */
    private final class HopGoal extends Goal {
        private int jumpDelay;

        HopGoal() {
            func_220684_a(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP));
        }

        @Override
        public boolean func_75250_a() {
            return func_70089_S();
        }

        @Override
        public void func_75246_d() {
            LivingEntity target = func_70638_az();
            if (target != null) {
                func_70671_ap().func_75651_a(target, 10.0F, 10.0F);
                field_70177_z = (float) (Math.atan2(target.func_226281_cx_() - func_226281_cx_(), target.func_226277_ct_() - func_226277_ct_()) * 180.0D / Math.PI) - 90.0F;
            } else if (field_70146_Z.nextInt(60) == 0) {
                field_70177_z = field_70146_Z.nextFloat() * 360.0F;
            }
            if (field_70122_E && --jumpDelay <= 0) {
                jumpDelay = field_70146_Z.nextInt(20) + 10;
                if (target != null) jumpDelay /= 3;
                double speed = func_233637_b_(Attributes.field_233821_d_);
                func_213293_j(-Math.sin(Math.toRadians(field_70177_z)) * speed, 0.42D, Math.cos(Math.toRadians(field_70177_z)) * speed);
            }
        }
    }
}
