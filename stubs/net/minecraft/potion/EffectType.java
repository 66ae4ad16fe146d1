// Stand-in for net.minecraft.potion.EffectType (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.potion;

public enum EffectType {
    BENEFICIAL,
    HARMFUL,
    NEUTRAL;
}
