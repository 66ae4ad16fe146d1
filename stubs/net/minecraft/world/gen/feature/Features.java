// Stand-in for net.minecraft.world.gen.feature.Features (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.feature;

import net.minecraft.world.gen.placement.ConfiguredPlacement;
import net.minecraft.world.gen.placement.Placement;

public class Features {
    public static class Placements {
        /** A random column of the chunk, on its surface. */
        public static final ConfiguredPlacement<?> field_244001_l = Placement.surface();
    }
}
