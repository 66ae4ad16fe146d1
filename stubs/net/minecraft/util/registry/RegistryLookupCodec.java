// Stand-in for net.minecraft.util.registry.RegistryLookupCodec (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.registry;

import net.minecraft.util.RegistryKey;

/** A codec field that yields a whole registry, taken from the server's registries when decoded. */
public final class RegistryLookupCodec<E> extends com.mojang.serialization.MapCodec<net.minecraft.util.registry.Registry<E>> {
    private final RegistryKey<? extends Registry<E>> registryKey;

    private RegistryLookupCodec(RegistryKey<? extends Registry<E>> registryKey) {
        this.registryKey = registryKey;
    }

    public static <E> RegistryLookupCodec<E> func_244331_a(RegistryKey<? extends Registry<E>> registryKey) {
        return new RegistryLookupCodec<>(registryKey);
    }

    @Override
    public Registry<E> decode(DynamicRegistries registries) {
        return registries.func_243612_b(registryKey);
    }
}
