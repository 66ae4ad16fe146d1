package dratabex.common.blocks;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;

import dratabex.common.config.ConfigTileEntities;

/**
 * Warding paving backed by the warding-stone tile entity.
 */
public class BlockPavingWarding extends BlockTileEntity {
	public BlockPavingWarding(AbstractBlock.Properties props) {
		super(() -> ConfigTileEntities.WARDING_STONE.get(), props);
	}

	@Override
	public VoxelShape func_196247_c(BlockState state, IBlockReader world, BlockPos pos) {
		// Full-cube shape here, unlike the sensor and skull which return an empty one.
		return VoxelShapes.func_197868_b();
	}
}
