// Stand-in for net.minecraft.world.LightType (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world;

public enum LightType {
    SKY,
    BLOCK;
}
