// Stand-in for net.minecraft.state.StateContainer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

/** All states of one owner: every combination of its properties' values, the first one being the base state. */
public class StateContainer<O, S extends net.minecraft.state.StateHolder<O, S>> {
    private final O owner;
    private final Map<String, Property<?>> properties;
    private final List<S> validStates;

    StateContainer(O owner, Map<String, Property<?>> properties,
            BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
        this.owner = owner;
        // Insertion order kept; the real container sorts properties by name.
        this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(properties));
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> p : properties.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> v : p.getAllowedValues()) {
                    Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(combo);
                    m.put(p, v);
                    next.add(m);
                }
            }
            combos = next;
        }
        Map<Map<Property<?>, Comparable<?>>, S> table = new HashMap<>();
        List<S> states = new ArrayList<>();
        for (Map<Property<?>, Comparable<?>> combo : combos) {
            S state = factory.apply(owner, combo);
            table.put(combo, state);
            states.add(state);
        }
        for (S state : states) state.setStateTable(table);
        this.validStates = Collections.unmodifiableList(states);
    }

    /** getBaseState: every property at its first allowed value. */
    public S func_177621_b() {
        return validStates.get(0);
    }

    /** Host-internal: every state of the owner. */
    public List<S> getValidStates() {
        return validStates;
    }

    /** Host-internal. */
    public O getOwner() {
        return owner;
    }

    /** Host-internal. */
    public Collection<Property<?>> getProperties() {
        return properties.values();
    }

    /** Host-internal: the property of that name, or null. */
    public Property<?> getProperty(String name) {
        return properties.get(name);
    }

    public static class Builder<O, S extends net.minecraft.state.StateHolder<O, S>> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /** add */
        public StateContainer.Builder<O, S> func_206894_a(Property<?>... props) {
            for (Property<?> p : props) {
                // Only duplicate names are refused; the real builder also rejects invalid names
                // and properties with under two values.
                if (properties.containsKey(p.getName())) {
                    throw new IllegalArgumentException(owner + " has the property " + p.getName() + " twice");
                }
                properties.put(p.getName(), p);
            }
            return this;
        }

        /** Host-internal: builds the container, making each state with the factory. */
        public StateContainer<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
            return new StateContainer<>(owner, properties, factory);
        }
    }
}
