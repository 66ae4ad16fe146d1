// Stand-in for net.minecraft.util.registry.SimpleRegistry (Minecraft 1.16.5 host API): the plain registry behind the others.
package net.minecraft.util.registry;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;

/** Host-internal: ids in registration order, values looked up both ways. */
public class SimpleRegistry<T> extends MutableRegistry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    /**
     * An identity map matches values by reference, where the game's registry map matches them by
     * equals.
     */
    private final Map<T, ResourceLocation> byValue = new java.util.IdentityHashMap<>();

    public SimpleRegistry(RegistryKey<? extends Registry<T>> key) {
        super(key);
    }

    @Override
    protected synchronized <V extends T> V add(ResourceLocation id, V value) {
        T old = byId.put(id, value);
        if (old != null) byValue.remove(old);
        byValue.put(value, id);
        return value;
    }

    @Override
    public synchronized ResourceLocation func_177774_c(T value) {
        return byValue.get(value);
    }

    @Override
    public Optional<RegistryKey<T>> func_230519_c_(T value) {
        ResourceLocation id = func_177774_c(value);
        return id == null ? Optional.empty() : Optional.of(RegistryKey.func_240903_a_(key, id));
    }

    @Override
    public synchronized Optional<T> func_241873_b(ResourceLocation id) {
        return Optional.ofNullable(byId.get(id));
    }

    @Override
    public synchronized Iterator<T> iterator() {
        // Iterates a snapshot copy, so values added during iteration are not seen, unlike the
        // game's registry, which iterates its live list.
        return new java.util.ArrayList<>(byId.values()).iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.func_240901_a_() + ", " + byId.size() + " entries]";
    }
}
