// Stand-in for net.minecraft.command.ISuggestionProvider (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.command;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public interface ISuggestionProvider {
    boolean func_197034_c(int level);

    /** Suggests each candidate that starts with the partly typed word (ignoring case). */
    static CompletableFuture<Suggestions> func_197005_b(Iterable<String> candidates, SuggestionsBuilder builder) {
        String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String s : candidates) {
            if (s.toLowerCase(Locale.ROOT).startsWith(typed)) {
                builder.suggest(s);
            }
        }
        return builder.buildFuture();
    }

    static CompletableFuture<Suggestions> func_197008_a(String[] candidates, SuggestionsBuilder builder) {
        return func_197005_b(Arrays.asList(candidates), builder);
    }
}
