// Stand-in for net.minecraft.client.renderer.color.BlockColors (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Keeps Block -> colour handler.
package net.minecraft.client.renderer.color;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockDisplayReader;

public class BlockColors {
    private final Map<Block, IBlockColor> colors = new LinkedHashMap<>();

    public void func_186722_a(IBlockColor color, Block... blocks) {
        for (Block block : blocks) {
            colors.put(block, color);
        }
    }

    // Host-internal.
    public int count() {
        return colors.size();
    }

    public boolean has(Block block) {
        return colors.containsKey(block);
    }

    /** The tint for the state, or -1 when its block has no handler. */
    public int getColor(BlockState state, IBlockDisplayReader reader, BlockPos pos, int tintIndex) {
        IBlockColor color = colors.get(state.func_177230_c());
        return color == null ? -1 : color.getColor(state, reader, pos, tintIndex);
    }
}
