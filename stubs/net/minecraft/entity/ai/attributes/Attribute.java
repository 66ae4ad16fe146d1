// Stand-in for net.minecraft.entity.ai.attributes.Attribute (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.ai.attributes;

/** A kind of entity value (max health, speed ...): a name, a default and the range its values are clamped to. */
public class Attribute extends net.minecraftforge.registries.ForgeRegistryEntry<net.minecraft.entity.ai.attributes.Attribute> {
    private final String attributeName;
    private final double defaultValue;
    private final double minValue;
    private final double maxValue;

    protected Attribute(String attributeName, double defaultValue) {
        this(attributeName, defaultValue, -Double.MAX_VALUE, Double.MAX_VALUE);
    }

    protected Attribute(String attributeName, double defaultValue, double minValue, double maxValue) {
        this.attributeName = attributeName;
        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /** Host-internal. */
    public double getDefaultValue() {
        return defaultValue;
    }

    /** Host-internal: the translation key. */
    public String getAttributeName() {
        return attributeName;
    }

    /** Host-internal: the value kept inside the attribute's range. */
    public double clampValue(double value) {
        // Minecraft clamps only in RangedAttribute; its plain Attribute returns the value
        // unchanged.
        if (Double.isNaN(value)) return minValue;
        return Math.max(minValue, Math.min(maxValue, value));
    }

    @Override
    public String toString() {
        return getRegistryName() != null ? getRegistryName().toString() : attributeName;
    }
}
