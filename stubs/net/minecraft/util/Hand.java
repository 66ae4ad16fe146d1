// Stand-in for net.minecraft.util.Hand (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util;

public enum Hand {
    MAIN_HAND,
    OFF_HAND;
}
