/*
 * Scatters one kind of flower around a position. plantType 1 selects one flower and its pair of
 * soil blocks, and any other value selects the other flower and soil pair. Eighteen nearby spots
 * are tried, and a flower goes on each spot that passes the world check and sits above an accepted
 * soil block.
 */
package dratabex.common.lib.world;

import com.mojang.serialization.Codec;

import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.NoFeatureConfig;

import dratabex.common.config.ConfigBlocks;

public class WorldGenCustomFlowers extends Feature<NoFeatureConfig> {

	/**
	 * Only 1 is told apart; 0, 2 or negative values all give the second flower.
	 */
	private final int plantType;

	public WorldGenCustomFlowers(Codec<NoFeatureConfig> codec, int plantType) {
		super(codec);
		this.plantType = plantType;
	}

	@Override
	public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos pos, NoFeatureConfig config) {
		boolean placed = false;

		BlockState flowerState;
		if (plantType == 1) {
			flowerState = ConfigBlocks.blockPyrebloom.get().func_176223_P();
		} else {
			flowerState = ConfigBlocks.blockMoonpetal.get().func_176223_P();
		}

		for (int attempt = 0; attempt < 18; attempt++) {
			// Subtracting two nextInt(8) values gives -7..+7 weighted toward 0, so 3 - 5 = -2.
			int x = pos.func_177958_n() + rand.nextInt(8) - rand.nextInt(8);
			// The vertical spread is -3..+3 with the same central weighting.
			int y = pos.func_177956_o() + rand.nextInt(4) - rand.nextInt(4);
			int z = pos.func_177952_p() + rand.nextInt(8) - rand.nextInt(8);

			BlockPos placePos = new BlockPos(x, y, z);
			BlockPos belowPos = placePos.func_177977_b();

			// The same spot can come up twice, and it is then no longer empty, so it gets no
			// second placement.
			if (world.func_175623_d(placePos)) {
				BlockState belowState = world.func_180495_p(belowPos);
				boolean validSoil;
				if (plantType == 1) {
					validSoil = belowState.func_203425_a(Blocks.field_150354_m)
							|| belowState.func_203425_a(Blocks.field_196611_F);
				} else {
					validSoil = belowState.func_203425_a(Blocks.field_196658_i)
							|| belowState.func_203425_a(Blocks.field_150346_d);
				}
				if (validSoil) {
					world.func_180501_a(placePos, flowerState, 2);
					placed = true;
				}
			}
		}

		// The result is false only if all 18 tries failed.
		return placed;
	}
}
