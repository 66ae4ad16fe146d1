// Stand-in for com.mojang.brigadier.suggestion.Suggestions (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The offered completions, in the order they were suggested. */
public class Suggestions {
    private final List<String> list;

    public Suggestions(List<String> list) {
        // Unsorted plain texts; Brigadier sorts them, ignoring case.
        this.list = Collections.unmodifiableList(new ArrayList<>(list));
    }

    /** Host-internal: the suggested texts. */
    public List<String> getList() {
        return list;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public String toString() {
        return "Suggestions" + list;
    }
}
