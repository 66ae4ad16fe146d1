// Stand-in for net.minecraft.nbt.IntNBT (host-internal numeric tag; Minecraft 1.16.5 host API).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntNBT extends NumberNBT {
    private final int value;

    /**
     * Public in this stub; Minecraft's constructor is private, behind a caching valueOf factory.
     */
    public IntNBT(int value) {
        this.value = value;
    }

    @Override
    public Number getNumber() {
        return value;
    }

    @Override
    public IntNBT func_74737_b() {
        return this;
    }

    @Override
    public byte getTypeId() {
        return 3;
    }

    @Override
    public void writeTo(DataOutput out) throws IOException {
        out.writeInt(value);
    }

    @Override
    public String toString() {
        return value + "";
    }
}
