// Stand-in for net.minecraft.nbt.ByteArrayNBT (host-internal array tag; Minecraft 1.16.5 host API).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class ByteArrayNBT implements INBT {
    private final byte[] values;

    public ByteArrayNBT(byte[] values) {
        this.values = values;
    }

    /** Host-internal: the live array. */
    public byte[] getValues() {
        return values;
    }

    @Override
    public ByteArrayNBT func_74737_b() {
        return new ByteArrayNBT(Arrays.copyOf(values, values.length));
    }

    @Override
    public byte getTypeId() {
        return 7;
    }

    @Override
    public void writeTo(DataOutput out) throws IOException {
        out.writeInt(values.length);
        for (byte v : values) out.writeByte(v);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[B;");
        for (int i = 0; i < values.length; i++) {
            if (i > 0) sb.append(',');
            sb.append(values[i]).append("b");
        }
        return sb.append(']').toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteArrayNBT && Arrays.equals(((ByteArrayNBT) o).values, values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }
}
