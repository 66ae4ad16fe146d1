// Stand-in for net.minecraft.block.material.MaterialColor (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block.material;

/** A map colour: an index and an RGB value. */
public class MaterialColor {
    /** BLACK */
    public static final MaterialColor field_151646_E = new MaterialColor(29, 0x191919);
    /** OBSIDIAN */
    public static final MaterialColor field_151654_J = new MaterialColor(34, 0x815631);
    /** SAND */
    public static final MaterialColor field_151658_d = new MaterialColor(2, 0xF7E9A3);
    /** YELLOW */
    public static final MaterialColor field_151673_t = new MaterialColor(18, 0xE5E533);
    /** QUARTZ */
    public static final MaterialColor field_151677_p = new MaterialColor(14, 0xFFFCF5);
    /** PURPLE */
    public static final MaterialColor field_151678_z = new MaterialColor(24, 0x7F3FB2);

    /** Host-internal. */
    public final int colorIndex;
    /** Host-internal. */
    public final int colorValue;

    /** Host-internal. */
    public MaterialColor(int colorIndex, int colorValue) {
        this.colorIndex = colorIndex;
        this.colorValue = colorValue;
    }
}
