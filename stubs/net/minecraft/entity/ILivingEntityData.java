// Stand-in for net.minecraft.entity.ILivingEntityData (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity;

/** Data passed between the spawns of a group (onInitialSpawn). */
public interface ILivingEntityData {
}
