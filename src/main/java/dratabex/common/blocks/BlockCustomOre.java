/*
 * Ore block of one of two kinds. The kind only decides the experience it drops.
 */
package dratabex.common.blocks;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;

/**
 * Ore block; amber drops experience when mined without silk touch.
 */
public class BlockCustomOre extends Block {

	public enum OreType {
		CINNABAR,
		AMBER
	}

	private final OreType oreType;

	public BlockCustomOre(OreType type, int metadataEquivalent, AbstractBlock.Properties props) {
		super(props);
		this.oreType = type;
	}

	public OreType getOreType() { return oreType; }

	@Override
	public int getExpDrop(BlockState state, net.minecraft.world.IWorldReader reader, BlockPos pos, int fortune, int silktouch) {
		// Any silk touch level gives no experience for either kind.
		if (silktouch > 0) return 0;
		java.util.Random rand = new java.util.Random();
		if (oreType == OreType.AMBER) {
			// AMBER draws its experience from a fresh Random between 1 and 4 through MathHelper.
			return net.minecraft.util.math.MathHelper.func_76136_a(rand, 1, 4);
		}
		return 0; // Cinnabar has no XP
	}
}
