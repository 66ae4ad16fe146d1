// Stand-in for net.minecraft.block.ContainerBlock (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block;

/** A block with a tile entity made by createNewTileEntity. */
public abstract class ContainerBlock extends net.minecraft.block.Block implements net.minecraft.block.ITileEntityProvider {
    protected ContainerBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        return BlockRenderType.INVISIBLE;
    }
}
