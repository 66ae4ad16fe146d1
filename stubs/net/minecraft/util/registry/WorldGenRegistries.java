// Stand-in for net.minecraft.util.registry.WorldGenRegistries (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.registry;

import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.StructureFeature;
import net.minecraft.world.gen.feature.jigsaw.JigsawPattern;

/** The built-in world generation registries; the template pools hold the five village house pools. */
public class WorldGenRegistries {
    public static final Registry<ConfiguredFeature<?, ?>> field_243653_e = new SimpleRegistry<>(RegistryKey.registryKey(new ResourceLocation("minecraft", "worldgen/configured_feature")));
    public static final Registry<StructureFeature<?, ?>> field_243654_f = new SimpleRegistry<>(RegistryKey.registryKey(new ResourceLocation("minecraft", "worldgen/configured_structure_feature")));
    public static final Registry<JigsawPattern> field_243656_h = new SimpleRegistry<>(RegistryKey.registryKey(new ResourceLocation("minecraft", "worldgen/template_pool")));

    static {
        // The five village house pools the game holds from the start (their vanilla houses are not needed here).
        for (String kind : new String[] { "plains", "desert", "savanna", "taiga", "snowy" }) {
            ResourceLocation id = new ResourceLocation("minecraft", "village/" + kind + "/houses");
            Registry.func_218322_a(field_243656_h, id, new JigsawPattern(id, new java.util.ArrayList<>()));
        }
    }
}
