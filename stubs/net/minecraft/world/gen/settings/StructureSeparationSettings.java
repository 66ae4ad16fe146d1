// Stand-in for net.minecraft.world.gen.settings.StructureSeparationSettings (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.settings;

/** Region size (spacing, in chunks), minimum gap between starts (separation) and the salt of the candidate pick. */
public class StructureSeparationSettings {
    private final int spacing;
    private final int separation;
    private final int salt;

    public StructureSeparationSettings(int spacing, int separation, int salt) {
        this.spacing = spacing;
        this.separation = separation;
        this.salt = salt;
    }

    public int getSpacing() {
        return spacing;
    }

    public int getSeparation() {
        return separation;
    }

    public int getSalt() {
        return salt;
    }
}
