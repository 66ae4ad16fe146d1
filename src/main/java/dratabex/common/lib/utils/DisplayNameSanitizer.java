package dratabex.common.lib.utils;

import java.util.regex.Pattern;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

/**
 * Stateless string-pattern helpers for detecting broken item display names.
 * <p>
 * Patterns covered (see {@link #looksLikeClassNameLeak(String)}):
 * <ol>
 *   <li>{@code @hex} terminator — Java Object.toString() leaks like
 *       {@code foo.Bar@7a3b1c} or just {@code @1a2b}.</li>
 *   <li>Fully-qualified class name containing one of the reserved
 *       namespaces: {@code dratabex}, {@code minecraft}, {@code net},
 *       {@code java}, {@code com}, {@code org}, {@code forge},
 *       {@code mojang}.</li>
 *   <li>Class-like prefixes: {@code class ...}.</li>
 *   <li>Array-of-class marker: {@code [L...;}.</li>
 * </ol>
 * Unresolved language keys such as {@code item.dratabex.x.y} are detected
 * separately by {@link #looksLikeUnresolvedLangKey(String)}.
 */
public final class DisplayNameSanitizer {

    private DisplayNameSanitizer() {
        // utility class — no instances
    }

    /** {@code foo.Bar@7a3b1c} or {@code @1a2b} or {@code [LX;@12ab} etc. */
    private static final Pattern HASHCODE_LEAK =
            Pattern.compile(".*@[0-9a-fA-F]{4,}\\s*$");

    /**
     * Fully-qualified class name leaks. Matches names where one of the
     * reserved namespaces is followed by a dot, optionally preceded by any
     * dotted prefix.
     */
    private static final Pattern FQCN =
            Pattern.compile("^(?:.*\\.)?(dratabex|minecraft|net|java|com|org|forge|mojang)\\..+$");

    /** {@code class com.foo.Bar} or {@code class Baz} */
    private static final Pattern CLASS_PREFIX =
            Pattern.compile("^class\\s+\\w.*$");

    /** {@code [Lthaumaturgy.foo.Bar;} (array-of-class marker) */
    private static final Pattern ARRAY_CLASS =
            Pattern.compile("^\\[L.*;$");

    /**
     * Matches unresolved-lang-key shapes: a known key prefix followed by at
     * least two further dot-separated segments.
     */
    private static final Pattern UNRESOLVED_LANG_KEY =
            Pattern.compile("\\b(item|block|entity|tile|enchantment|effect)\\.[a-z0-9_]+(?:\\.[a-z0-9_]+)+");

    /**
     * @return {@code true} if {@code name} matches any of the known
     * class-name-leak patterns. Null or empty strings return {@code true}
     * so callers treat missing data as a leak.
     */
    public static boolean looksLikeClassNameLeak(String name) {
        if (name == null) return true;
        String trimmed = name.trim();
        if (trimmed.isEmpty()) return true;
        // Checked first, so any name ending in "@" plus four or more hex digits counts as a leak
        // even when another pattern would also match.
        if (HASHCODE_LEAK.matcher(trimmed).matches()) return true;
        // Any dotted prefix before a reserved namespace still matches, so "a.b.net.X" is a leak
        // while a plain "net" with no following dot is not.
        if (FQCN.matcher(trimmed).matches()) return true;
        if (CLASS_PREFIX.matcher(trimmed).matches()) return true;
        if (ARRAY_CLASS.matcher(trimmed).matches()) return true;
        return false;
    }

    /**
     * @return {@code true} if {@code name} looks like an unresolved
     * language-file key. Returns {@code false} for null inputs.
     */
    public static boolean looksLikeUnresolvedLangKey(String name) {
        if (name == null) return false;
        // Uses find, not matches, so a key shape anywhere inside a longer name is enough; "Broken
        // item.dratabex.wand" counts, but "item.wand" alone does not, as two segments after the
        // prefix are required.
        return UNRESOLVED_LANG_KEY.matcher(name.trim()).find();
    }

    /**
     * Convenience aggregate for callers that want a single boolean gate.
     */
    public static boolean isUnacceptable(String name) {
        // Null and blank input always come out unacceptable, because the class-name check treats
        // them as leaks.
        return looksLikeClassNameLeak(name) || looksLikeUnresolvedLangKey(name);
    }

    /**
     * Turn a registry path into a title-cased display string. Handles
     * underscores and path separators (nested registries like
     * {@code custom/foo_bar} become {@code Custom Foo Bar}).
     *
     * A missing item, registry name or path returns {@code "Unknown Item"}
     * so callers never see an empty string from the registry fallback.
     */
    public static String fallbackFromRegistry(Item item) {
        if (item == null) return "Unknown Item";
        ResourceLocation rl = item.getRegistryName();
        if (rl == null) return "Unknown Item";
        return fallbackFromRegistry(rl);
    }

    /**
     * Same as {@link #fallbackFromRegistry(Item)} but takes a {@link ResourceLocation}
     * directly.
     */
    public static String fallbackFromRegistry(ResourceLocation rl) {
        if (rl == null) return "Unknown Item";
        String path = rl.func_110623_a();
        // An empty path would otherwise produce an empty display string.
        if (path.isEmpty()) return "Unknown Item";
        StringBuilder sb = new StringBuilder(path.length());
        boolean nextUpper = true;
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            // Each separator becomes exactly one space, so "a__b" gives "A  B" with two spaces and
            // a leading "_" gives a leading space.
            if (c == '_' || c == '/') {
                sb.append(' ');
                nextUpper = true;
            } else if (nextUpper) {
                // Only the first character after a separator is upcased; later letters keep their
                // case, so "foo_BAR" becomes "Foo BAR".
                sb.append(Character.toUpperCase(c));
                nextUpper = false;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
