/*
 * A thrown orb that, on impact, damages each living entity found around it, adds an effect to
 * each, and adds warp to players. The damage is scaled from an attribute of the owner. It then
 * sends byte 16 through func_72960_a, and func_70103_a answers that byte with a particle burst.
 * Ticking calls func_70106_y once field_70173_aa exceeds 100 and, where field_72995_K is true,
 * draws particles each tick. An orb whose func_234616_v_ is null is removed on impact with no
 * effect.
 */
package dratabex.common.entities.projectile;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.ThrowableEntity;
import net.minecraft.network.IPacket;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

import dratabex.common.Dratabex;
import dratabex.common.config.ConfigEntities;

public class EntityEldritchOrb extends ThrowableEntity {

    public EntityEldritchOrb(EntityType<? extends EntityEldritchOrb> type, World world) {
        super(type, world);
    }

    public EntityEldritchOrb(EntityType<? extends EntityEldritchOrb> type, LivingEntity thrower, World world) {
        super(type, thrower, world);
    }

    public EntityEldritchOrb(World world, LivingEntity thrower) {
        // Uses the ABYSSAL_ORB registration from ConfigEntities.
        super(ConfigEntities.ABYSSAL_ORB.get(), thrower, world);
    }

    @Override
    protected void func_70088_a() {}

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        // The timeout check does not return, so the particle block below still runs on that tick.
        if (this.field_70173_aa > 100) {
            this.func_70106_y();
        }

        if (this.field_70170_p.field_72995_K) {
            for (int i = 0; i < 2; i++) {
                // Offsets are (nextFloat() - nextFloat()) * 0.3, within ±0.3 and denser near the
                // centre. Velocities are uniform within ±0.25.
                this.field_70170_p.func_195594_a(ParticleTypes.field_197599_J, this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.3D, this.func_226278_cu_() + (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.3D, this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.3D, (this.field_70146_Z.nextFloat() - 0.5D) * 0.5D, (this.field_70146_Z.nextFloat() - 0.5D) * 0.5D, (this.field_70146_Z.nextFloat() - 0.5D) * 0.5D);
            }
            this.field_70170_p.func_195594_a(ParticleTypes.field_197607_R, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), 0.0D, 0.0D, 0.0D);
        }
    }

    @Override
    protected void func_70227_a(RayTraceResult result) {
        super.func_70227_a(result);

        // Both checks require field_72995_K false, so on the other side an impact falls through
        // and does nothing here.
        if (!this.field_70170_p.field_72995_K && this.func_234616_v_() == null) {
            this.func_70106_y();
            return;
        }

        if (!this.field_70170_p.field_72995_K && this.func_234616_v_() != null) {
            // 8.0 is the fallback when the owner is not a LivingEntity or the attribute read
            // throws. Otherwise the damage is the attribute times 0.666, so 6.0 gives 3.996.
            float damage = 8.0F;

            if (this.func_234616_v_() instanceof LivingEntity) {
                LivingEntity owner = (LivingEntity) this.func_234616_v_();
                try {
                    double attackDamage = owner.func_233637_b_(Attributes.field_233823_f_);
                    damage = (float) (attackDamage * 0.666D);
                } catch (Exception ignored) {}
            }

            // The owner is passed as the first argument, and the box is the orb's own box widened
            // by func_186662_g(2.0). Only LivingEntity results pass the check below.
            List<Entity> entities = this.field_70170_p.func_72839_b(this.func_234616_v_(), this.func_174813_aQ().func_186662_g(2.0D));
            for (Entity entity : entities) {
                if (entity instanceof LivingEntity && !((LivingEntity) entity).func_70662_br()) {
                    entity.func_70097_a(DamageSource.func_76354_b(this, this.func_234616_v_()), damage);

                    // The effect and the warp calls each have their own try block. A failing
                    // effect does not block the warp, and neither failure stops the loop.
                    try {
                        ((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_82731_v, 160, 0));
                    } catch (Exception ignored) {}

                    if (entity instanceof PlayerEntity) {
                        try {
                            Dratabex.addWarpToPlayer((PlayerEntity) entity, 2, true);
                        } catch (Exception ignored) {}
                    }
                }
            }

            this.field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), SoundEvents.field_187646_bt, SoundCategory.HOSTILE, 0.5F, 2.6F + (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.8F);
            // Byte 16 must match the id func_70103_a checks for. Changing one requires changing
            // the other.
            this.field_70170_p.func_72960_a(this, (byte) 16);

            this.func_70106_y();
        }
    }

    @Override
    public void func_70103_a(byte id) {
        if (id == 16) {
            for (int i = 0; i < 30; i++) {
                float fx = (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.3F;
                float fy = (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.3F;
                float fz = (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.3F;
                // Each particle's velocity is eight times its offset, so the burst spreads outward
                // from the centre. Offsets stay within ±0.3 and speeds within ±2.4.
                this.field_70170_p.func_195594_a(ParticleTypes.field_197599_J, this.func_226277_ct_() + fx, this.func_226278_cu_() + fy, this.func_226281_cx_() + fz, fx * 8.0F, fy * 8.0F, fz * 8.0F);
            }
        } else {
            // Any other id goes to the inherited handler, so the base behaviour for other ids is
            // kept.
            super.func_70103_a(id);
        }
    }

    /**
     * func_70185_h returns 0 here, against 0.05 in EntityBottledCorruption. func_70033_W returns
     * 0.1F widened to double.
     */
    protected float func_70185_h() { return 0.0F; }
    public double func_70033_W() { return 0.1F; }

    @Override
    public IPacket<?> func_213297_N() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
