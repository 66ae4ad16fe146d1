// Stand-in for net.minecraft.nbt.DoubleNBT (host-internal numeric tag; Minecraft 1.16.5 host API).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleNBT extends NumberNBT {
    private final double value;

    /**
     * Public here; the game keeps this constructor private behind a valueOf factory.
     */
    public DoubleNBT(double value) {
        this.value = value;
    }

    @Override
    public Number getNumber() {
        return value;
    }

    @Override
    public DoubleNBT func_74737_b() {
        return this;
    }

    @Override
    public byte getTypeId() {
        return 6;
    }

    @Override
    public void writeTo(DataOutput out) throws IOException {
        out.writeDouble(value);
    }

    @Override
    public String toString() {
        return value + "d";
    }
}
