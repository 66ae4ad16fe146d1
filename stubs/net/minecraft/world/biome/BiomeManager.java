// Stand-in for net.minecraft.world.biome.BiomeManager (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.biome;

/** Biome lookup handed to carvers (carvers are not run in the console host). */
public class BiomeManager {
}
