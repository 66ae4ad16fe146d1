// Stand-in for net.minecraft.entity.SpawnReason (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity;

/**
 * Minecraft has many more reasons, such as NATURAL.
 */
public enum SpawnReason {
    COMMAND,
    MOB_SUMMONED;
}
