// Stand-in for net.minecraft.entity.projectile.ProjectileEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.projectile;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

/**
 * Something thrown or shot, with a shooter (by UUID). Subclasses move it each tick with moveAndImpact: what its path
 * hits first (an entity or a block) goes to onImpact, which hands it to onEntityHit / onBlockHit.
 */
public abstract class ProjectileEntity extends net.minecraft.entity.Entity {
    private UUID ownerId;
    private Entity cachedOwner;
    private boolean leftOwner;

    protected ProjectileEntity(EntityType<? extends ProjectileEntity> type, World world) {
        super(type, world);
    }

    /** Host-internal: who shot it. */
    public void setShooter(Entity shooter) {
        this.cachedOwner = shooter;
        this.ownerId = shooter == null ? null : shooter.func_110124_au();
    }

    public Entity func_234616_v_() {
        if (cachedOwner != null && !cachedOwner.isRemoved()) return cachedOwner;
        if (ownerId != null && field_70170_p instanceof ServerWorld) {
            cachedOwner = ((ServerWorld) field_70170_p).func_217461_a(ownerId);
            return cachedOwner;
        }
        return null;
    }

    /** Host-internal: sets the motion toward (x, y, z) at the velocity, with a little random spread. */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vector3d dir = new Vector3d(x, y, z).func_72432_b().func_72441_c(field_70146_Z.nextGaussian() * 0.0075D * inaccuracy,
                field_70146_Z.nextGaussian() * 0.0075D * inaccuracy, field_70146_Z.nextGaussian() * 0.0075D * inaccuracy).func_186678_a(velocity);
        func_213317_d(dir);
        float horizontal = (float) Math.sqrt(dir.field_72450_a * dir.field_72450_a + dir.field_72449_c * dir.field_72449_c);
        this.field_70177_z = this.field_70126_B = (float) (Math.atan2(dir.field_72450_a, dir.field_72449_c) * (180.0D / Math.PI));
        this.field_70125_A = this.field_70127_C = (float) (Math.atan2(dir.field_72448_b, horizontal) * (180.0D / Math.PI));
    }

    /** shootFromRotation: throws along the shooter's pitch/yaw (pitch raised by pitchOffset). */
    public void func_234612_a_(Entity shooter, float pitch, float yaw, float pitchOffset, float velocity, float inaccuracy) {
        double rad = Math.PI / 180.0D;
        double x = -Math.sin(yaw * rad) * Math.cos(pitch * rad);
        double y = -Math.sin((pitch + pitchOffset) * rad);
        double z = Math.cos(yaw * rad) * Math.cos(pitch * rad);
        shoot(x, y, z, velocity, inaccuracy);
    }

    protected void func_70227_a(RayTraceResult result) {
        if (result.func_216346_c() == RayTraceResult.Type.ENTITY) {
            func_213868_a((EntityRayTraceResult) result);
        } else if (result.func_216346_c() == RayTraceResult.Type.BLOCK) {
            func_230299_a_((BlockRayTraceResult) result);
        }
    }

    protected void func_213868_a(EntityRayTraceResult result) {
    }

    /**
     * Empty here; in the game the state of the block that was hit gets to react
     * (onProjectileCollision).
     */
    protected void func_230299_a_(BlockRayTraceResult result) {
    }

    /** Host-internal: entities the projectile can hit (not spectators; not its shooter until it has left the shooter). */
    protected boolean canHitEntity(Entity entity) {
        if (entity.func_175149_v() || !entity.func_70089_S() || !entity.func_70067_L()) return false;
        Entity owner = func_234616_v_();
        // Checks only the owner itself; the game also skips entities riding the same vehicle as
        // the owner until the projectile has left it.
        return owner == null || leftOwner || entity != owner;
    }

    /**
     * Host-internal: what the path from here along the motion hits first (the entity or block), or null. The caller moves
     * the projectile after handling the hit.
     */
    protected RayTraceResult findHit() {
        Entity owner = func_234616_v_();
        if (!leftOwner && (owner == null || !Entity.boxesIntersect(owner.func_174813_aQ().func_186662_g(1.0D), func_174813_aQ()))) leftOwner = true;
        Vector3d start = func_213303_ch();
        Vector3d end = start.func_178787_e(func_213322_ci());
        RayTraceResult block = field_70170_p.func_217299_a(new RayTraceContext(start, end, RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, this));
        if (block.func_216346_c() != RayTraceResult.Type.MISS) end = block.func_216347_e();
        EntityRayTraceResult entity = ProjectileHelper.func_221269_a(field_70170_p, this, start, end,
                func_174813_aQ().func_216361_a(func_213322_ci()).func_186662_g(1.0D), this::canHitEntity);
        if (entity != null) return entity;
        return block.func_216346_c() == RayTraceResult.Type.MISS ? null : block;
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        if (ownerId != null) compound.func_186854_a("Owner", ownerId);
        if (leftOwner) compound.func_74757_a("LeftOwner", true);
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        if (compound.func_186855_b("Owner")) this.ownerId = compound.func_186857_a("Owner");
        this.leftOwner = compound.func_74767_n("LeftOwner");
    }
}
