// Stand-in for net.minecraft.world.Difficulty (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL,
    EASY,
    NORMAL,
    HARD;
}
