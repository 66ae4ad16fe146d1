// Stand-in for net.minecraft.world.IBiomeReader (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world;

public interface IBiomeReader {
    /** The dynamic registries (biomes, ...) of the server this reader belongs to. */
    net.minecraft.util.registry.DynamicRegistries func_241828_r();
}
