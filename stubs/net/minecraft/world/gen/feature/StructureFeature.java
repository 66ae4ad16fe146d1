// Stand-in for net.minecraft.world.gen.feature.StructureFeature (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.feature;

/** A structure with its config, as biomes list it. */
public class StructureFeature<FC extends net.minecraft.world.gen.feature.IFeatureConfig, F extends net.minecraft.world.gen.feature.structure.Structure<FC>> {
    private final F structure;
    private final FC config;

    public StructureFeature(F structure, FC config) {
        this.structure = structure;
        this.config = config;
    }

    /** Host-internal. */
    public F getStructure() {
        return structure;
    }

    public FC getConfig() {
        return config;
    }
}
