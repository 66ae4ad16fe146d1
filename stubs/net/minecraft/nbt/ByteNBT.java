// Stand-in for net.minecraft.nbt.ByteNBT (host-internal numeric tag; Minecraft 1.16.5 host API).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteNBT extends NumberNBT {
    private final byte value;

    /**
     * Public here; the game keeps this constructor private behind a cached valueOf factory.
     */
    public ByteNBT(byte value) {
        this.value = value;
    }

    @Override
    public Number getNumber() {
        return value;
    }

    @Override
    public ByteNBT func_74737_b() {
        return this;
    }

    @Override
    public byte getTypeId() {
        return 1;
    }

    @Override
    public void writeTo(DataOutput out) throws IOException {
        out.writeByte(value);
    }

    @Override
    public String toString() {
        return value + "b";
    }
}
