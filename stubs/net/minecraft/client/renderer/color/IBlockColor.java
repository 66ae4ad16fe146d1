// Stand-in for net.minecraft.client.renderer.color.IBlockColor (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.renderer.color;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockDisplayReader;

public interface IBlockColor {
    int getColor(BlockState state, IBlockDisplayReader reader, BlockPos pos, int tintIndex);
}
