// Stand-in for net.minecraft.util.registry.MutableRegistry (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.registry;

import net.minecraft.util.RegistryKey;

public abstract class MutableRegistry<T> extends net.minecraft.util.registry.Registry<T> {
    protected MutableRegistry(RegistryKey<? extends Registry<T>> key) {
        super(key);
    }
}
