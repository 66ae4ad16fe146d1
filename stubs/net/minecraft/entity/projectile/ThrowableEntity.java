// Stand-in for net.minecraft.entity.projectile.ThrowableEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/** A thrown object: each tick the first thing on its path gets onImpact, then it moves, slows (0.99, 0.8 in water) and falls by getGravityVelocity. */
public abstract class ThrowableEntity extends net.minecraft.entity.projectile.ProjectileEntity {
    protected ThrowableEntity(EntityType<? extends ThrowableEntity> type, World world) {
        super(type, world);
    }

    protected ThrowableEntity(EntityType<? extends ThrowableEntity> type, double x, double y, double z, World world) {
        this(type, world);
        this.func_70107_b(x, y, z);
    }

    protected ThrowableEntity(EntityType<? extends ThrowableEntity> type, LivingEntity thrower, World world) {
        this(type, thrower.func_226277_ct_(), thrower.func_226280_cw_() - 0.1D, thrower.func_226281_cx_(), world);
        this.setShooter(thrower);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Hits are traced only on the server here; the game traces them and calls onImpact on both
        // sides.
        if (!field_70170_p.field_72995_K) {
            RayTraceResult hit = findHit();
            if (hit != null) func_70227_a(hit);
            if (isRemoved()) return;
        }
        Vector3d m = func_213322_ci();
        func_70107_b(func_226277_ct_() + m.field_72450_a, func_226278_cu_() + m.field_72448_b, func_226281_cx_() + m.field_72449_c);
        double drag = func_70090_H() ? 0.8D : 0.99D;
        m = m.func_186678_a(drag);
        if (!hasNoGravity()) m = m.func_72441_c(0.0D, -func_70185_h(), 0.0D);
        func_213317_d(m);
    }

    protected float func_70185_h() {
        return 0.03F;
    }
}
