// Stand-in for net.minecraftforge.common.world.BiomeGenerationSettingsBuilder (Forge host API): the biome's feature builder handed out by BiomeLoadingEvent.
package net.minecraftforge.common.world;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.biome.BiomeGenerationSettings;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.StructureFeature;

public class BiomeGenerationSettingsBuilder extends BiomeGenerationSettings.Builder {
    private final List<Supplier<StructureFeature<?, ?>>> structures = new ArrayList<>();

    public BiomeGenerationSettingsBuilder() {
    }

    /** Starts from a biome's own settings: its features per stage, structures and surface. */
    public BiomeGenerationSettingsBuilder(BiomeGenerationSettings orig) {
        for (GenerationStage.Decoration stage : GenerationStage.Decoration.values()) {
            if (!orig.getFeatures(stage).isEmpty()) getFeatures(stage).addAll(orig.getFeatures(stage));
        }
        structures.addAll(orig.getStructures());
        surface(orig.func_242502_e());
    }

    /** The structure starts of the biome; handlers add to it. */
    public List<Supplier<StructureFeature<?, ?>>> getStructures() {
        return structures;
    }
}
