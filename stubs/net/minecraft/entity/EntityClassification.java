// Stand-in for net.minecraft.entity.EntityClassification (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity;

/**
 * Lacks most vanilla classifications and their spawn caps.
 */
public enum EntityClassification {
    MONSTER("monster"),
    CREATURE("creature"),
    MISC("misc");

    private final String name;

    EntityClassification(String name) {
        this.name = name;
    }

    public String func_220363_a() {
        return name;
    }
}
