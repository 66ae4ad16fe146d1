// Stand-in for net.minecraft.block.SlabBlock (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;

/** A half block; the stand-in keeps every slab as a bottom slab. */
public class SlabBlock extends net.minecraft.block.Block {
    private static final VoxelShape BOTTOM = Block.func_208617_a(0, 0, 0, 16, 8, 16);

    public SlabBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return BOTTOM;
    }
}
