// Stand-in for net.minecraft.world.gen.feature.OreFeatureConfig (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.feature;

import net.minecraft.block.BlockState;
import net.minecraft.world.gen.feature.template.BlockMatchRuleTest;

/** An ore vein: up to size blocks of state, each replacing a block the target test accepts. */
public class OreFeatureConfig implements net.minecraft.world.gen.feature.IFeatureConfig {
    public final BlockMatchRuleTest target;
    public final BlockState state;
    public final int size;

    public OreFeatureConfig(BlockMatchRuleTest target, BlockState state, int size) {
        this.target = target;
        this.state = state;
        this.size = size;
    }
}
