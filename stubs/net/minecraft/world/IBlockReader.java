// Stand-in for net.minecraft.world.IBlockReader (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world;

import net.minecraft.block.BlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.vector.Vector3d;

public interface IBlockReader {
    TileEntity func_175625_s(BlockPos pos);

    BlockState func_180495_p(BlockPos pos);

    /** Walks the segment of the context block by block; every non-air block counts as a full cube. */
    default BlockRayTraceResult func_217299_a(RayTraceContext context) {
        Vector3d start = context.func_222253_a();
        Vector3d end = context.func_222250_a();
        double sx = start.field_72450_a, sy = start.field_72448_b, sz = start.field_72449_c;
        double dx = end.field_72450_a - sx, dy = end.field_72448_b - sy, dz = end.field_72449_c - sz;
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        int x = (int) Math.floor(sx), y = (int) Math.floor(sy), z = (int) Math.floor(sz);
        int stepX = dx > 0 ? 1 : -1, stepY = dy > 0 ? 1 : -1, stepZ = dz > 0 ? 1 : -1;
        double tDeltaX = dx == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dx);
        double tDeltaY = dy == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dy);
        double tDeltaZ = dz == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dz);
        double tMaxX = dx == 0 ? Double.MAX_VALUE : (dx > 0 ? (x + 1 - sx) : (sx - x)) * tDeltaX;
        double tMaxY = dy == 0 ? Double.MAX_VALUE : (dy > 0 ? (y + 1 - sy) : (sy - y)) * tDeltaY;
        double tMaxZ = dz == 0 ? Double.MAX_VALUE : (dz > 0 ? (z + 1 - sz) : (sz - z)) * tDeltaZ;
        double t = 0;
        Direction face = null;
        int guard = (int) (len * 3) + 8;
        while (t <= 1.0 && guard-- > 0) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = func_180495_p(pos);
            // The context's block and fluid modes are ignored: any non-air state stops the ray, so
            // water or tall grass blocks it even where the game's shapes would let it pass.
            if (state != null && !state.func_196958_f()) {
                Vector3d hit = new Vector3d(sx + dx * t, sy + dy * t, sz + dz * t);
                return new BlockRayTraceResult(hit, face == null ? Direction.UP : face, pos, face == null);
            }
            if (tMaxX < tMaxY && tMaxX < tMaxZ) {
                t = tMaxX; tMaxX += tDeltaX; x += stepX; face = stepX > 0 ? Direction.WEST : Direction.EAST;
            } else if (tMaxY < tMaxZ) {
                t = tMaxY; tMaxY += tDeltaY; y += stepY; face = stepY > 0 ? Direction.DOWN : Direction.UP;
            } else {
                t = tMaxZ; tMaxZ += tDeltaZ; z += stepZ; face = stepZ > 0 ? Direction.NORTH : Direction.SOUTH;
            }
        }
        Direction missFace = Math.abs(dx) >= Math.abs(dy) && Math.abs(dx) >= Math.abs(dz)
                ? (dx > 0 ? Direction.WEST : Direction.EAST)
                : Math.abs(dy) >= Math.abs(dz) ? (dy > 0 ? Direction.DOWN : Direction.UP)
                : (dz > 0 ? Direction.NORTH : Direction.SOUTH);
        return BlockRayTraceResult.func_216352_a(end, missFace, new BlockPos((int) Math.floor(end.field_72450_a),
                (int) Math.floor(end.field_72448_b), (int) Math.floor(end.field_72449_c)));
    }

    default int func_217301_I() {
        return 256;
    }
}
