// Stand-in for net.minecraft.util.registry.DynamicRegistries (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.util.RegistryKey;

/** The per-server registries (biomes, dimensions ...); each one is made empty on first use. */
public class DynamicRegistries {
    private final Map<RegistryKey<?>, MutableRegistry<?>> registries = new ConcurrentHashMap<>();

    public DynamicRegistries() {
    }

    @SuppressWarnings("unchecked")
    public <E> MutableRegistry<E> func_243612_b(RegistryKey<? extends Registry<E>> key) {
        // A missing registry is made here; the real lookup throws IllegalStateException.
        return (MutableRegistry<E>) registries.computeIfAbsent(key, k -> new SimpleRegistry<E>(key));
    }
}
