// Stand-in for net.minecraft.block.RotatedPillarBlock (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block;

/** A log-like block (its axis is not kept in the stand-in). */
public class RotatedPillarBlock extends net.minecraft.block.Block {
    public RotatedPillarBlock(AbstractBlock.Properties properties) {
        super(properties);
    }
}
