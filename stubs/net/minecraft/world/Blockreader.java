// Stand-in for net.minecraft.world.Blockreader (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

/** A single column of block states indexed by y; everything else is air. */
public class Blockreader implements net.minecraft.world.IBlockReader {
    private final BlockState[] states;

    public Blockreader(BlockState[] states) {
        this.states = states;
    }

    @Override
    public TileEntity func_175625_s(BlockPos pos) {
        return null;
    }

    @Override
    public BlockState func_180495_p(BlockPos pos) {
        int y = pos.func_177956_o();
        return y >= 0 && y < states.length ? states[y] : Blocks.field_150350_a.func_176223_P();
    }
}
