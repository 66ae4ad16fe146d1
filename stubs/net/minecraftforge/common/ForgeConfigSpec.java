// Stand-in for net.minecraftforge.common.ForgeConfigSpec (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.common;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;

/**
 * A config layout: values defined in order under dotted section paths, held in memory. load/save read and write a
 * TOML-like file: {@code [section]} headers, {@code #} comment lines and {@code key = value} lines.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private Path file;
    private boolean loaded;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = Collections.unmodifiableList(new ArrayList<>(values));
        for (ConfigValue<?> v : this.values) v.spec = this;
    }

    /** Host-internal: the values in definition order. */
    public List<ConfigValue<?>> getValues() {
        return values;
    }

    /** Host-internal: the value under a dotted path such as {@code biomes.corruption_biome_weight}, or null. */
    public ConfigValue<?> getValue(String dottedPath) {
        for (ConfigValue<?> v : values) {
            if (String.join(".", v.path).equals(dottedPath)) return v;
        }
        return null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Host-internal: reads the file; missing, unreadable or out-of-range entries take their defaults, and the file is
     * (re)written when it was missing or anything had to be corrected.
     */
    public synchronized void load(Path path) {
        this.file = path;
        boolean rewrite = !Files.exists(path);
        Map<String, String> raw = rewrite ? new HashMap<>() : read(path);
        for (ConfigValue<?> v : values) {
            String text = raw.get(String.join(".", v.path));
            if (text == null) {
                v.value = null;
                rewrite = true;
            } else if (!v.parseAndSet(text)) {
                rewrite = true;
            }
        }
        loaded = true;
        if (rewrite) save(path);
    }

    /** Host-internal: writes every value to the file last loaded. */
    public synchronized void save() {
        if (file != null) save(file);
    }

    /** Host-internal: writes every value, grouped by section, with its comment. */
    public synchronized void save(Path path) {
        this.file = path;
        Map<String, List<ConfigValue<?>>> sections = new LinkedHashMap<>();
        for (ConfigValue<?> v : values) {
            String section = String.join(".", v.path.subList(0, v.path.size() - 1));
            sections.computeIfAbsent(section, k -> new ArrayList<>()).add(v);
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, List<ConfigValue<?>>> e : sections.entrySet()) {
            String indent = e.getKey().isEmpty() ? "" : "\t";
            if (!e.getKey().isEmpty()) sb.append('[').append(e.getKey()).append("]\n");
            for (ConfigValue<?> v : e.getValue()) {
                for (String line : v.comment) sb.append(indent).append('#').append(line).append('\n');
                if (v instanceof IntValue) {
                    IntValue iv = (IntValue) v;
                    sb.append(indent).append("#Range: ").append(iv.min).append(" ~ ").append(iv.max).append('\n');
                }
                sb.append(indent).append(v.path.get(v.path.size() - 1)).append(" = ").append(format(v.get())).append('\n');
            }
            sb.append('\n');
        }
        try {
            if (path.getParent() != null) Files.createDirectories(path.getParent());
            Files.write(path, sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("Could not write config " + path, e);
        }
    }

    private static Map<String, String> read(Path path) {
        Map<String, String> out = new HashMap<>();
        List<String> lines;
        try {
            lines = Files.readAllLines(path, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return out;
        }
        String section = "";
        for (String line : lines) {
            String s = line.trim();
            if (s.isEmpty() || s.startsWith("#")) continue;
            if (s.startsWith("[") && s.endsWith("]")) {
                section = s.substring(1, s.length() - 1).trim();
                continue;
            }
            int eq = s.indexOf('=');
            if (eq <= 0) continue;
            String key = s.substring(0, eq).trim();
            // The whole rest of the line is the value, so a trailing comment or an array is not
            // read the way Forge's TOML reader would read it.
            String val = s.substring(eq + 1).trim();
            out.put(section.isEmpty() ? key : section + "." + key, val);
        }
        return out;
    }

    private static String format(Object value) {
        if (value instanceof String) {
            return "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        }
        return String.valueOf(value);
    }

    private static String unquote(String text) {
        if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            return text.substring(1, text.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\");
        }
        return text;
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String[] pendingComment = new String[0];

        public Builder() {
        }

        /** The comment goes on the next value defined. */
        public Builder comment(String... comment) {
            pendingComment = comment;
            return this;
        }

        public Builder push(String path) {
            currentPath.addAll(Arrays.asList(path.split("\\.")));
            return this;
        }

        public Builder push(List<String> path) {
            currentPath.addAll(path);
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > currentPath.size()) throw new IllegalArgumentException("Attempted to pop " + count + " elements when we only had: " + currentPath);
            for (int i = 0; i < count; i++) currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value, String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.addAll(Arrays.asList(name.split("\\.")));
            value.path = Collections.unmodifiableList(path);
            value.comment = pendingComment;
            pendingComment = new String[0];
            values.add(value);
            return value;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(new ConfigValue<>(defaultValue, o -> o != null && defaultValue.getClass().isInstance(o)), path);
        }

        public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) {
            return add(new ConfigValue<>(defaultValue, validator), path);
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(defaultValue), path);
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(defaultValue, min, max), path);
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T o = consumer.apply(this);
            return Pair.of(o, this.build());
        }

        public ForgeConfigSpec build() {
            if (!currentPath.isEmpty()) throw new IllegalStateException("Unbalanced push/pop in config: " + currentPath);
            return new ForgeConfigSpec(values);
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        List<String> path = Collections.emptyList();
        String[] comment = new String[0];
        ForgeConfigSpec spec;
        final T defaultValue;
        final Predicate<Object> validator;
        T value;

        ConfigValue(T defaultValue, Predicate<Object> validator) {
            this.defaultValue = defaultValue;
            this.validator = validator;
        }

        public List<String> getPath() {
            return path;
        }

        /** The loaded value, or the default before the config is loaded. */
        @Override
        public T get() {
            return value != null ? value : defaultValue;
        }

        public T getDefault() {
            return defaultValue;
        }

        public void set(T newValue) {
            // Forge's set stores the value without running the validator; this stub throws
            // IllegalArgumentException on any value the validator rejects.
            if (!validator.test(newValue)) throw new IllegalArgumentException("Invalid value " + newValue + " for " + path);
            this.value = newValue;
        }

        /** Writes the whole spec back to its file. */
        public void save() {
            if (spec != null) spec.save();
        }

        /** Parses file text; an unusable value falls back to the default and reports false. */
        @SuppressWarnings("unchecked")
        boolean parseAndSet(String text) {
            Object parsed = parse(text);
            if (parsed != null && validator.test(parsed)) {
                value = (T) parsed;
                return true;
            }
            // An out-of-range number falls back to the default here, where Forge's correction
            // clamps it to the nearer bound of the range.
            value = null;
            return false;
        }

        /**
         * Only boolean, int, long, double and string defaults are parsed; any other type gives
         * null and keeps its default, while Forge's config also loads lists and enums.
         */
        Object parse(String text) {
            String t = unquote(text.trim());
            try {
                if (defaultValue instanceof Boolean) {
                    if (t.equalsIgnoreCase("true") || t.equalsIgnoreCase("false")) return Boolean.valueOf(t.toLowerCase(java.util.Locale.ROOT));
                    return null;
                }
                if (defaultValue instanceof Integer) return Integer.valueOf(t);
                if (defaultValue instanceof Long) return Long.valueOf(t);
                if (defaultValue instanceof Double) return Double.valueOf(t);
                if (defaultValue instanceof String) return t;
            } catch (NumberFormatException e) {
                return null;
            }
            return null;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) {
            super(defaultValue, o -> o instanceof Boolean);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        final int min;
        final int max;

        IntValue(int defaultValue, int min, int max) {
            super(defaultValue, o -> o instanceof Integer && (Integer) o >= min && (Integer) o <= max);
            this.min = min;
            this.max = max;
        }
    }
}
