// Stand-in for com.mojang.serialization.Codec (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package com.mojang.serialization;

import net.minecraft.util.registry.DynamicRegistries;

/**
 * A codec reduced to what this host needs: it can be built, registered and asked to make a value
 * from the server's registries. There is no JSON/NBT encoding engine.
 */
public interface Codec<A> {
    /** Host-internal: builds a value, taking any registry it needs from the given registries. */
    A decode(DynamicRegistries registries);

    /** A codec that always yields the same value. */
    static <A> Codec<A> unit(A value) {
        return registries -> value;
    }
}
