/*
 * An orb that flies under light gravity, discharges on impact and can be batted away by attacking
 * it. When it lands, the server damages and pushes up to 8 living entities inside a cube of
 * half-width area around it, skipping the shooter and anything hidden behind a block, then plays a
 * sound. The client draws a burst sized by area, and both sides remove the orb. An attack with a
 * true source redirects the orb along the attacker's look direction. area and damage are public,
 * default to 4 and 5, and are kept in NBT.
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
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

import dratabex.common.config.ConfigEntities;

public class EntityShockOrb extends ThrowableEntity {

    /**
     * Half-width in blocks of the cube searched on impact, so 4 gives an 8 by 8 by 8 box. It also
     * scales the client burst.
     */
    public int area = 4;
    public int damage = 5;

    private static final String NBT_AREA = "area";
    private static final String NBT_DAMAGE = "damage";
    /**
     * Caps the entities damaged per impact. The shooter and entities out of sight do not count
     * toward it.
     */
    private static final int MAX_AOE_TARGETS = 8;

    public EntityShockOrb(EntityType<? extends EntityShockOrb> type, World world) {
        super((EntityType) type, world);
    }

    public EntityShockOrb(EntityType<? extends EntityShockOrb> type, LivingEntity thrower, World world) {
        super((EntityType) type, thrower, world);
    }

    public EntityShockOrb(World world, LivingEntity thrower) {
        super((EntityType) ConfigEntities.SHOCK_ORB.get(), thrower, world);
    }

    @Override
    protected void func_70088_a() {}

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        // Orbs that never land are removed after 500 ticks; the rest of this tick still runs.
        if (this.field_70173_aa > 500) {
            this.func_70106_y();
        }

        // On the client, one drifting particle spawns per tick within 0.15 of the centre, plus a
        // second kind on about one tick in three.
        if (this.field_70170_p.field_72995_K) {
            this.field_70170_p.func_195594_a(ParticleTypes.field_197622_o,
                    this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5D) * 0.3D,
                    this.func_226278_cu_() + (this.field_70146_Z.nextFloat() - 0.5D) * 0.3D,
                    this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5D) * 0.3D,
                    (this.field_70146_Z.nextFloat() - 0.5D) * 0.3D,
                    (this.field_70146_Z.nextFloat() - 0.5D) * 0.3D,
                    (this.field_70146_Z.nextFloat() - 0.5D) * 0.3D);

            if (this.field_70146_Z.nextInt(3) == 0) {
                this.field_70170_p.func_195594_a(ParticleTypes.field_197624_q,
                        this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(),
                        0.0D, 0.0D, 0.0D);
            }
        }
    }

    @Override
    protected void func_70227_a(RayTraceResult result) {
        super.func_70227_a(result);

        // Entities are handled in the order the world returns them, so when more than 8 qualify,
        // that order decides which are hit.
        if (!this.field_70170_p.field_72995_K) {
            List<LivingEntity> entities = this.field_70170_p.func_217357_a(LivingEntity.class,
                    new AxisAlignedBB(this.func_226277_ct_() - this.area, this.func_226278_cu_() - this.area,
                            this.func_226281_cx_() - this.area, this.func_226277_ct_() + this.area,
                            this.func_226278_cu_() + this.area, this.func_226281_cx_() + this.area));

            int hits = 0;
            for (LivingEntity entity : entities) {
                if (entity == this.func_234616_v_()) {
                    continue;
                }
                // Tested before line of sight, so the loop ends as soon as 8 entities have been
                // hit.
                if (hits >= MAX_AOE_TARGETS) {
                    break;
                }
                if (canSeeEntity(entity)) {
                    entity.func_70097_a(DamageSource.func_76354_b(this, this.func_234616_v_()), this.damage);
                    // Knockback is horizontal away from the orb, scaled to 0.3, with a fixed 0.1
                    // lift. For example, an entity 3 blocks along x and 4 along z gets (0.18, 0.1,
                    // 0.24). An entity straight above or below has zero horizontal distance and
                    // takes damage only.
                    double kbX = entity.func_226277_ct_() - this.func_226277_ct_();
                    double kbZ = entity.func_226281_cx_() - this.func_226281_cx_();
                    double dist = Math.sqrt(kbX * kbX + kbZ * kbZ);
                    if (dist > 0.0D) {
                        entity.func_70024_g(kbX / dist * 0.3D, 0.1D, kbZ / dist * 0.3D);
                    }
                    hits++;
                }
            }
        }

        if (this.field_70170_p.field_72995_K) {
            // The client burst has 20 particles offset up to half of area each way, moving outward
            // at a tenth of their offset. Another 10 particles spawn within one block with random
            // velocity.
            for (int i = 0; i < 20; i++) {
                double dx = (this.field_70146_Z.nextFloat() - 0.5D) * this.area;
                double dy = (this.field_70146_Z.nextFloat() - 0.5D) * this.area;
                double dz = (this.field_70146_Z.nextFloat() - 0.5D) * this.area;
                this.field_70170_p.func_195594_a(ParticleTypes.field_197624_q,
                        this.func_226277_ct_() + dx, this.func_226278_cu_() + dy, this.func_226281_cx_() + dz,
                        dx * 0.1D, dy * 0.1D, dz * 0.1D);
            }
            for (int i = 0; i < 10; i++) {
                this.field_70170_p.func_195594_a(ParticleTypes.field_197622_o,
                        this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5D) * 2.0D,
                        this.func_226278_cu_() + (this.field_70146_Z.nextFloat() - 0.5D) * 2.0D,
                        this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5D) * 2.0D,
                        this.field_70146_Z.nextFloat() - 0.5D,
                        this.field_70146_Z.nextFloat() - 0.5D,
                        this.field_70146_Z.nextFloat() - 0.5D);
            }
        }

        if (!this.field_70170_p.field_72995_K) {
            // Played with a null player so it is sent to everyone nearby, with pitch randomised
            // between 0.8 and 1.2.
            this.field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(),
                    this.func_226281_cx_(), SoundEvents.field_187754_de, SoundCategory.HOSTILE, 0.3F,
                    1.0F + (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.2F);
        }

        // Removes the orb on both client and server, whatever it hit.
        this.func_70106_y();
    }

    private boolean canSeeEntity(Entity target) {
        // Casts from 0.1 above the orb to the target's eye height using block collision shapes and
        // ignoring fluids. A MISS result means no block lies between the two points.
        Vector3d start = new Vector3d(this.func_226277_ct_(), this.func_226278_cu_() + 0.1D, this.func_226281_cx_());
        Vector3d end = new Vector3d(target.func_226277_ct_(), target.func_226280_cw_(), target.func_226281_cx_());
        return this.field_70170_p.func_217299_a(new net.minecraft.util.math.RayTraceContext(
                start, end, net.minecraft.util.math.RayTraceContext.BlockMode.COLLIDER,
                net.minecraft.util.math.RayTraceContext.FluidMode.NONE, this)).func_216346_c()
                == RayTraceResult.Type.MISS;
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Invulnerable orbs ignore every attack.
        if (this.func_190530_aW()) {
            return false;
        }

        // Flags the velocity as changed so that a redirect made below is sent to clients.
        this.func_70018_K();

        // Only damage with a true source, such as a mob or player, redirects the orb. Its motion
        // becomes 0.9 times that entity's unit look vector. Without a true source the method
        // returns false and the motion is left unchanged.
        if (source.func_76346_g() != null) {
            Vector3d look = source.func_76346_g().func_70040_Z();
            if (look != null) {
                this.func_213293_j(look.field_72450_a * 0.9D, look.field_72448_b * 0.9D, look.field_72449_c * 0.9D);
                this.field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(),
                        this.func_226281_cx_(), SoundEvents.field_187752_dd, SoundCategory.HOSTILE, 1.0F,
                        1.0F + (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.2F);
            }
            // Counts as handled even when no look vector was available.
            return true;
        }

        return false;
    }

    @Override
    protected float func_70185_h() {
        // This gravity is subtracted each tick, so the flight arcs downward.
        return 0.05F;
    }

    @Override
    public double func_70033_W() {
        return 0.10000000149011612D;
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        super.func_213281_b(compound);
        compound.func_74768_a(NBT_AREA, this.area);
        compound.func_74768_a(NBT_DAMAGE, this.damage);
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        super.func_70037_a(compound);
        // Each key is optional; a missing one keeps the field's current value, which is initially
        // its default.
        if (compound.func_74764_b(NBT_AREA)) {
            this.area = compound.func_74762_e(NBT_AREA);
        }
        if (compound.func_74764_b(NBT_DAMAGE)) {
            this.damage = compound.func_74762_e(NBT_DAMAGE);
        }
    }

    @Override
    public IPacket<?> func_213297_N() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

}
