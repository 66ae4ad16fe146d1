// Stand-in for com.mojang.serialization.codecs.RecordCodecBuilder (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package com.mojang.serialization.codecs;

import java.util.function.Function;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import net.minecraft.util.registry.DynamicRegistries;

/** One step of a record codec: how to read field F of record O, and how to make it when decoding. */
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final Function<DynamicRegistries, F> decoder;

    private RecordCodecBuilder(Function<O, F> getter, Function<DynamicRegistries, F> decoder) {
        this.getter = getter;
        this.decoder = decoder;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec::decode);
    }

    /** Host-internal: the builder that makes the record from its fields (used by Products.apply). */
    public static <O, F> RecordCodecBuilder<O, F> decoding(Function<DynamicRegistries, F> decoder) {
        return new RecordCodecBuilder<>(null, decoder);
    }

    /** Host-internal: reads this field from a record. */
    public F read(O record) {
        return getter.apply(record);
    }

    /** Host-internal: makes this field's value. */
    public F decode(DynamicRegistries registries) {
        return decoder.apply(registries);
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return record::decode;
    }

    public static final class Instance<O> {
        public <T1> Products.P1<O, T1> group(RecordCodecBuilder<O, T1> t1) {
            return new Products.P1<>(t1);
        }
    }
}
