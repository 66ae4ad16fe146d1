/*
 * A block that always owns a tile entity built from the LIFTER type, takes redstone only on its
 * four horizontal sides, and keeps the lifters stacked beneath it informed. In func_220069_a the
 * tile hears about the change only when its power reading differs from lastPowerState. That
 * method, func_220082_b and func_196243_a then all call updateLifterStack, which walks straight
 * down setting requiresUpdate on each TileLifter.
 */
package dratabex.common.blocks;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

import dratabex.common.config.ConfigTileEntities;
import dratabex.common.tiles.TileLifter;

public class BlockLifter extends Block {

    public BlockLifter(AbstractBlock.Properties props) {
        super(props);
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        // Each call builds a new tile from the type held by ConfigTileEntities.LIFTER, so every
        // placed lifter gets its own instance.
        return ((TileEntityType<?>) ConfigTileEntities.LIFTER.get()).func_200968_a();
    }

    @Override
    public boolean isStickyBlock(BlockState state) {
        return false;
    }

    @Override
    public boolean canConnectRedstone(BlockState state, IBlockReader world, BlockPos pos, Direction side) {
        // A null side and both vertical sides return false, so NORTH connects but UP does not.
        return side != null && side != Direction.UP && side != Direction.DOWN;
    }

    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        super.func_220069_a(state, world, pos, block, fromPos, isMoving);
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileLifter) {
            TileLifter lifter = (TileLifter) te;
            // Comparing against lastPowerState means repeated calls with no change in power never
            // reach onNeighborChanged.
            if (lifter.gettingPower() != lifter.lastPowerState) {
                lifter.onNeighborChanged();
            }
        }
        updateLifterStack(world, pos);
    }

    @Override
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.func_220082_b(state, world, pos, oldState, isMoving);
        updateLifterStack(world, pos);
    }

    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos,
                              BlockState newState, boolean isMoving) {
        if (!state.func_203425_a(newState.func_177230_c())) {
            updateLifterStack(world, pos);
        }
        super.func_196243_a(state, world, pos, newState, isMoving);
    }

    // Flags every lifter in the column directly below this one for an update.
    private void updateLifterStack(World world, BlockPos pos) {
        // Starting at 1 skips this block: with lifters at y 9 and 8 under one at y 10 and stone at
        // y 7, counts 1 and 2 flag them and count 3 ends the walk.
        int count = 1;
        while (world.func_180495_p(pos.func_177979_c(count)).func_177230_c() instanceof BlockLifter) {
            TileEntity te = world.func_175625_s(pos.func_177979_c(count));
            if (te instanceof TileLifter) {
                ((TileLifter) te).requiresUpdate = true;
            }
            ++count;
        }
    }
}
