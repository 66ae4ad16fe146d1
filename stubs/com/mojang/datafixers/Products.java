// Stand-in for com.mojang.datafixers.Products (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package com.mojang.datafixers;

import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Groups of record fields; F is the record type. */
public class Products {
    public static class P1<F, T1> {
        private final RecordCodecBuilder<F, T1> t1;

        public P1(RecordCodecBuilder<F, T1> t1) {
            this.t1 = t1;
        }

        /** Combines the fields with the record's constructor. */
        public RecordCodecBuilder<F, F> apply(RecordCodecBuilder.Instance<F> instance, Function<T1, F> function) {
            return RecordCodecBuilder.decoding(registries -> function.apply(t1.decode(registries)));
        }
    }
}
