// Stand-in for net.minecraft.world.gen.placement.TopSolidRangeConfig (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.placement;

/** Heights from bottomOffset up to (not including) bottomOffset + maximum - topOffset. */
public class TopSolidRangeConfig implements net.minecraft.world.gen.placement.IPlacementConfig, net.minecraft.world.gen.feature.IFeatureConfig {
    public final int bottomOffset;
    public final int topOffset;
    public final int maximum;

    public TopSolidRangeConfig(int bottomOffset, int topOffset, int maximum) {
        this.bottomOffset = bottomOffset;
        this.topOffset = topOffset;
        this.maximum = maximum;
    }
}
