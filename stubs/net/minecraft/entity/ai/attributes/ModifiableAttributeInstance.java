// Stand-in for net.minecraft.entity.ai.attributes.ModifiableAttributeInstance (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.ai.attributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;

/**
 * One attribute of one entity: base value plus modifiers. Value = (base + additions) * (1 + sum of multiply-base)
 * * product of (1 + multiply-total), clamped to the attribute's range.
 */
public class ModifiableAttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Set<UUID> persistent = new HashSet<>();
    private final Consumer<ModifiableAttributeInstance> onChange;
    private double baseValue;

    public ModifiableAttributeInstance(Attribute attribute, Consumer<ModifiableAttributeInstance> onChange) {
        this.attribute = attribute;
        this.onChange = onChange;
        this.baseValue = attribute.getDefaultValue();
    }

    /** Host-internal. */
    public Attribute getAttribute() {
        return attribute;
    }

    /** Host-internal. */
    public double getBaseValue() {
        return baseValue;
    }

    public void func_111128_a(double value) {
        if (value != baseValue) {
            baseValue = value;
            changed();
        }
    }

    public AttributeModifier func_111127_a(UUID id) {
        return modifiers.get(id);
    }

    public void func_188479_b(UUID id) {
        if (modifiers.remove(id) != null) {
            persistent.remove(id);
            changed();
        }
    }

    public void func_233767_b_(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.getID())) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        modifiers.put(modifier.getID(), modifier);
        changed();
    }

    public void func_233769_c_(AttributeModifier modifier) {
        func_233767_b_(modifier);
        persistent.add(modifier.getID());
    }

    /** Host-internal: every modifier, in the order applied. */
    public Collection<AttributeModifier> getModifiers() {
        return Collections.unmodifiableList(new ArrayList<>(modifiers.values()));
    }

    /**
     * The game caches this value and recomputes it only after a change, while this stub recomputes
     * it on every call; the result is the same.
     */
    public double func_111126_e() {
        double value = baseValue;
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == AttributeModifier.Operation.ADDITION) value += m.getAmount();
        }
        double result = value;
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE) result += value * m.getAmount();
        }
        for (AttributeModifier m : modifiers.values()) {
            if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL) result *= 1.0D + m.getAmount();
        }
        return attribute.clampValue(result);
    }

    /** Host-internal: base value and persistent modifiers. */
    public CompoundNBT write() {
        CompoundNBT nbt = new CompoundNBT();
        nbt.func_74778_a("Name", String.valueOf(attribute.getRegistryName()));
        nbt.putDouble("Base", baseValue);
        ListNBT list = new ListNBT();
        for (AttributeModifier m : modifiers.values()) {
            if (persistent.contains(m.getID())) list.add(m.write());
        }
        if (!list.isEmpty()) nbt.func_218657_a("Modifiers", list);
        return nbt;
    }

    /** Host-internal: reads what write saved (the persistent modifiers replace the current ones). */
    public void read(CompoundNBT nbt) {
        baseValue = nbt.getDouble("Base");
        for (UUID id : new ArrayList<>(persistent)) {
            modifiers.remove(id);
        }
        persistent.clear();
        if (nbt.func_150297_b("Modifiers", 9)) {
            ListNBT list = nbt.func_150295_c("Modifiers", 10);
            for (int i = 0; i < list.size(); i++) {
                AttributeModifier m = AttributeModifier.read(list.func_150305_b(i));
                if (m != null) {
                    modifiers.put(m.getID(), m);
                    persistent.add(m.getID());
                }
            }
        }
        changed();
    }

    private void changed() {
        if (onChange != null) onChange.accept(this);
    }

    @Override
    public String toString() {
        return attribute + "=" + func_111126_e();
    }
}
