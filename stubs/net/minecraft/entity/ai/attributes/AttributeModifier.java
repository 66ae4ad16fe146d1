// Stand-in for net.minecraft.entity.ai.attributes.AttributeModifier (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

import net.minecraft.nbt.CompoundNBT;

/** A change to an attribute's value, keyed by UUID: added, added as a multiple of the base, or multiplied in. */
public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public AttributeModifier(String name, double amount, Operation operation) {
        this(UUID.randomUUID(), name, amount, operation);
    }

    /** Host-internal. */
    public UUID getID() {
        return id;
    }

    /** Host-internal. */
    public String getName() {
        return name;
    }

    /** Host-internal. */
    public double getAmount() {
        return amount;
    }

    /** Host-internal. */
    public Operation getOperation() {
        return operation;
    }

    /** Host-internal. */
    public CompoundNBT write() {
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_74778_a("Name", name);
        nbt.putDouble("Amount", amount);
        nbt.func_74768_a("Operation", operation.ordinal());
        nbt.func_186854_a("UUID", id);
        return nbt;
    }

    /** Host-internal: the modifier saved by write, or null. */
    public static AttributeModifier read(CompoundNBT nbt) {
        if (!nbt.func_186855_b("UUID")) return null;
        int op = nbt.func_74762_e("Operation");
        if (op < 0 || op >= Operation.values().length) return null;
        return new AttributeModifier(nbt.func_186857_a("UUID"), nbt.func_74779_i("Name"), nbt.getDouble("Amount"), Operation.values()[op]);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof AttributeModifier && ((AttributeModifier) o).id.equals(id));
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "AttributeModifier{" + name + ", " + amount + ", " + operation + ", " + id + "}";
    }

    /**
     * The ordinal is saved as the id here; Minecraft's enum also has getId and byId.
     */
    public static enum Operation {
        ADDITION,
        MULTIPLY_BASE,
        MULTIPLY_TOTAL;
    }
}
