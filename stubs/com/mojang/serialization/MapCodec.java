// Stand-in for com.mojang.serialization.MapCodec (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package com.mojang.serialization;

import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.util.registry.DynamicRegistries;

/** One field of a record codec. */
public abstract class MapCodec<A> {
    /** Host-internal: the field's value for a new record. */
    public abstract A decode(DynamicRegistries registries);

    /** Ties this field to the getter that reads it back from a record. */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }
}
