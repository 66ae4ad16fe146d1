// Stand-in for net.minecraft.nbt.NumberNBT (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.nbt;

/** A numeric tag; any number reads as any other numeric type. */
public abstract class NumberNBT implements net.minecraft.nbt.INBT {
    /** Host-internal: the boxed value. */
    public abstract Number getNumber();

    public long func_150291_c() {
        return getNumber().longValue();
    }

    public byte asByte() {
        return getNumber().byteValue();
    }

    public short asShort() {
        return getNumber().shortValue();
    }

    public int asInt() {
        return getNumber().intValue();
    }

    public float asFloat() {
        return getNumber().floatValue();
    }

    public double asDouble() {
        return getNumber().doubleValue();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((NumberNBT) o).getNumber().equals(getNumber());
    }

    @Override
    public int hashCode() {
        return getNumber().hashCode();
    }
}
