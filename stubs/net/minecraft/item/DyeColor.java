// Stand-in for net.minecraft.item.DyeColor (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item;

/** The sixteen dye colours, each with its RGB colour. */
public enum DyeColor {
    WHITE("white", 0xF9FFFE),
    ORANGE("orange", 0xF9801D),
    MAGENTA("magenta", 0xC74EBD),
    LIGHT_BLUE("light_blue", 0x3AB3DA),
    YELLOW("yellow", 0xFED83D),
    LIME("lime", 0x80C71F),
    PINK("pink", 0xF38BAA),
    GRAY("gray", 0x474F52),
    LIGHT_GRAY("light_gray", 0x9D9D97),
    CYAN("cyan", 0x169C9C),
    PURPLE("purple", 0x8932B8),
    BLUE("blue", 0x3C44AA),
    BROWN("brown", 0x835432),
    GREEN("green", 0x5E7C16),
    RED("red", 0xB02E26),
    BLACK("black", 0x1D1D21);

    private final String name;
    private final int rgb;

    DyeColor(String name, int rgb) {
        this.name = name;
        this.rgb = rgb;
    }

    /** Red, green, blue in 0..1. */
    public float[] func_193349_f() {
        // This builds a new array on each call, while vanilla returns one stored array.
        return new float[] {(rgb >> 16 & 255) / 255.0F, (rgb >> 8 & 255) / 255.0F, (rgb & 255) / 255.0F};
    }

    /** Host-internal: the colour's name. */
    public String getColorName() {
        return name;
    }
}
