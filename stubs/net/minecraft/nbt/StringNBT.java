// Stand-in for net.minecraft.nbt.StringNBT (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class StringNBT implements net.minecraft.nbt.INBT {
    private final String value;

    public StringNBT(String value) {
        if (value == null) throw new NullPointerException("StringNBT value");
        this.value = value;
    }

    public static StringNBT func_229705_a_(String value) {
        return new StringNBT(value);
    }

    @Override
    public StringNBT func_74737_b() {
        return this;
    }

    @Override
    public byte getTypeId() {
        return 8;
    }

    @Override
    public void writeTo(DataOutput out) throws IOException {
        out.writeUTF(value);
    }

    @Override
    public String asString() {
        return value;
    }

    /** Quoted, with quotes and backslashes escaped. */
    public static String quote(String s) {
        // Always uses double quotes; Minecraft's quoteAndEscape switches to single quotes when a
        // double quote is the first quote character in the text.
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\');
            sb.append(c);
        }
        return sb.append('"').toString();
    }

    @Override
    public String toString() {
        return quote(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringNBT && ((StringNBT) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
