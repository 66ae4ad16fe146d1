/*
 * Adds a block backed by a TileHole tile entity, made from the HOLE type in ConfigTileEntities,
 * with all its timed behaviour handed to that tile. When it replaces a different block,
 * func_220082_b schedules one tick for one tick later. That tick looks up the tile and calls its
 * onScheduledTick. Nothing here schedules again, so further ticks depend on the tile. The other
 * overrides return fixed values: a shared collision shape, an empty pick stack, true, 1.0F and
 * PushReaction.BLOCK.
 */
package dratabex.common.blocks;

import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.PushReaction;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.TickPriority;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import dratabex.common.config.ConfigTileEntities;
import dratabex.common.tiles.TileHole;

public class BlockHole extends Block {

    /**
     * A single shape instance, reused for every func_220071_b call instead of being built per
     * query.
     */
    private static final VoxelShape EMPTY = VoxelShapes.func_197880_a();

    public BlockHole(AbstractBlock.Properties props) { super(props); }

    /**
     * Returning true makes the game call createTileEntity, so every hole has its tile.
     */
    @Override public boolean hasTileEntity(BlockState state) { return true; }
    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return ConfigTileEntities.HOLE.get().func_200968_a();
    }

    @Override public VoxelShape func_220071_b(BlockState s, IBlockReader r, BlockPos p, ISelectionContext c) { return EMPTY; }
    @Override public ItemStack func_185473_a(IBlockReader w, BlockPos p, BlockState s) { return ItemStack.field_190927_a; }
    @Override public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) { return true; }
    @Override public float func_220080_a(BlockState state, IBlockReader reader, BlockPos pos) { return 1.0F; }
    @Override public PushReaction func_149656_h(BlockState s) { return PushReaction.BLOCK; }
    @Override public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.func_220082_b(state, world, pos, oldState, isMoving);
        // Only start ticking when first placed, not on every no-op tile replacement
        if (!world.field_72995_K && !state.func_203425_a(oldState.func_177230_c())) {
            // The existing-schedule check stops a second tick from being queued at the same
            // position for this block.
            if (!world.func_205220_G_().func_205359_a(pos, this)) {
                world.func_205220_G_().func_205362_a(pos, this, 1, TickPriority.NORMAL);
            }
        }
    }
    @Override
    public void func_225534_a_(BlockState state, ServerWorld world,
                                BlockPos pos, Random rand) {
        // If the tile is missing or is not a TileHole, the scheduled tick does nothing.
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileHole)
            ((TileHole) te).onScheduledTick();
    }
}
