package dratabex.common.lib.world.dim;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;

/**
 * Abyssal Realm spawn safety helpers.
 *
 * Semantics:
 * - Maze floor is at Y=50.
 * - Safety floor is at Y=49.
 * - A position is considered SAFE if you can stand at it: there is no fluid and no collision here,
 *   and there is at least one solid floor within the next few blocks below you.
 */
public final class AbyssalSafety {
    private AbyssalSafety() {}

    public static final String DIMENSION_ID = "dratabex:abyssal_realm";

    /** Y coordinate of the maze floor. */
    public static final int MAZE_FLOOR_Y = 50;

    /** Y coordinate of the safety floor layer. */
    public static final int SAFETY_FLOOR_Y = 49;

    /** Maximum number of blocks to scan below feet to find the floor. */
    public static final int FLOOR_SCAN_DEPTH = 10;

    /** True when the world is the Abyssal Realm. */
    public static boolean isAbyssalRealm(World world) {
        if (world == null) return false;
        // Compares the dimension key's namespaced id against DIMENSION_ID; a null world is never
        // the realm.
        return world.func_234923_W_().func_240901_a_().toString().equals(DIMENSION_ID);
    }

    /** True if there is floor below the given feet position within FLOOR_SCAN_DEPTH blocks. */
    public static boolean hasFloorBelow(IWorldReader world, BlockPos pos) {
        if (world == null || pos == null) return false;
        BlockPos.Mutable m = new BlockPos.Mutable(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        // Checks at most FLOOR_SCAN_DEPTH blocks below the feet, so a feet position at Y=60 scans
        // Y=59 down to Y=50.
        for (int dy = 1; dy <= FLOOR_SCAN_DEPTH; dy++) {
            int y = pos.func_177956_o() - dy;
            // Stops at Y=0 instead of reading below the world bottom.
            if (y < 0) break;
            m.func_185336_p(y);
            BlockState bs = world.func_180495_p(m);
            if (bs.isAir(world, m)) continue;
            // Blocks holding fluid are skipped, so neither water nor a waterlogged block counts as
            // floor.
            if (bs.func_204520_s().func_206888_e()) {
                // Check collision box is not empty (e.g., we don't count passable blocks like tall grass)
                VoxelShape shape = bs.func_196952_d(world, m);
                if (!shape.func_197766_b()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True if position is a valid, non-colliding feet location that has floor below. */
    public static boolean isSafeSpawnPos(IWorldReader world, BlockPos pos) {
        if (world == null || pos == null) return false;
        // No fluid and no collision at feet position
        BlockState feetState = world.func_180495_p(pos);
        // Any fluid at the feet rejects the position, even a block with no collision.
        if (!feetState.func_204520_s().func_206888_e()) return false;
        VoxelShape feetShape = feetState.func_196952_d(world, pos);
        if (!feetShape.func_197766_b()) return false;
        // Must have floor below within scan depth
        return hasFloorBelow(world, pos);
    }

    /**
     * Search for a safe spot near a center, starting at max(center.y, MAZE_FLOOR_Y + 1) and scanning down
     * to MAZE_FLOOR_Y. Returns null if none found within radius.
     */
    public static BlockPos findSafeSpawnNear(IWorldReader world, BlockPos center, int xzRadius) {
        if (world == null || center == null) return null;
        // Prefer starting at center Y but not below the level above the maze floor
        int preferredY = Math.max(center.func_177956_o(), MAZE_FLOOR_Y + 1);
        final int minY = MAZE_FLOOR_Y; // do not go below maze floor
        // Vertical scan at center
        for (int y = preferredY; y >= minY; y--) {
            BlockPos p = new BlockPos(center.func_177958_n(), y, center.func_177952_p());
            if (isSafeSpawnPos(world, p)) return p;
        }
        // Expand radius rings
        for (int r = 1; r <= xzRadius; r++) {
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != r) continue; // only ring
                    int x = center.func_177958_n() + dx;
                    int z = center.func_177952_p() + dz;
                    for (int y = preferredY; y >= minY; y--) {
                        BlockPos p = new BlockPos(x, y, z);
                        if (isSafeSpawnPos(world, p)) return p;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Ensure the entity spawns in a safe, collision-free location with floor below.
     * Returns true if the entity was repositioned.
     */
    public static boolean relocateToSafeSpawn(IWorldReader world, Entity entity, BlockPos preferred, int xzRadius) {
        if (entity == null) return false;
        BlockPos safe = findSafeSpawnNear(world, preferred, xzRadius);
        if (safe == null) return false;
        // Centres the entity in the block and keeps its facing.
        entity.func_70012_b(safe.func_177958_n() + 0.5D, safe.func_177956_o(), safe.func_177952_p() + 0.5D, entity.field_70177_z, entity.field_70125_A);
        return true;
    }
}
