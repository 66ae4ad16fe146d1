/*
 * Keeps all of BlockNode's invisible, self-ticking and particle behaviour, but builds its tile
 * from ConfigTileEntities.NODE_ENERGIZED instead of NODE.
 */
package dratabex.common.blocks;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockReader;

import dratabex.common.config.ConfigTileEntities;

public class BlockNodeEnergized extends BlockNode {

    public BlockNodeEnergized(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return ConfigTileEntities.NODE_ENERGIZED.get().func_200968_a();
    }
}
