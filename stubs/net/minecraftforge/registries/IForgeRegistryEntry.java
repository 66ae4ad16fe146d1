// Stand-in for net.minecraftforge.registries.IForgeRegistryEntry (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();
}
