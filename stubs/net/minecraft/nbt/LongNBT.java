// Stand-in for net.minecraft.nbt.LongNBT (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class LongNBT extends net.minecraft.nbt.NumberNBT {
    private final long value;

    public LongNBT(long value) {
        this.value = value;
    }

    /**
     * Always builds a new tag; Minecraft's valueOf returns cached instances for small values.
     */
    public static LongNBT func_229698_a_(long value) {
        return new LongNBT(value);
    }

    @Override
    public Number getNumber() {
        return value;
    }

    @Override
    public LongNBT func_74737_b() {
        return this;
    }

    @Override
    public byte getTypeId() {
        return 4;
    }

    @Override
    public void writeTo(DataOutput out) throws IOException {
        out.writeLong(value);
    }

    @Override
    public String toString() {
        return value + "L";
    }
}
