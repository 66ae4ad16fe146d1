// Stand-in for net.minecraft.entity.projectile.DamagingProjectileEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/** A self-propelled projectile (fireballs): its acceleration is added to its motion each tick, without gravity. */
public abstract class DamagingProjectileEntity extends net.minecraft.entity.projectile.ProjectileEntity {
    public double accelerationX;
    public double accelerationY;
    public double accelerationZ;

    protected DamagingProjectileEntity(EntityType<? extends DamagingProjectileEntity> type, World world) {
        super(type, world);
    }

    protected DamagingProjectileEntity(EntityType<? extends DamagingProjectileEntity> type, LivingEntity shooter, double accelX, double accelY, double accelZ, World world) {
        this(type, world);
        this.func_70012_b(shooter.func_226277_ct_(), shooter.func_226278_cu_(), shooter.func_226281_cx_(), shooter.field_70177_z, shooter.field_70125_A);
        this.setShooter(shooter);
        double len = Math.sqrt(accelX * accelX + accelY * accelY + accelZ * accelZ);
        if (len != 0.0D) {
            this.accelerationX = accelX / len * 0.1D;
            this.accelerationY = accelY / len * 0.1D;
            this.accelerationZ = accelZ / len * 0.1D;
        }
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (!field_70170_p.field_72995_K) {
            RayTraceResult hit = findHit();
            if (hit != null) func_70227_a(hit);
            if (isRemoved()) return;
        }
        Vector3d m = func_213322_ci();
        func_70107_b(func_226277_ct_() + m.field_72450_a, func_226278_cu_() + m.field_72448_b, func_226281_cx_() + m.field_72449_c);
        float drag = func_70090_H() ? 0.8F : 0.95F;
        func_213317_d(m.func_72441_c(accelerationX, accelerationY, accelerationZ).func_186678_a(drag));
        // This stub removes the projectile once it is older than 1200 ticks. The game's projectile
        // has no such age limit; it is removed when its shooter is gone or its block position is
        // not loaded, and this stub checks neither.
        if (field_70173_aa > 1200) func_70106_y();
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        super.func_213281_b(compound);
        compound.putDouble("PowerX", accelerationX);
        compound.putDouble("PowerY", accelerationY);
        compound.putDouble("PowerZ", accelerationZ);
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        super.func_70037_a(compound);
        this.accelerationX = compound.getDouble("PowerX");
        this.accelerationY = compound.getDouble("PowerY");
        this.accelerationZ = compound.getDouble("PowerZ");
    }
}
