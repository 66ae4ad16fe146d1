// Stand-in for net.minecraft.world.biome.Biomes (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.biome;

import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;

/** Keys of vanilla biomes. */
public class Biomes {
    /**
     * Plains only, unlike real.
     */
    public static final RegistryKey<Biome> field_76772_c =
            RegistryKey.func_240903_a_(Registry.field_239720_u_, new ResourceLocation("minecraft", "plains"));
}
