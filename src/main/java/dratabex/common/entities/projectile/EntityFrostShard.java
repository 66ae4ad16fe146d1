/*
 * Ice shard thrown along the thrower's look, which keeps its model pointed along its flight and
 * breaks on its first impact. The throwing constructor sets a velocity from the look, the speed
 * and a random spread, then turns the shard to match. Each tick saves the old angles, moves,
 * re-aims and removes the shard once it is past 100 ticks. Impacts act only on the server: a
 * living target takes damage and slowness, a sound plays and the shard goes. Damage and frost
 * level are saved to NBT, and keys that are missing leave the field defaults in place.
 */
package dratabex.common.entities.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.ThrowableEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

import dratabex.common.config.ConfigEntities;

/**
 * Ice shard from the frost focus. It points along its flight (yaw and pitch follow the motion,
 * which the renderer reads), falls slightly, and on hitting a living entity deals its damage and
 * slows it for 40 ticks plus 20 per frost level, at that level. It shatters on any impact.
 */
public class EntityFrostShard extends ThrowableEntity {

    private static final String NBT_DAMAGE = "damage";
    private static final String NBT_FROSTY = "frosty";

    /**
     * Damage dealt to a living entity it hits; 3.0 unless set after construction or loaded from
     * NBT.
     */
    public float damage = 3.0F;
    /** Strength of the slowness the shard applies. */
    public int frosty = 0;

    public EntityFrostShard(EntityType<? extends EntityFrostShard> type, World world) {
        super((EntityType) type, world);
    }

    /** A shard thrown along the thrower's look, at the speed given, spread by scatter. */
    public EntityFrostShard(World world, LivingEntity thrower, float speed, float scatter) {
        super((EntityType) ConfigEntities.FROST_SHARD.get(), thrower, world);
        Vector3d look = thrower.func_70040_Z();
        // Each axis gets its own Gaussian offset scaled by scatter, so scatter 0 follows the look
        // exactly. For example, look (0, 0, 1) at speed 1.5 gives (0, 0, 1.5) plus noise.
        this.func_213293_j(
                look.field_72450_a * speed + this.field_70146_Z.nextGaussian() * scatter,
                look.field_72448_b * speed + this.field_70146_Z.nextGaussian() * scatter,
                look.field_72449_c * speed + this.field_70146_Z.nextGaussian() * scatter);
        // Angles are set at once and copied into the previous angles so the first rendered frame
        // blends between equal values rather than from zero.
        this.updateRotation();
        this.field_70126_B = this.field_70177_z;
        this.field_70127_C = this.field_70125_A;
    }

    @Override
    protected void func_70088_a() {}

    @Override
    public void func_70071_h_() {
        // The old angles must be saved before the move, so the renderer can blend from last tick's
        // heading to the one set after it.
        this.field_70126_B = this.field_70177_z;
        this.field_70127_C = this.field_70125_A;
        super.func_70071_h_();
        this.updateRotation();
        // Past 100 ticks (five seconds at 20 ticks a second) a shard that hit nothing is removed.
        if (this.field_70173_aa > 100) {
            this.func_70106_y();
        }
    }

    /** Turns the shard to point along its motion. */
    private void updateRotation() {
        Vector3d m = this.func_213322_ci();
        // Yaw is atan2(x, z) and pitch is atan2(y, horizontal), in degrees. Motion (1, 0, 1) gives
        // yaw 45 and pitch 0; straight down (0, -1, 0) gives horizontal 0 and pitch -90.
        double horizontal = Math.sqrt(m.field_72450_a * m.field_72450_a + m.field_72449_c * m.field_72449_c);
        this.field_70177_z = (float) (Math.atan2(m.field_72450_a, m.field_72449_c) * (180.0D / Math.PI));
        this.field_70125_A = (float) (Math.atan2(m.field_72448_b, horizontal) * (180.0D / Math.PI));
    }

    @Override
    protected void func_70227_a(RayTraceResult result) {
        super.func_70227_a(result);
        // Damage, slowness, sound and removal happen only on the server; on the client this does
        // nothing beyond the superclass.
        if (!this.field_70170_p.field_72995_K) {
            if (result.func_216346_c() == RayTraceResult.Type.ENTITY) {
                Entity hit = ((EntityRayTraceResult) result).func_216348_a();
                if (hit instanceof LivingEntity) {
                    LivingEntity living = (LivingEntity) hit;
                    // The damage is laid to the shard as the direct source and to its thrower as
                    // the indirect one.
                    living.func_70097_a(DamageSource.func_76354_b(this, this.func_234616_v_()), this.damage);
                    // Duration 40 + 20 * frosty ticks at amplifier frosty: frosty 0 gives 40 ticks
                    // at level I, frosty 2 gives 80 ticks at level III.
                    living.func_195064_c(new EffectInstance(Effects.field_76421_d, 40 + 20 * this.frosty, this.frosty));
                }
            }
            // A null player means every nearby player hears it; the pitch is random between 2.0
            // and 2.2.
            this.field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(),
                    SoundEvents.field_187561_bM, SoundCategory.NEUTRAL, 0.3F, 2.0F + this.field_70146_Z.nextFloat() * 0.2F);
            // Blocks and non-living entities break the shard too.
            this.func_70106_y();
        }
    }

    @Override
    protected float func_70185_h() {
        // The vertical speed drops by this much each tick, so the shard sinks slowly.
        return 0.01F;
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        super.func_213281_b(compound);
        compound.func_74776_a(NBT_DAMAGE, this.damage);
        compound.func_74768_a(NBT_FROSTY, this.frosty);
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        super.func_70037_a(compound);
        // Each key is checked before reading, so older data keeps the defaults.
        if (compound.func_74764_b(NBT_DAMAGE)) this.damage = compound.func_74760_g(NBT_DAMAGE);
        if (compound.func_74764_b(NBT_FROSTY)) this.frosty = compound.func_74762_e(NBT_FROSTY);
    }

    @Override
    public IPacket<?> func_213297_N() {
        // The Forge spawn packet lets the client create this entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
