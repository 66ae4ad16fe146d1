// Stand-in for com.mojang.brigadier.suggestion.SuggestionsBuilder (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/** Collects suggestions for the text being typed from position start on. */
public class SuggestionsBuilder {
    private final String input;
    private final int start;
    private final List<String> result = new ArrayList<>();

    public SuggestionsBuilder(String input, int start) {
        this.input = input;
        this.start = start;
    }

    public String getInput() {
        return input;
    }

    public int getStart() {
        return start;
    }

    /** The partly typed word the suggestions complete. */
    public String getRemaining() {
        // Clamped, so a start past the end gives an empty text; Brigadier's builder throws on such
        // a start.
        return input.substring(Math.min(start, input.length()));
    }

    public SuggestionsBuilder suggest(String text) {
        if (!text.equals(getRemaining()) && !result.contains(text)) {
            result.add(text);
        }
        return this;
    }

    public Suggestions build() {
        return new Suggestions(result);
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(build());
    }
}
