// Stand-in for net.minecraft.nbt.ShortNBT (host-internal numeric tag; Minecraft 1.16.5 host API).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ShortNBT extends NumberNBT {
    private final short value;

    /**
     * Public in this stub; Minecraft's constructor is private, behind a caching valueOf factory.
     */
    public ShortNBT(short value) {
        this.value = value;
    }

    @Override
    public Number getNumber() {
        return value;
    }

    @Override
    public ShortNBT func_74737_b() {
        return this;
    }

    @Override
    public byte getTypeId() {
        return 2;
    }

    @Override
    public void writeTo(DataOutput out) throws IOException {
        out.writeShort(value);
    }

    @Override
    public String toString() {
        return value + "s";
    }
}
