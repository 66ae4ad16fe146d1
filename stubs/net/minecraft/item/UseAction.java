// Stand-in for net.minecraft.item.UseAction (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item;

/** What holding right-click with an item looks like. */
public enum UseAction {
    /**
     * The host enum also has BLOCK (before BOW), SPEAR and CROSSBOW.
     */
    NONE,
    EAT,
    DRINK,
    BOW;
}
