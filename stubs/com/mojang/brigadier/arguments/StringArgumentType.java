// Stand-in for com.mojang.brigadier.arguments.StringArgumentType (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements com.mojang.brigadier.arguments.ArgumentType<String> {
    /** word: up to the next space; string: a word or a "quoted string"; greedy: the rest of the line. */
    private enum Kind { WORD, QUOTABLE, GREEDY }

    private final Kind kind;

    private StringArgumentType(Kind kind) {
        this.kind = kind;
    }

    public static StringArgumentType word() {
        return new StringArgumentType(Kind.WORD);
    }

    public static StringArgumentType string() {
        return new StringArgumentType(Kind.QUOTABLE);
    }

    public static StringArgumentType greedyString() {
        return new StringArgumentType(Kind.GREEDY);
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        switch (kind) {
            case GREEDY: {
                String rest = reader.getRemaining();
                reader.setCursor(reader.getString().length());
                return rest;
            }
            case WORD:
                // Ends only at a space, whereas Brigadier's word() also ends at characters not
                // allowed unquoted.
                return reader.readUnquotedWord();
            default:
                return reader.readString();
        }
    }

    @Override
    public String toString() {
        return "string(" + kind + ")";
    }
}
