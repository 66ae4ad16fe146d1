// Stand-in for net.minecraft.util.text.LanguageMap (Minecraft 1.16.5 host API): the en_us table, filled from the
// namespaces' assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft.util.text;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class LanguageMap {
    private static final LanguageMap INSTANCE = new LanguageMap();
    private final Map<String, String> entries = new ConcurrentHashMap<>();

    public static LanguageMap func_74808_a() {
        return INSTANCE;
    }

    /** getOrDefault: the translation, or the key itself when there is none. */
    public String func_230503_a_(String key) {
        return entries.getOrDefault(key, key);
    }

    /** has */
    public boolean func_230506_b_(String key) {
        return entries.containsKey(key);
    }

    /** Host-internal: adds or replaces translations, as a resource pack over the mod's file would. */
    public static void add(Map<String, String> translations) {
        INSTANCE.entries.putAll(translations);
    }

    /** Host-internal: adds assets/<namespace>/lang/en_us.json, if the class path has it; the number of entries read. */
    public static int loadNamespace(String namespace) throws IOException {
        try (InputStream in = LanguageMap.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return 0;
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) INSTANCE.entries.put(e.getKey(), e.getValue().getAsString());
                return json.size();
            }
        }
    }
}
