// Stand-in for net.minecraft.item.Rarity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item;

/**
 * Carries no text colour, unlike Minecraft.
 */
public enum Rarity {
    COMMON,
    UNCOMMON,
    RARE,
    EPIC;
}
