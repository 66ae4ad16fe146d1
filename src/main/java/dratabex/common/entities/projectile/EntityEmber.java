/*
 * Defines a gravity-free projectile. It starts at its thrower and flies along the thrower's look
 * with random spread. Each tick it checks its age against `duration`. On its first impact the
 * server damages and ignites a living, non-fire-immune entity and removes the ember. `duration`,
 * `burn` and `damage` are public so the caster can tune them after construction, and they are
 * saved with the entity.
 */
package dratabex.common.entities.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.ThrowableEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

import dratabex.common.config.ConfigEntities;

/**
 * A short-lived ember from the fire focus: it drifts without gravity, burns out after duration
 * ticks, and sets the living entity it hits on fire (burn seconds) besides dealing fire damage.
 */
public class EntityEmber extends ThrowableEntity {

    /**
     * Save keys for the three tunables, read back by `func_70037_a`.
     */
    private static final String NBT_DURATION = "duration";
    private static final String NBT_BURN = "burn";
    private static final String NBT_DAMAGE = "damage";

    /** Ticks the ember lives. */
    public int duration = 20;
    /** Seconds the hit entity burns. */
    public int burn = 3;
    /**
     * Hit points of damage dealt on a hit.
     */
    public float damage = 1.0F;

    public EntityEmber(EntityType<? extends EntityEmber> type, World world) {
        // The cast lets this subtype be passed where `ThrowableEntity` expects its own entity
        // type.
        super((EntityType) type, world);
    }

    /** An ember thrown along the thrower's look, at the speed given, spread by scatter. */
    public EntityEmber(World world, LivingEntity thrower, float speed, float scatter) {
        // The thrower constructor of `ThrowableEntity` places the ember at the thrower's eyes and
        // records the thrower as owner.
        super((EntityType) ConfigEntities.EMBER.get(), thrower, world);
        Vector3d look = thrower.func_70040_Z();
        // Each axis is the look component times speed plus Gaussian noise scaled by scatter; with
        // scatter 0 and speed 1 it moves exactly one block per tick along the look.
        this.func_213293_j(
                look.field_72450_a * speed + this.field_70146_Z.nextGaussian() * scatter,
                look.field_72448_b * speed + this.field_70146_Z.nextGaussian() * scatter,
                look.field_72449_c * speed + this.field_70146_Z.nextGaussian() * scatter);
    }

    @Override
    protected void func_70088_a() {}

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // The check is strictly greater, so with duration 20 the ember is removed on tick 21. It
        // runs on both sides, so the client copy disappears too.
        if (this.field_70173_aa > this.duration) {
            this.func_70106_y();
        }
    }

    @Override
    protected void func_70227_a(RayTraceResult result) {
        super.func_70227_a(result);
        // Hits are resolved only on the server, and any impact, block or entity, ends the ember.
        if (!this.field_70170_p.field_72995_K) {
            if (result.func_216346_c() == RayTraceResult.Type.ENTITY) {
                Entity hit = ((EntityRayTraceResult) result).func_216348_a();
                // Fire-immune entities take neither the damage nor the burning.
                if (hit instanceof LivingEntity && !hit.func_230279_az_()) {
                    // The damage is credited to the ember and to its thrower, so kills and
                    // retaliation go to the thrower.
                    hit.func_70097_a(DamageSource.func_76354_b(this, this.func_234616_v_()).func_76361_j(), this.damage);
                    hit.func_70015_d(this.burn);
                }
            }
            this.func_70106_y();
        }
    }

    @Override
    protected float func_70185_h() {
        // Zero gravity keeps the flight straight; it is slowed only by `ThrowableEntity`'s own
        // drag.
        return 0.0F;
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        super.func_213281_b(compound);
        compound.func_74768_a(NBT_DURATION, this.duration);
        compound.func_74768_a(NBT_BURN, this.burn);
        compound.func_74776_a(NBT_DAMAGE, this.damage);
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        super.func_70037_a(compound);
        // A missing key leaves the field's default (20, 3 or 1), so a tag without these values
        // still loads.
        if (compound.func_74764_b(NBT_DURATION)) this.duration = compound.func_74762_e(NBT_DURATION);
        if (compound.func_74764_b(NBT_BURN)) this.burn = compound.func_74762_e(NBT_BURN);
        if (compound.func_74764_b(NBT_DAMAGE)) this.damage = compound.func_74760_g(NBT_DAMAGE);
    }

    @Override
    public IPacket<?> func_213297_N() {
        // Forge's spawn packet is needed for the client to create this entity.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
