// Stand-in for net.minecraftforge.common.extensions.IForgeBlockState (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.common.extensions;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;

public interface IForgeBlockState {
    /** Forge's position-aware air check; the stand-in asks the state itself. */
    default boolean isAir(IBlockReader world, BlockPos pos) {
        return ((BlockState) this).func_196958_f();
    }
}
