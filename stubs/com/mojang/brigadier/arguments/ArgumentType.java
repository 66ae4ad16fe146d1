// Stand-in for com.mojang.brigadier.arguments.ArgumentType (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Reads one argument's value from the command line. */
public interface ArgumentType<T> {
    /**
     * Brigadier's listSuggestions and getExamples defaults are absent here.
     */
    T parse(StringReader reader) throws CommandSyntaxException;
}
