// Stand-in for net.minecraft.nbt.LongArrayNBT (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/**
 * Implements INBT directly; Minecraft's LongArrayNBT extends CollectionNBT<LongNBT>, so the
 * element list methods are missing here.
 */
public class LongArrayNBT implements net.minecraft.nbt.INBT {
    private final long[] values;

    public LongArrayNBT(long[] values) {
        this.values = values;
    }

    /** Host-internal: the live array. */
    public long[] getValues() {
        return values;
    }

    @Override
    public LongArrayNBT func_74737_b() {
        return new LongArrayNBT(Arrays.copyOf(values, values.length));
    }

    @Override
    public byte getTypeId() {
        return 12;
    }

    @Override
    public void writeTo(DataOutput out) throws IOException {
        out.writeInt(values.length);
        for (long v : values) out.writeLong(v);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[L;");
        for (int i = 0; i < values.length; i++) {
            if (i > 0) sb.append(',');
            sb.append(values[i]).append("L");
        }
        return sb.append(']').toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LongArrayNBT && Arrays.equals(((LongArrayNBT) o).values, values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }
}
