// Stand-in for net.minecraft.client.resources.I18n (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Looks the key up in a table the host may fill, then in the LanguageMap; unknown keys format as themselves.
package net.minecraft.client.resources;

import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public class I18n {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    public static String func_135052_a(String key, Object... args) {
        String pattern = TRANSLATIONS.getOrDefault(key, net.minecraft.util.text.LanguageMap.func_74808_a().func_230503_a_(key));
        try {
            // Minecraft formats even without arguments; here the pattern stays as is.
            return args.length == 0 ? pattern : String.format(pattern, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + pattern;
        }
    }

    /** Host-internal: add translations (key -> pattern). */
    public static void addTranslations(Map<String, String> entries) {
        TRANSLATIONS.putAll(entries);
    }
}
