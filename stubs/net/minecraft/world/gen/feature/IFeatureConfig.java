// Stand-in for net.minecraft.world.gen.feature.IFeatureConfig (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.feature;

public interface IFeatureConfig {
}
