/*
 * Generates a small cluster of crystal blocks around a chunk position. It picks one base height
 * and one crystal block for the whole cluster, then makes up to 48 random tries near pos, each
 * kept one block inside the chunk's 16-wide column. A try places a crystal only if the spot passes
 * the world check and findSolidFace finds a neighbor to attach to. That direction and a random
 * size from 1 to 5 set the placed state.
 */
package dratabex.common.lib.world;

import com.mojang.serialization.Codec;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.NoFeatureConfig;

import dratabex.common.blocks.BlockCrystal;
import dratabex.common.config.ConfigBlocks;

public class WorldGenCrystals extends Feature<NoFeatureConfig> {

	public WorldGenCrystals(Codec<NoFeatureConfig> codec) {
		super(codec);
	}

	@Override
	public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random random, BlockPos pos, NoFeatureConfig config) {

	// Masking with ~0xF rounds down to a multiple of 16, so x = 37 gives 32 and x = -3 gives -16.
	int chunkMinX = pos.func_177958_n() & ~0xF;
	int chunkMinZ = pos.func_177952_p() & ~0xF;

	// The bounds leave a one-block margin inside the column, so for chunkMinX = 32 the crystals
	// stay within 33..46.
	int loX = chunkMinX + 1;
	int hiX = chunkMinX + 14;
	int loZ = chunkMinZ + 1;
	int hiZ = chunkMinZ + 14;

	// The base height is 14..46, and each try moves it by -4..+3.
	int y = 14 + random.nextInt(33);
	Block crystalBlock;
	// There is a 1-in-20 chance of the mixed crystal; otherwise each of the six single blocks is
	// equally likely.
	if (random.nextInt(20) == 0) {
		crystalBlock = ConfigBlocks.blockCrystalMixed.get();
	} else {
		int aspectIdx = random.nextInt(6);
		crystalBlock = getCrystalBlock(aspectIdx);
	}

	int groupSize = 3 + random.nextInt(5);
	int placed = 0;

	BlockPos.Mutable mutable = new BlockPos.Mutable();
	// Failed tries don't count toward groupSize, so 48 caps the loop even when no spot qualifies.
	for (int attempt = 0; attempt < 48 && placed < groupSize; attempt++) {
		// The offset is -4..+3 before clamping, so spots near the column edge pile up on the
		// margin lines.
		int x = clamp(pos.func_177958_n() + random.nextInt(8) - 4, loX, hiX);
		int z = clamp(pos.func_177952_p() + random.nextInt(8) - 4, loZ, hiZ);
		int tryY = y + random.nextInt(8) - 4;
		if (tryY < 10 || tryY > 50)
			continue;

		mutable.func_181079_c(x, tryY, z);
		if (!world.func_175623_d(mutable))
			continue;

		// Only place attached to a solid neighbor face (like crystals)
		Direction attachDir = findSolidFace(world, mutable, random);
		if (attachDir == null)
			continue;

		int initialSize = 1 + random.nextInt(5);
		BlockState crystalState = crystalBlock.func_176223_P()
			.func_206870_a(BlockCrystal.FACING, attachDir)
			.func_206870_a(BlockCrystal.SIZE, initialSize);
		world.func_180501_a(mutable, crystalState, 2);
		placed++;
	}

	// The result is true as soon as at least one crystal was set.
	return placed > 0;
	}

	private static int clamp(int v, int lo, int hi) {
		// Both bounds are inclusive.
		return v < lo ? lo : (v > hi ? hi : v);
	}

	/**
	 * Keeps a single copy of the values array so each call doesn't allocate a new one.
	 */
	private static final Direction[] CACHED_DIRS = Direction.values();

	private Direction findSolidFace(ISeedReader world, BlockPos pos, Random random) {
		// A Fisher–Yates shuffle of the six indices, so the attachment side isn't always the first
		// direction that qualifies.
		int[] idx = {0, 1, 2, 3, 4, 5};
		for (int i = idx.length - 1; i > 0; i--) {
			int j = random.nextInt(i + 1);
			int tmp = idx[i];
			idx[i] = idx[j];
			idx[j] = tmp;
		}
		BlockPos.Mutable neighbor = new BlockPos.Mutable();
		for (int k = 0; k < idx.length; k++) {
			Direction dir = CACHED_DIRS[idx[k]];
			neighbor.func_181079_c(pos.func_177958_n() + dir.func_82601_c(),
								   pos.func_177956_o() + dir.func_96559_d(),
								   pos.func_177952_p() + dir.func_82599_e());
			BlockState neighborState = world.func_180495_p(neighbor);
			if (neighborState.func_224755_d(world, neighbor, dir.func_176734_d())) {
				return dir;
			}
		}
		// The result is null when no neighbor passes the test, and the caller then skips that
		// spot.
		return null;
	}

	private static Block getCrystalBlock(int aspectIdx) {
		switch (aspectIdx) {
			case 0: return ConfigBlocks.blockCrystalAir.get();
			case 1: return ConfigBlocks.blockCrystalFire.get();
			case 2: return ConfigBlocks.blockCrystalWater.get();
			case 3: return ConfigBlocks.blockCrystalEarth.get();
			case 4: return ConfigBlocks.blockCrystalOrder.get();
			case 5: return ConfigBlocks.blockCrystalEntropy.get();
			// Any index outside 0..5 falls back to the mixed crystal.
			default: return ConfigBlocks.blockCrystalMixed.get();
		}
	}
}
