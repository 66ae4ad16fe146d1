// Stand-in for net.minecraftforge.registries.ForgeRegistry (Forge host API): an ordered id -> entry map behind each ForgeRegistries field.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final Class<?> superType;
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keyOf = new IdentityHashMap<>();

    public ForgeRegistry(ResourceLocation name, Class<?> superType, ResourceLocation defaultKey) {
        this.name = name;
        this.superType = superType;
        this.defaultKey = defaultKey;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return name;
    }

    /** The class every entry of this registry is an instance of (Block, Item, EntityType ...). */
    public Class<?> getRegistrySuperType() {
        return superType;
    }

    @Override
    public synchronized void register(V value) {
        if (value == null) throw new NullPointerException("Can't register null object in " + name);
        if (!(value instanceof IForgeRegistryEntry)) {
            throw new IllegalArgumentException("Not a registry entry: " + value);
        }
        ResourceLocation key = ((IForgeRegistryEntry<?>) value).getRegistryName();
        if (key == null) throw new NullPointerException("Can't use a null-name for the registry, object " + value);
        // A second entry under a name that is already taken silently replaces the old one here,
        // while Forge's registry throws on a name registered twice unless that registry allows
        // overrides.
        V old = byKey.put(key, value);
        if (old != null && old != value) keyOf.remove(old);
        keyOf.put(value, key);
    }

    @Override
    @SafeVarargs
    public final void registerAll(V... values) {
        for (V v : values) register(v);
    }

    @Override
    public synchronized boolean containsKey(ResourceLocation key) {
        return byKey.containsKey(key);
    }

    @Override
    public synchronized boolean containsValue(V value) {
        return keyOf.containsKey(value);
    }

    @Override
    public synchronized boolean isEmpty() {
        return byKey.isEmpty();
    }

    @Override
    public synchronized V getValue(ResourceLocation key) {
        V v = key == null ? null : byKey.get(key);
        if (v == null && defaultKey != null) v = byKey.get(defaultKey);
        return v;
    }

    @Override
    public synchronized ResourceLocation getKey(V value) {
        return keyOf.get(value);
    }

    @Override
    public synchronized Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(new java.util.LinkedHashSet<>(byKey.keySet()));
    }

    @Override
    public synchronized Collection<V> getValues() {
        return Collections.unmodifiableList(new java.util.ArrayList<>(byKey.values()));
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }

    /** Host-internal: number of entries. */
    public synchronized int size() {
        return byKey.size();
    }

    @Override
    public String toString() {
        return "Registry[" + name + "]";
    }
}
