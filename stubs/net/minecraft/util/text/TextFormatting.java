// Stand-in for net.minecraft.util.text.TextFormatting (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.text;

/** Formatting codes; toString gives the section-sign code the mod concatenates into strings. */
public enum TextFormatting {
    /**
     * Subset; the game's enum also has BLACK and RESET.
     */
    DARK_RED('4'),
    DARK_PURPLE('5'),
    GOLD('6'),
    GRAY('7'),
    DARK_GRAY('8'),
    GREEN('a'),
    AQUA('b'),
    RED('c'),
    LIGHT_PURPLE('d'),
    YELLOW('e'),
    WHITE('f'),
    BOLD('l'),
    UNDERLINE('n'),
    ITALIC('o');

    private final char code;

    TextFormatting(char code) {
        this.code = code;
    }

    /** Host-internal: removes every section-sign code from a string. */
    public static String stripCodes(String text) {
        return text == null ? null : text.replaceAll("\u00a7.", "");
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
