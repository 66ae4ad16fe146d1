// Stand-in for net.minecraft.state.Property (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/** A named block state property with its ordered list of allowed values. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> valueClass;
    private final List<T> allowedValues;

    protected Property(String name, Class<T> valueClass, Collection<T> allowedValues) {
        this.name = name;
        this.valueClass = valueClass;
        this.allowedValues = Collections.unmodifiableList(new ArrayList<>(allowedValues));
    }

    /** Host-internal: the property's name, e.g. "facing". */
    public String getName() {
        return name;
    }

    /** Host-internal: the allowed values in order; the first one is the base state's value. */
    public Collection<T> getAllowedValues() {
        return allowedValues;
    }

    /** Host-internal. */
    public Class<T> getValueClass() {
        return valueClass;
    }

    /** Host-internal: the saved name of a value. */
    public abstract String getName(T value);

    /** Host-internal: the value whose saved name is given, if allowed. */
    public Optional<T> parseValue(String value) {
        for (T v : allowedValues) {
            if (getName(v).equals(value)) return Optional.of(v);
        }
        return Optional.empty();
    }

    /** Host-internal: the value after the given one, wrapping around. */
    T next(T value) {
        int i = allowedValues.indexOf(value);
        return allowedValues.get((i + 1) % allowedValues.size());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Property)) return false;
        Property<?> p = (Property<?>) o;
        return getClass() == p.getClass() && name.equals(p.name) && allowedValues.equals(p.allowedValues);
    }

    @Override
    public int hashCode() {
        return 31 * name.hashCode() + allowedValues.hashCode();
    }

    @Override
    public String toString() {
        return name + allowedValues;
    }
}
