/*
 * A thrown corruption flask. While flying it draws a trail where field_72995_K is true and calls
 * func_70106_y once field_70173_aa passes 600. On impact, func_70227_a does all the work. Where
 * field_72995_K is false, it applies FLUX_CORRUPTION to nearby living entities, scatters
 * corruption fibres and crust on up to ten surface columns, plays a sound, spawns an
 * AreaEffectCloudEntity and calls func_70106_y. On the other side it only draws a particle burst.
 * The entity and block hit hooks have empty bodies, so the shared handler is the one path for
 * either kind of hit.
 */
package dratabex.common.entities.projectile;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.AreaEffectCloudEntity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.ThrowableEntity;
import net.minecraft.network.IPacket;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

import dratabex.api.entities.ICorruptedMob;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigEnchantments;
import dratabex.common.config.ConfigEntities;

public class EntityBottledCorruption extends ThrowableEntity {

    public EntityBottledCorruption(EntityType<? extends EntityBottledCorruption> type, World world) {
        super(type, world);
    }

    public EntityBottledCorruption(EntityType<? extends EntityBottledCorruption> type, LivingEntity thrower, World world) {
        super(type, thrower, world);
    }

    /**
     * Takes the registered type from ConfigEntities.BOTTLED_CORRUPTION, so callers need only the
     * world and the thrower.
     */
    public EntityBottledCorruption(World world, LivingEntity thrower) {
        super(ConfigEntities.BOTTLED_CORRUPTION.get(), thrower, world);
    }

    @Override
    protected void func_70088_a() {}

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        if (this.field_70170_p.field_72995_K) {
            // Each axis gets a random offset of (nextDouble() - 0.5) * 0.3, which falls in [-0.15,
            // 0.15). The last three arguments are fixed at 0.4, 0.0 and 0.66.
            this.field_70170_p.func_195594_a(ParticleTypes.field_197625_r, this.func_226277_ct_() + (this.field_70146_Z.nextDouble() - 0.5D) * 0.3D, this.func_226278_cu_() + (this.field_70146_Z.nextDouble() - 0.5D) * 0.3D, this.func_226281_cx_() + (this.field_70146_Z.nextDouble() - 0.5D) * 0.3D, 0.4D, 0.0D, 0.66D);
        }

