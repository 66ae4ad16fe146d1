// Stand-in for net.minecraft.nbt.INBT (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/**
 * One NBT value. Type ids: 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 7 byte[], 8 string,
 * 9 list, 10 compound, 11 int[], 12 long[] (99 in a lookup means "any number").
 */
public interface INBT {
    /** Deep copy. */
    INBT func_74737_b();

    /** Host-internal: the type id above. */
    byte getTypeId();

    /** Host-internal: writes the payload (no type byte, no name). */
    void writeTo(DataOutput out) throws IOException;

    /** Host-internal: the value as plain text (strings unquoted). */
    default String asString() {
        return toString();
    }
}
