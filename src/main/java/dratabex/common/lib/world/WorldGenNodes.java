package dratabex.common.lib.world;

import com.mojang.serialization.Codec;

import java.util.Random;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.NoFeatureConfig;

/**
 * Places a single random aura node a few blocks above the surface
 * at the supplied column.
 */
public class WorldGenNodes extends Feature<NoFeatureConfig> {

    public WorldGenNodes(Codec<NoFeatureConfig> codec) {
        super(codec);
    }

    @Override
    public boolean func_241855_a(ISeedReader world, ChunkGenerator generator,
                                 Random random, BlockPos pos, NoFeatureConfig config) {

        // Place the node above the highest surface block
        int surfaceY = world.func_201676_a(
            Heightmap.Type.WORLD_SURFACE,
            pos.func_177958_n(), pos.func_177952_p());

        // Columns at or below y = 1, or at 250 and above, are skipped. The top limit leaves room
        // for the offset of up to 4 blocks.
        if (surfaceY <= 1 || surfaceY >= 250)
            return false;

        // Offset 1-4 blocks above the surface
        int yOffset = 1 + random.nextInt(4);
        // The node goes 1 to 4 blocks above the surface height at the same x and z.
        BlockPos nodePos = new BlockPos(pos.func_177958_n(), surfaceY + yOffset, pos.func_177952_p());

        // The node position itself must be air
        if (!world.func_180495_p(nodePos).isAir(world, nodePos))
            return false;

        // Placement reports success once the target cell is air. This method does not check what
        // the node creation itself does.
        DratabexWorldGenerator.createRandomNodeAt(world, nodePos, random,
            false, false, false);
        return true;
    }
}
