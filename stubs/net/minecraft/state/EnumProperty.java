// Stand-in for net.minecraft.state.EnumProperty (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.state;

import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;

import net.minecraft.util.IStringSerializable;

public class EnumProperty<T extends Enum<T>> extends net.minecraft.state.Property<T> {
    protected EnumProperty(String name, Class<T> valueClass, Collection<T> allowedValues) {
        super(name, valueClass, allowedValues);
    }

    /** Host-internal: a property over all constants of the enum. */
    public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> valueClass) {
        return new EnumProperty<>(name, valueClass, Arrays.asList(valueClass.getEnumConstants()));
    }

    @Override
    public String getName(T value) {
        if (value instanceof IStringSerializable) return ((IStringSerializable) value).func_176610_l();
        // Unlike the real class, non-IStringSerializable enums also work here.
        return value.name().toLowerCase(Locale.ROOT);
    }
}
