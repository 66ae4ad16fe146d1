/*
 * A slow, nearly weightless orb that sheds particles on the client, explodes where it lands and
 * expires after 200 ticks. After its first 20 ticks, the server adjusts its motion every 5 ticks.
 * A plain orb gets a small random drift, while a seeker orb steers toward the nearest living
 * entity within 16 blocks other than its shooter. On impact, the base handler routes entity hits
 * to the entity-hit method, which deals 8 damage. Then the server creates a block-breaking
 * explosion of radius 2, or 4 in water, and removes the orb. The seeker flag is saved to NBT so
 * reloaded orbs keep homing.
 */
package dratabex.common.entities.projectile;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.ThrowableEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

import dratabex.common.config.ConfigEntities;

public class EntityPrimalOrb extends ThrowableEntity {

    private int count = 0;
    private static final String NBT_SEEKER = "seeker";
    private static final String NBT_OWNER_ID = "ownerId";
    private boolean seeker = false;
    private int ownerEntityId = 0;

    public EntityPrimalOrb(EntityType<? extends EntityPrimalOrb> type, World world) {
        super((EntityType) type, world);
    }

    public EntityPrimalOrb(EntityType<? extends EntityPrimalOrb> type, LivingEntity thrower, World world) {
        super((EntityType) type, thrower, world);
    }

    /**
     * Takes the entity type from the registry holder and records whether the orb homes, along with
     * the thrower's numeric entity id. The thrower is dereferenced here, so it must not be null.
     */
    public EntityPrimalOrb(World world, LivingEntity thrower, boolean seeker) {
        super((EntityType) ConfigEntities.PRIMAL_ORB.get(), thrower, world);
        this.seeker = seeker;
        this.ownerEntityId = thrower.func_145782_y();
    }

    /**
     * No extra synced data entries are registered.
     */
    @Override
    protected void func_70088_a() {}

