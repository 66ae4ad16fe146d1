// Stand-in for net.minecraft.entity.MoverType (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity;

/**
 * Minecraft also has PLAYER, PISTON, SHULKER_BOX and SHULKER.
 */
public enum MoverType {
    SELF;
}
