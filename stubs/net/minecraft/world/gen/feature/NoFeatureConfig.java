// Stand-in for net.minecraft.world.gen.feature.NoFeatureConfig (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.feature;

import com.mojang.serialization.Codec;

public class NoFeatureConfig implements net.minecraft.world.gen.feature.IFeatureConfig {
    /** The one instance. */
    public static final NoFeatureConfig field_236559_b_ = new NoFeatureConfig();
    /** Its codec (always yields the instance). */
    public static final Codec<NoFeatureConfig> field_236558_a_ = Codec.unit(field_236559_b_);
}