        // Timeout: with no hit before field_70173_aa exceeds 600, func_70106_y is called anyway.
        if (this.field_70173_aa > 600) {
            this.func_70106_y();
        }
    }

    @Override
    protected void func_70227_a(RayTraceResult result) {
        super.func_70227_a(result);

        if (!this.field_70170_p.field_72995_K) {
            // The query box starts as a single point at the impact position and is widened by
            // func_186662_g with 5.0, so it is a box, not a sphere.
            List<LivingEntity> entities = this.field_70170_p.func_217357_a(LivingEntity.class, new AxisAlignedBB(this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_()).func_186662_g(5.0D));

            for (LivingEntity entity : entities) {
                // Skips the thrower, anything implementing ICorruptedMob, and entities for which
                // func_70662_br returns true.
                if (entity != this.func_234616_v_() && !(entity instanceof ICorruptedMob) && !entity.func_70662_br()) {
                    // A failure while applying the effect to one entity is swallowed, and the loop
                    // moves on to the rest.
                    try {
                        // FLUX_CORRUPTION is optional. When it is absent, no effect is applied,
                        // but the block and cloud steps below still run.
                        if (ConfigEnchantments.FLUX_CORRUPTION.isPresent()) {
                            entity.func_195064_c(new EffectInstance(ConfigEnchantments.FLUX_CORRUPTION.get(), 100, 0, false, true));
                        }
                    } catch (Exception ignored) {}
                }
            }

            BlockPos center = new BlockPos(this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_());
            // Ten random attempts. Each offset is (nextFloat() - nextFloat()) * 5, which lies in
            // (-5, 5) and clusters near zero. The int cast truncates toward zero, so 4.5 becomes 4
            // and -4.5 becomes -4. Several attempts may land on the same column.
            for (int i = 0; i < 10; i++) {
                int xx = center.func_177958_n() + (int) ((this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 5.0F);
                int zz = center.func_177952_p() + (int) ((this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 5.0F);

                BlockPos checkPos = new BlockPos(xx, center.func_177956_o(), zz);
                // Scans from two above the impact height down to two below. It stops at the first
                // position whose lower block's material passes func_76220_a and whose own state is
                // air. Columns with no such spot are left untouched.
                for (int dy = 2; dy >= -2; dy--) {
                    BlockPos surfacePos = checkPos.func_177982_a(0, dy, 0);

                    BlockState belowState = this.field_70170_p.func_180495_p(surfacePos.func_177977_b());
                    BlockState atState = this.field_70170_p.func_180495_p(surfacePos);

                    if (belowState.func_185904_a().func_76220_a() && atState.isAir(this.field_70170_p, surfacePos)) {
                        // Fibres go on roughly half of the found spots, by a coin flip.
                        if (this.field_70146_Z.nextBoolean()) {
                            this.field_70170_p.func_180501_a(surfacePos, ConfigBlocks.blockCorruptionFibres.get().func_176223_P(), 3);
                        }

                        // Independent of the fibre coin flip, a lower block that is one of these
                        // six vanilla blocks is replaced by corruption crust.
                        if (belowState.func_177230_c() == Blocks.field_196658_i || belowState.func_177230_c() == Blocks.field_150346_d || belowState.func_177230_c() == Blocks.field_150348_b || belowState.func_177230_c() == Blocks.field_196660_k || belowState.func_177230_c() == Blocks.field_196661_l || belowState.func_177230_c() == Blocks.field_150391_bh) {
                            this.field_70170_p.func_180501_a(surfacePos.func_177977_b(), ConfigBlocks.blockCorruptionCrust.get().func_176223_P(), 3);
                        }
                        // This break ends only the dy scan, so each attempt changes at most one
                        // spot.
                        break;
                    }
                }
            }

            this.field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), SoundEvents.field_187561_bM, SoundCategory.HOSTILE, 1.0F, 0.9F);

            AreaEffectCloudEntity cloud = new AreaEffectCloudEntity(this.field_70170_p, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_());
            cloud.func_184483_a(3.0F);
            cloud.func_184495_b(-0.5F);
            cloud.func_184485_d(10);
            cloud.func_184486_b(60);
            cloud.func_184487_c(-0.02F);
            cloud.func_184482_a(6684842);

            // The cloud is added to the world as its own entity, so it stays after func_70106_y is
            // called on the flask.
            this.field_70170_p.func_217376_c(cloud);

            this.func_70106_y();
        } else {
            // Branch where field_72995_K is true. It draws 40 trail-type particles within ±0.75 on
            // each axis ((nextFloat() - 0.5) * 1.5), then 20 of a second type spread ±1
            // horizontally and 0 to 1 upward, with vertical velocity 0.05.
            for (int i = 0; i < 40; i++) {
                double dx = (this.field_70146_Z.nextFloat() - 0.5D) * 1.5D;
                double dy = (this.field_70146_Z.nextFloat() - 0.5D) * 1.5D;
                double dz = (this.field_70146_Z.nextFloat() - 0.5D) * 1.5D;
                this.field_70170_p.func_195594_a(ParticleTypes.field_197625_r, this.func_226277_ct_() + dx, this.func_226278_cu_() + dy, this.func_226281_cx_() + dz, 0.4D, 0.0D, 0.66D);
            }

            for (int i = 0; i < 20; i++) {
                this.field_70170_p.func_195594_a(ParticleTypes.field_197594_E, this.func_226277_ct_() + (this.field_70146_Z.nextDouble() - 0.5D) * 2.0D, this.func_226278_cu_() + this.field_70146_Z.nextDouble(), this.func_226281_cx_() + (this.field_70146_Z.nextDouble() - 0.5D) * 2.0D, 0.0D, 0.05D, 0.0D);
            }
        }
    }

    @Override
    protected void func_213868_a(EntityRayTraceResult result) {}

    @Override
    protected void func_230299_a_(BlockRayTraceResult result) {}

    protected float func_70185_h() { return 0.05F; }
    public float getVelocity() { return 0.5F; }
    public float getInaccuracy() { return 20.0F; }

    @Override
    public IPacket<?> func_213297_N() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
