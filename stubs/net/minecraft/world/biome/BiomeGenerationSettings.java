// Stand-in for net.minecraft.world.biome.BiomeGenerationSettings (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.biome;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.block.Blocks;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.StructureFeature;
import net.minecraft.world.gen.surfacebuilders.ISurfaceBuilderConfig;

/** What a biome generates: configured features per decoration stage, structures, and its surface blocks. */
public class BiomeGenerationSettings {
    private final Map<GenerationStage.Decoration, List<Supplier<ConfiguredFeature<?, ?>>>> features;
    private final List<Supplier<StructureFeature<?, ?>>> structures;
    private final ISurfaceBuilderConfig surface;

    public BiomeGenerationSettings(Map<GenerationStage.Decoration, List<Supplier<ConfiguredFeature<?, ?>>>> features,
            List<Supplier<StructureFeature<?, ?>>> structures, ISurfaceBuilderConfig surface) {
        this.features = features;
        this.structures = structures;
        this.surface = surface;
    }

    public ISurfaceBuilderConfig func_242502_e() {
        return surface;
    }

    /** Host-internal: the features of one stage, in the order they were added. */
    public List<Supplier<ConfiguredFeature<?, ?>>> getFeatures(GenerationStage.Decoration stage) {
        List<Supplier<ConfiguredFeature<?, ?>>> list = features.get(stage);
        return list == null ? Collections.emptyList() : Collections.unmodifiableList(list);
    }

    /** Host-internal. */
    public List<Supplier<StructureFeature<?, ?>>> getStructures() {
        return Collections.unmodifiableList(structures);
    }

    public static class Builder {
        protected final Map<GenerationStage.Decoration, List<Supplier<ConfiguredFeature<?, ?>>>> features =
                new EnumMap<>(GenerationStage.Decoration.class);
        protected final List<Supplier<StructureFeature<?, ?>>> structures = new ArrayList<>();
        /**
         * The surface defaults to a fixed block-state config, so building never fails for want of
         * a surface builder, unlike the game, which throws IllegalStateException when none was
         * given.
         */
        protected ISurfaceBuilderConfig surface = () -> Blocks.field_196658_i.func_176223_P();

        public Builder() {
        }

        public Builder func_242513_a(GenerationStage.Decoration stage, ConfiguredFeature<?, ?> feature) {
            features.computeIfAbsent(stage, s -> new ArrayList<>()).add(() -> feature);
            return this;
        }

        /** The structures the biome generates (editable; build() reads them through this method). */
        public List<Supplier<StructureFeature<?, ?>>> getStructures() {
            return structures;
        }

        /** Host-internal: the features of one stage (editable). */
        public List<Supplier<ConfiguredFeature<?, ?>>> getFeatures(GenerationStage.Decoration stage) {
            return features.computeIfAbsent(stage, s -> new ArrayList<>());
        }

        /** withSurfaceBuilder */
        public Builder func_242517_a(net.minecraft.world.gen.surfacebuilders.ConfiguredSurfaceBuilder<?> surfaceBuilder) {
            // Only the given builder's config is kept, and the surface builder itself is dropped,
            // unlike the game, which keeps the configured surface builder.
            this.surface = surfaceBuilder.field_215455_b;
            return this;
        }

        /** build */
        public BiomeGenerationSettings func_242508_a() {
            return build();
        }

        /** Host-internal: the surface blocks. */
        public Builder surface(ISurfaceBuilderConfig surface) {
            this.surface = surface;
            return this;
        }

        /** Host-internal. */
        public BiomeGenerationSettings build() {
            Map<GenerationStage.Decoration, List<Supplier<ConfiguredFeature<?, ?>>>> copy = new EnumMap<>(GenerationStage.Decoration.class);
            for (Map.Entry<GenerationStage.Decoration, List<Supplier<ConfiguredFeature<?, ?>>>> e : features.entrySet()) {
                copy.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
            // No carvers are stored, unlike the game's settings, which also hold carvers for each
            // carving stage.
            return new BiomeGenerationSettings(copy, new ArrayList<>(getStructures()), surface);
        }
    }
}
