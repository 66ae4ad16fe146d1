// Stand-in for com.mojang.brigadier.exceptions.CommandSyntaxException (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package com.mojang.brigadier.exceptions;

/** A command line that could not be parsed or run; the message says why (and where, when known). */
public class CommandSyntaxException extends Exception {
    private final String rawMessage;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) {
        this(message, null, -1);
    }

    /**
     * Takes a plain message; Brigadier's constructors take an exception type and a Message.
     */
    public CommandSyntaxException(String message, String input, int cursor) {
        super(message, null, false, false);
        this.rawMessage = message;
        this.input = input;
        this.cursor = cursor;
    }

    /** The message alone, without the position. */
    public String getRawMessage() {
        return rawMessage;
    }

    public String getInput() {
        return input;
    }

    public int getCursor() {
        return cursor;
    }

    @Override
    public String getMessage() {
        if (input == null || cursor < 0) return rawMessage;
        int c = Math.min(cursor, input.length());
        int from = Math.max(0, c - 10);
        return rawMessage + " at position " + c + ": " + (from > 0 ? "..." : "") + input.substring(from, c) + "<--[HERE]";
    }
}
