// Stand-in for net.minecraft.entity.projectile.AbstractFireballEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

/** A fireball (carries an item only for its looks). */
public abstract class AbstractFireballEntity extends net.minecraft.entity.projectile.DamagingProjectileEntity {
    /**
     * Unlike the real class, this stub holds and saves no item.
     */
    protected AbstractFireballEntity(EntityType<? extends AbstractFireballEntity> type, World world) {
        super(type, world);
    }

    protected AbstractFireballEntity(EntityType<? extends AbstractFireballEntity> type, LivingEntity shooter, double accelX, double accelY, double accelZ, World world) {
        super(type, shooter, accelX, accelY, accelZ, world);
    }
}
