// Stand-in for net.minecraft.util.registry.WorldGenRegistries (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.registry;

import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.StructureFeature;
import net.minecraft.world.gen.feature.jigsaw.JigsawPattern;

/** The built-in world generation registries. */
public class WorldGenRegistries {
    public static final Registry<ConfiguredFeature<?, ?>> field_243653_e = new SimpleRegistry<>(RegistryKey.registryKey(new ResourceLocation("minecraft", "worldgen/configured_feature")));
    public static final Registry<StructureFeature<?, ?>> field_243654_f = new SimpleRegistry<>(RegistryKey.registryKey(new ResourceLocation("minecraft", "worldgen/configured_structure_feature")));
    public static final Registry<JigsawPattern> field_243656_h = new SimpleRegistry<>(RegistryKey.registryKey(new ResourceLocation("minecraft", "worldgen/template_pool")));
}
