// Stand-in for net.minecraft.util.SoundCategory (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util;

/**
 * Minecraft has more categories in another order, so ordinals differ.
 */
public enum SoundCategory {
    AMBIENT("ambient"),
    BLOCKS("block"),
    HOSTILE("hostile"),
    NEUTRAL("neutral"),
    PLAYERS("player");

    private final String name;

    SoundCategory(String name) {
        this.name = name;
    }

    /** Host-internal: the category's name. */
    public String getCategoryName() {
        return name;
    }
}
