// Stand-in for net.minecraft.util.RegistryKey (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A typed key: the registry it belongs to plus the element's id. Interned, so == works. */
public class RegistryKey<T> {
    private static final Map<String, RegistryKey<?>> KEYS = new ConcurrentHashMap<>();
    private static final ResourceLocation ROOT = new ResourceLocation("minecraft", "root");

    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private RegistryKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    @SuppressWarnings("unchecked")
    public static <T> RegistryKey<T> func_240903_a_(RegistryKey<? extends net.minecraft.util.registry.Registry<T>> registry, ResourceLocation location) {
        return create(registry.location, location);
    }

    /** Host-internal: the key naming a whole registry (e.g. "minecraft:worldgen/biome"). */
    public static <T> RegistryKey<net.minecraft.util.registry.Registry<T>> registryKey(ResourceLocation registry) {
        return create(ROOT, registry);
    }

    @SuppressWarnings("unchecked")
    private static <T> RegistryKey<T> create(ResourceLocation parent, ResourceLocation location) {
        return (RegistryKey<T>) KEYS.computeIfAbsent(parent + ":" + location, k -> new RegistryKey<>(parent, location));
    }

    public ResourceLocation func_240901_a_() {
        return location;
    }

    /** Host-internal: the id of the registry this key belongs to. */
    public ResourceLocation getRegistryName() {
        return registryName;
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registryName + " / " + location + "]";
    }
}
