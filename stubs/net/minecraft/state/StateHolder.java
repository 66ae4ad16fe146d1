// Stand-in for net.minecraft.state.StateHolder (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.state;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

/**
 * An immutable property -> value map of one owner (a block). All states of an owner are made up front by its
 * StateContainer, so {@code with} returns the shared instance for the new values.
 */
public abstract class StateHolder<O, S> {
    protected final O owner;
    private final Map<Property<?>, Comparable<?>> values;
    private Map<Map<Property<?>, Comparable<?>>, S> table;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    /** Set by the StateContainer once every state of the owner exists. */
    void setStateTable(Map<Map<Property<?>, Comparable<?>>, S> table) {
        this.table = table;
    }

    @SuppressWarnings("unchecked")
    private S self() {
        return (S) this;
    }

    /** get */
    public <T extends Comparable<T>> T func_177229_b(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        }
        return property.getValueClass().cast(value);
    }

    /** with: the state with the property set to the value. */
    public <T extends Comparable<T>, V extends T> S func_206870_a(Property<T> property, V value) {
        Comparable<?> current = values.get(property);
        if (current == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        }
        if (current.equals(value)) return self();
        if (!property.getAllowedValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner
                    + ", it is not an allowed value");
        }
        Map<Property<?>, Comparable<?>> key = new LinkedHashMap<>(values);
        key.put(property, value);
        S state = table == null ? null : table.get(key);
        if (state == null) throw new IllegalStateException("No state " + key + " for " + owner);
        return state;
    }

    /** cycle: the state with the property's next allowed value (wrapping). */
    public <T extends Comparable<T>> S func_235896_a_(Property<T> property) {
        return func_206870_a(property, property.next(func_177229_b(property)));
    }

    /** hasProperty */
    public boolean func_235901_b_(Property<?> property) {
        return values.containsKey(property);
    }

    /** getValues */
    public Map<Property<?>, Comparable<?>> func_206871_b() {
        return values;
    }

    /** Host-internal: same as func_206871_b. */
    public Map<Property<?>, Comparable<?>> getValues() {
        return values;
    }

    /** Host-internal. */
    public Collection<Property<?>> getProperties() {
        return values.keySet();
    }

    /** Host-internal: the block (or other owner) of this state. */
    public O getOwner() {
        return owner;
    }

    /**
     * Value equality here; the real class keeps Object's identity equals and hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != getClass()) return false;
        StateHolder<?, ?> other = (StateHolder<?, ?>) o;
        return owner == other.owner && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return 31 * System.identityHashCode(owner) + values.hashCode();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(owner));
        if (!values.isEmpty()) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet()) {
                Property p = e.getKey();
                j.add(p.getName() + "=" + p.getName((Comparable) e.getValue()));
            }
            sb.append(j);
        }
        return sb.toString();
    }
}
