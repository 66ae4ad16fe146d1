// Stand-in for net.minecraft.item.TallBlockItem (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item;

import net.minecraft.block.Block;

/** Item of a two-block-high block (doors); the block sets its upper half when placed. */
public class TallBlockItem extends net.minecraft.item.BlockItem {
    public TallBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }
}