    @Override
    public void func_70071_h_() {
        this.count++;
        super.func_70071_h_();

        // On the client this loop spawns one particle of each kind per tick, since i % 3 takes 0,
        // 1 and 2 once each; one more of the middle kind follows the loop. Each offset is the
        // difference of two uniform floats times 0.2, so it lies strictly between -0.2 and 0.2.
        if (this.field_70170_p.field_72995_K) {
            for (int i = 0; i < 3; i++) {
                double ox = (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.2D;
                double oy = (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.2D;
                double oz = (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.2D;

                switch (i % 3) {
                    case 0:
                        this.field_70170_p.func_195594_a(ParticleTypes.field_197631_x,
                                this.func_226277_ct_() + ox, this.func_226278_cu_() + oy, this.func_226281_cx_() + oz,
                                0.0D, 0.0D, 0.0D);
                        break;
                    case 1:
                        this.field_70170_p.func_195594_a(ParticleTypes.field_197622_o,
                                this.func_226277_ct_() + ox, this.func_226278_cu_() + oy, this.func_226281_cx_() + oz,
                                ox * 0.5D, oy * 0.5D, oz * 0.5D);
                        break;
                    case 2:
                        this.field_70170_p.func_195594_a(ParticleTypes.field_197607_R,
                                this.func_226277_ct_() + ox, this.func_226278_cu_() + oy, this.func_226281_cx_() + oz,
                                0.0D, 0.0D, 0.0D);
                        break;
                }
            }

            this.field_70170_p.func_195594_a(ParticleTypes.field_197622_o,
                    this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.2D,
                    this.func_226278_cu_() + (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.2D,
                    this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.2D,
                    0.0D, 0.0D, 0.0D);
        }

        // Steering runs only on the server, starting after tick 20 and then on ticks divisible by
        // 5: 25, 30, 35 and so on.
        if (this.field_70173_aa > 20 && !this.field_70170_p.field_72995_K && this.field_70173_aa % 5 == 0) {
            // Each motion component of a non-seeker is nudged by less than 0.01 either way, so the
            // path wanders slowly.
            if (!this.seeker) {
                double mx = this.func_213322_ci().field_72450_a +
                        (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.01D;
                double my = this.func_213322_ci().field_72448_b +
                        (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.01D;
                double mz = this.func_213322_ci().field_72449_c +
                        (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.01D;
                this.func_213293_j(mx, my, mz);
            } else {
                Entity owner = this.func_234616_v_();
                // Candidates lie in the orb's box grown by 16 blocks on each side, must be alive
                // and must not be the shooter. With no shooter the owner is null and nothing is
                // excluded.
                AxisAlignedBB searchBox = this.func_174813_aQ().func_186662_g(16.0D);
                List<LivingEntity> targets = this.field_70170_p.func_175647_a(
                        LivingEntity.class, searchBox,
                        e -> e != owner && e.func_70089_S());

                double closestDist = Double.MAX_VALUE;
                Entity target = null;
                // Keeps the candidate with the smallest squared distance; on a tie, the first one
                // found wins.
                for (LivingEntity e : targets) {
                    double dist = this.func_70068_e(e);
                    if (dist < closestDist) {
                        closestDist = dist;
                        target = e;
                    }
                }

                // A zero distance is skipped because the steering offset is divided by its square
                // root below.
                if (target != null && closestDist > 0.0) {
                    // Aims at 90% of the target's height above its feet. The offset is divided by
                    // the centre distance and scaled by 0.2. For example, a target 3 blocks along
                    // x and 4 along z is at distance 5 and adds 0.12 and 0.16 to those motion
                    // components.
                    double dx = target.func_226277_ct_() - this.func_226277_ct_();
                    double dy = (target.func_174813_aQ().field_72338_b + target.func_213302_cg() * 0.9D) -
                            this.func_226278_cu_();
                    double dz = target.func_226281_cx_() - this.func_226281_cx_();
                    double dist = Math.sqrt(closestDist);
                    double accel = 0.2D;
                    dx = dx / dist * accel;
                    dy = dy / dist * accel;
                    dz = dz / dist * accel;

                    // Clamping each component to the range -0.2 to 0.2 caps the homing orb's speed
                    // on every axis.
                    double newMx = net.minecraft.util.math.MathHelper.func_151237_a(
                            this.func_213322_ci().field_72450_a + dx, -0.2D, 0.2D);
                    double newMy = net.minecraft.util.math.MathHelper.func_151237_a(
                            this.func_213322_ci().field_72448_b + dy, -0.2D, 0.2D);
                    double newMz = net.minecraft.util.math.MathHelper.func_151237_a(
                            this.func_213322_ci().field_72449_c + dz, -0.2D, 0.2D);
                    this.func_213293_j(newMx, newMy, newMz);
                }
            }
        }

        // Both plain and seeker orbs are removed after 200 ticks.
        if (this.field_70173_aa > 200) {
            this.func_70106_y();
        }
    }

    @Override
    protected void func_70227_a(RayTraceResult result) {
        super.func_70227_a(result);

        if (!this.field_70170_p.field_72995_K) {
            float explRadius = 2.0F;
            // The explosion radius doubles from 2 to 4 when the orb is in water.
            if (this.func_70090_H()) {
                explRadius = 4.0F;
            }
            this.field_70170_p.func_217385_a(this, this.func_226277_ct_(), this.func_226278_cu_(),
                    this.func_226281_cx_(), explRadius, Explosion.Mode.BREAK);
            this.func_70106_y();
        }
    }

    @Override
    protected void func_213868_a(EntityRayTraceResult result) {
        // Deals a flat 8 damage on the server, attributed to the orb and its shooter. The base
        // entity-hit behaviour is not called.
        if (!this.field_70170_p.field_72995_K) {
            result.func_216348_a().func_70097_a(
                    DamageSource.func_76354_b(this, this.func_234616_v_()), 8.0F);
        }
    }

    /**
     * Near-zero gravity keeps the orb flying almost straight.
     */
    @Override
    protected float func_70185_h() {
        return 0.001F;
    }

    @Override
    public double func_70033_W() {
        return 0.1D;
    }

    @Override
    public float func_70013_c() {
        // Full brightness lets the orb render lit regardless of its surroundings.
        return 1.0F;
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        super.func_213281_b(compound);
        compound.func_74757_a(NBT_SEEKER, this.seeker);
        compound.func_74768_a(NBT_OWNER_ID, this.ownerEntityId);
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        super.func_70037_a(compound);
        // A missing seeker key reads as false, and a missing owner id reads as -1.
        this.seeker = compound.func_74764_b(NBT_SEEKER) && compound.func_74767_n(NBT_SEEKER);
        this.ownerEntityId = compound.func_74764_b(NBT_OWNER_ID) ? compound.func_74762_e(NBT_OWNER_ID) : -1;
    }

    @Override
    public IPacket<?> func_213297_N() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

}
