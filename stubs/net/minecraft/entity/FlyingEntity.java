// Stand-in for net.minecraft.entity.FlyingEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity;

import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/** A mob that flies: no gravity in travel and no fall damage. */
public abstract class FlyingEntity extends net.minecraft.entity.MobEntity {
    protected FlyingEntity(EntityType<? extends FlyingEntity> type, World world) {
        super(type, world);
    }

    @Override
    public boolean func_225503_b_(float distance, float damageMultiplier) {
        return false;
    }

    @Override
    public void func_213352_e(Vector3d travelVector) {
        // Unlike vanilla, lava and ground slipperiness are ignored.
        float friction = func_70090_H() ? 0.8F : 0.91F;
        func_213309_a(0.02F, travelVector);
        func_213315_a(MoverType.SELF, func_213322_ci());
        func_213317_d(func_213322_ci().func_186678_a(friction));
    }
}
