/*
 * Places mana pod blocks beside the logs of an existing tree trunk during world generation.
 * placePodOnTree climbs the trunk from two blocks above its base and randomly picks some of the
 * levels. At each picked level it scans a 3x3 column of log-tagged blocks and gives the first free
 * (air or leaves) side to placeSinglePod. placeSinglePod builds a pod state with a random aspect
 * and age, facing back toward the log. The feature's own generate hook places nothing, and timing
 * and traces are logged only while the WORLDGEN verbose channel is enabled.
 */
package dratabex.common.lib.world;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.NoFeatureConfig;

import dratabex.api.aspects.Aspect;
import dratabex.common.Dratabex;
import dratabex.common.blocks.BlockManaPod;
import dratabex.common.blocks.PodAspectRegistry;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.lib.perf.VerboseChannel;
import dratabex.common.lib.perf.VerboseLog;

public class WorldGenManaPods extends Feature<NoFeatureConfig> {
    public WorldGenManaPods(Codec<NoFeatureConfig> codec) {
        super(codec);
    }

    /**
     * The order matters: the first direction with a free neighbour wins, because placement breaks
     * out straight away.
     */
    private static final Direction[] HORIZONTAL_DIRS = { Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST };

    public static void placePodOnTree(ISeedReader world, Random rand, int trunkX, int baseY, int trunkZ, int height, int maxPods) {
        if (ConfigBlocks.blockManaPod == null) {
            Dratabex.log.warn("ManaPod: blockManaPod is NULL");
            return;
        }
        // The climb starts at dy = 2, so a trunk of height 3 offers only one level (dy = 2), and
        // shorter trunks are skipped with a warning.
        if (height < 3) {
            Dratabex.log.warn("ManaPod: height {} < 3, skipping", height);
            return;
        }

        // The start time is read only when tracing is on, and the finally block reports the
        // elapsed time even if placement throws.
        long worldgenStart = VerboseChannel.WORLDGEN.enabled() ? System.nanoTime() : 0L;
        try {
            if (VerboseChannel.WORLDGEN.enabled()) {
                VerboseLog.info(VerboseChannel.WORLDGEN,
                        "ManaPod scanning trunk at ({},{},{}) height={}",
                        trunkX, baseY, trunkZ, height);
            }

            int placed = 0;

            // Example: height 6 checks dy = 2 to 5, four levels; the loop also stops once maxPods
            // pods are placed, so maxPods of zero or less places none.
            for (int dy = 2; dy < height && placed < maxPods; dy++) {
                // Each level is kept with a chance of one in three.
                if (rand.nextInt(3) != 0) continue;

                int y = baseY + dy;

                boolean placedThisLevel = false;

                // Search 3x3 around the trunk column.
                outer:
                for (int dx = -1; dx <= 1; dx++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        BlockPos logPos = new BlockPos(trunkX + dx, y, trunkZ + dz);
                        BlockState logState = world.func_180495_p(logPos);
                        // Use tag check — catches all log types including modded ones
                        if (!logState.func_235714_a_(BlockTags.field_200031_h)) continue;

                        // Try each horizontal direction for an air or leaves neighbour
                        for (Direction dir : HORIZONTAL_DIRS) {
                            BlockPos podPos = logPos.func_177972_a(dir);
                            BlockState adjacentState = world.func_180495_p(podPos);
                            // Leaves are accepted as well as air, so a pod may overwrite a leaf
                            // block.
                            if (!adjacentState.isAir(world, podPos)
                                    && !adjacentState.func_235714_a_(BlockTags.field_206952_E)) continue;

                            if (VerboseChannel.WORLDGEN.enabled()) {
                                VerboseLog.info(VerboseChannel.WORLDGEN,
                                        "ManaPod placing at {} facing {} (adjacent was {})",
                                        podPos, dir.func_176734_d(),
                                        adjacentState.func_177230_c().getRegistryName());
                            }
                            // Place the pod
                            placeSinglePod(world, rand, podPos, dir.func_176734_d());
                            // The pod faces the opposite of dir, which points back at the log it
                            // hangs on.
                            placed++;
                            placedThisLevel = true;
                            // This leaves only the dx/dz scan, so the dy loop moves on to the next
                            // level and places at most one pod per level.
                            break outer; // one pod per level, then next level
                        }
                    }
                }

            }
        } finally {
            if (VerboseChannel.WORLDGEN.enabled()) {
                VerboseLog.aggregate(VerboseChannel.WORLDGEN,
                        "WorldGenManaPods.placePodOnTree",
                        System.nanoTime() - worldgenStart);
            }
        }
    }

    /**
     * Place a single mana pod at a given world position.
     * @param world    the world
     * @param rand     random source
     * @param podPos   position to place the pod
     * @param facing   the direction the pod faces (toward the log it hangs on)
     */
    public static void placeSinglePod(ISeedReader world, Random rand, BlockPos podPos, Direction facing) {
        // Both the holder and the block it supplies must be present; otherwise the call silently
        // does nothing.
        if (ConfigBlocks.blockManaPod == null || ConfigBlocks.blockManaPod.get() == null) return;

        // pick a random aspect (primals mostly, otherwise PLANT)
        Aspect podAspect;
        ArrayList<Aspect> primals = Aspect.getPrimalAspects();
        // About one pod in seven gets PLANT. An empty or null primal list also falls back to
        // PLANT, which avoids calling nextInt(0).
        if (rand.nextInt(7) == 0 || primals == null || primals.isEmpty()) {
            podAspect = Aspect.PLANT;
        } else {
            podAspect = primals.get(rand.nextInt(primals.size()));
        }
        // The aspect is stored in the block state as an integer id, not as the Aspect object.
        int aspectId = PodAspectRegistry.idForAspect(podAspect);

        // pick a random starting age (2 to 7)
        int age = 2 + rand.nextInt(6);

        // The state starts from the block's default and overrides only facing, age and aspect id.
        BlockState podState = ConfigBlocks.blockManaPod.get().func_176223_P()
                .func_206870_a(BlockManaPod.FACING, facing)
                .func_206870_a(BlockManaPod.AGE, age)
                .func_206870_a(BlockManaPod.ASPECT_ID, aspectId);

        world.func_180501_a(podPos, podState, 2); // 2 = send update to clients
    }

    @Override
    public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos pos, NoFeatureConfig config) {
        // Returning false means this feature never places anything on its own; pods come only from
        // calls to placePodOnTree or placeSinglePod.
        return false;
    }
}
