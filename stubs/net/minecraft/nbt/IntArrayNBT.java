// Stand-in for net.minecraft.nbt.IntArrayNBT (host-internal array tag; Minecraft 1.16.5 host API).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/**
 * Implements INBT directly; Minecraft's IntArrayNBT extends CollectionNBT<IntNBT>, so the element
 * list methods are missing here.
 */
public class IntArrayNBT implements INBT {
    private final int[] values;

    public IntArrayNBT(int[] values) {
        this.values = values;
    }

    /** Host-internal: the live array. */
    public int[] getValues() {
        return values;
    }

    @Override
    public IntArrayNBT func_74737_b() {
        return new IntArrayNBT(Arrays.copyOf(values, values.length));
    }

    @Override
    public byte getTypeId() {
        return 11;
    }

    @Override
    public void writeTo(DataOutput out) throws IOException {
        out.writeInt(values.length);
        for (int v : values) out.writeInt(v);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[I;");
        for (int i = 0; i < values.length; i++) {
            if (i > 0) sb.append(',');
            sb.append(values[i]).append("");
        }
        return sb.append(']').toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntArrayNBT && Arrays.equals(((IntArrayNBT) o).values, values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }
}
