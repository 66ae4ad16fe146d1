// Stand-in for net.minecraft.entity.ai.attributes.AttributeModifierMap (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.entity.EntityType;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;

/** The attributes a living entity type has, with their base values; built with MutableAttribute. */
public class AttributeModifierMap {
    private final Map<Attribute, Double> values;

    AttributeModifierMap(Map<Attribute, Double> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    /** Host-internal: true when the type has the attribute. */
    public boolean hasAttribute(Attribute attribute) {
        return values.containsKey(attribute);
    }

    /** Host-internal: the attributes and their base values. */
    public Map<Attribute, Double> getValues() {
        return values;
    }

    /** Host-internal: a fresh instance of each attribute at its base value. */
    public Map<Attribute, ModifiableAttributeInstance> createInstances(Consumer<ModifiableAttributeInstance> onChange) {
        Map<Attribute, ModifiableAttributeInstance> out = new LinkedHashMap<>();
        for (Map.Entry<Attribute, Double> e : values.entrySet()) {
            ModifiableAttributeInstance inst = new ModifiableAttributeInstance(e.getKey(), onChange);
            inst.func_111128_a(e.getValue());
            out.put(e.getKey(), inst);
        }
        return out;
    }

    /**
     * Host-internal: the map of a type: the one put through EntityAttributeCreationEvent, else the type's own vanilla
     * default, else null.
     */
    public static AttributeModifierMap forType(EntityType<?> type) {
        if (type == null) return null;
        AttributeModifierMap map = EntityAttributeCreationEvent.attributesFor(type);
        return map != null ? map : type.getDefaultAttributes();
    }

    public static class MutableAttribute {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public MutableAttribute() {
        }

        public MutableAttribute func_233815_a_(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        /**
         * The builder stays editable after this; Minecraft's throws UnsupportedOperationException
         * on later edits.
         */
        public AttributeModifierMap func_233813_a_() {
            return new AttributeModifierMap(values);
        }
    }
}
