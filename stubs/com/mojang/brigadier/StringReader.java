// Stand-in for com.mojang.brigadier.StringReader (brigadier host API): a cursor over the typed command line.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Host-internal: the command line and a read position; argument types read their value from here. */
public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    public char read() {
        return string.charAt(cursor++);
    }

    public void skip() {
        cursor++;
    }

    public String getRemaining() {
        return string.substring(cursor);
    }

    /** Reads up to the next space (or the end). */
    public String readUnquotedWord() {
        int start = cursor;
        // Stops only at a space, so any other symbol stays in the word; Brigadier stops at any
        // character other than 0-9, A-Z, a-z, _, -, . and +.
        while (canRead() && peek() != ' ') {
            skip();
        }
        return string.substring(start, cursor);
    }

    /** A "quoted string" with \" and \\ escapes, or a plain word. */
    public String readString() throws CommandSyntaxException {
        if (!canRead()) return "";
        char q = peek();
        if (q != '"' && q != '\'') return readUnquotedWord();
        int start = cursor;
        skip();
        StringBuilder sb = new StringBuilder();
        boolean escaped = false;
        while (canRead()) {
            char c = read();
            if (escaped) {
                if (c != q && c != '\\') {
                    setCursor(cursor - 1);
                    throw new CommandSyntaxException("Invalid escape sequence '" + c + "' in quoted string", string, cursor);
                }
                sb.append(c);
                escaped = false;
            } else if (c == '\\') {
                escaped = true;
            } else if (c == q) {
                return sb.toString();
            } else {
                sb.append(c);
            }
        }
        // Reports an unclosed quote at the opening quote and moves back there; Brigadier reports
        // it at the end of the line, leaving the cursor there.
        setCursor(start);
        throw new CommandSyntaxException("Unclosed quoted string", string, start);
    }

    public int readInt() throws CommandSyntaxException {
        int start = cursor;
        String word = readNumberText();
        if (word.isEmpty()) throw new CommandSyntaxException("Expected integer", string, start);
        try {
            return Integer.parseInt(word);
        } catch (NumberFormatException e) {
            cursor = start;
            throw new CommandSyntaxException("Invalid integer '" + word + "'", string, start);
        }
    }

    public double readDouble() throws CommandSyntaxException {
        int start = cursor;
        String word = readNumberText();
        if (word.isEmpty()) throw new CommandSyntaxException("Expected double", string, start);
        try {
            return Double.parseDouble(word);
        } catch (NumberFormatException e) {
            cursor = start;
            throw new CommandSyntaxException("Invalid double '" + word + "'", string, start);
        }
    }

    private String readNumberText() {
        int start = cursor;
        while (canRead() && ((peek() >= '0' && peek() <= '9') || peek() == '.' || peek() == '-')) {
            skip();
        }
        return string.substring(start, cursor);
    }
}
