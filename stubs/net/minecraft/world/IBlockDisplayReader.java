// Stand-in for net.minecraft.world.IBlockDisplayReader (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;

public interface IBlockDisplayReader extends net.minecraft.world.IBlockReader {
    /** Sky: 15 under open sky, else 0. Block: the light the block at pos gives (World looks at its neighbourhood). */
    default int func_226658_a_(LightType type, BlockPos pos) {
        if (type == LightType.SKY) {
            return func_226660_f_(pos) ? 15 : 0;
        }
        BlockState state = func_180495_p(pos);
        return state == null ? 0 : Math.max(0, state.func_177230_c().getLightValue(state, this, pos));
    }

    /** True when no non-air block stands above pos. */
    default boolean func_226660_f_(BlockPos pos) {
        for (int y = pos.func_177956_o() + 1; y < func_217301_I(); y++) {
            BlockState state = func_180495_p(new BlockPos(pos.func_177958_n(), y, pos.func_177952_p()));
            if (state != null && !state.func_196958_f()) {
                return false;
            }
        }
        return true;
    }
}
