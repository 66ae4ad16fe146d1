// Stand-in for net.minecraft.entity.CreatureEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity;

import net.minecraft.world.World;

/** A mob that walks (the base of the walking goals). */
public abstract class CreatureEntity extends net.minecraft.entity.MobEntity {
    protected CreatureEntity(EntityType<? extends CreatureEntity> type, World world) {
        super(type, world);
    }
}
