// Stand-in for net.minecraft.dispenser.IBlockSource (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.dispenser;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;

/** The dispensing block: its world and position (the point is the block's centre). */
public interface IBlockSource extends net.minecraft.dispenser.ILocatableSource {
    BlockPos func_180699_d();

    ServerWorld func_197524_h();

    /** Host-internal: the source for the block at pos. */
    static IBlockSource of(ServerWorld world, BlockPos pos) {
        BlockPos p = pos.func_185334_h();
        return new IBlockSource() {
            @Override
            public BlockPos func_180699_d() {
                return p;
            }

            @Override
            public ServerWorld func_197524_h() {
                return world;
            }

            @Override
            public double func_82615_a() {
                return p.func_177958_n() + 0.5D;
            }

            @Override
            public double func_82617_b() {
                return p.func_177956_o() + 0.5D;
            }

            @Override
            public double func_82616_c() {
                return p.func_177952_p() + 0.5D;
            }
        };
    }
}
