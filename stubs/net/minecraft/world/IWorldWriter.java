// Stand-in for net.minecraft.world.IWorldWriter (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;

public interface IWorldWriter {
    /** Flags: 1 notify neighbours, 2 send to clients, 16 no neighbour shape updates, 64 moving. */
    boolean func_180501_a(BlockPos pos, BlockState state, int flags);

    boolean func_217377_a(BlockPos pos, boolean isMoving);

    boolean func_175655_b(BlockPos pos, boolean dropBlock);

    boolean func_217376_c(Entity entity);
}
