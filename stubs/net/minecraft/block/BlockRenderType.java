// Stand-in for net.minecraft.block.BlockRenderType (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block;

/** How a block is drawn (the console host draws nothing). */
public enum BlockRenderType {
    INVISIBLE,
    ENTITYBLOCK_ANIMATED,
    MODEL;
}
