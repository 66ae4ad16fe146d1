// Stand-in for net.minecraft.world.gen.feature.template.BlockMatchRuleTest (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.feature.template;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;

/** Accepts states of one block. */
public class BlockMatchRuleTest {
    private final Block block;

    public BlockMatchRuleTest(Block block) {
        this.block = block;
    }

    /** Host-internal. */
    public boolean test(BlockState state, Random rand) {
        // Null gives false here; Minecraft's test would throw.
        return state != null && state.func_177230_c() == block;
    }
}
