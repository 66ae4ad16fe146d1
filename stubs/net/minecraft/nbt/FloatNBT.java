// Stand-in for net.minecraft.nbt.FloatNBT (host-internal numeric tag; Minecraft 1.16.5 host API).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatNBT extends NumberNBT {
    private final float value;

    /**
     * Public here; the game keeps this constructor private behind a valueOf factory.
     */
    public FloatNBT(float value) {
        this.value = value;
    }

    @Override
    public Number getNumber() {
        return value;
    }

    @Override
    public FloatNBT func_74737_b() {
        return this;
    }

    @Override
    public byte getTypeId() {
        return 5;
    }

    @Override
    public void writeTo(DataOutput out) throws IOException {
        out.writeFloat(value);
    }

    @Override
    public String toString() {
        return value + "f";
    }
}
