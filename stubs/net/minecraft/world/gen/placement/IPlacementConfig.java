// Stand-in for net.minecraft.world.gen.placement.IPlacementConfig (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.placement;

public interface IPlacementConfig {
}
