/*
 * Drives a TileManaBattery through the block tick scheduler. A neighbour change in a ServerWorld
 * books a tick one step ahead unless one is already pending. Each scheduled tick runs
 * serverTickBody and, while it returns true, books the next tick ten steps later. The chain
 * therefore stops once it returns false and restarts on the next neighbour change.
 */
package dratabex.common.blocks;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.TickPriority;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import dratabex.common.tiles.TileManaBattery;

public class BlockManaBattery extends BlockTileEntity {

    public BlockManaBattery(Supplier<TileEntityType<?>> tileType, AbstractBlock.Properties properties) {
        super(tileType, properties);
    }

    @Override
    public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
        // Called when this block has a scheduled tick.
        TileEntity te = world.func_175625_s(pos);
        // Without a battery tile no tick is rebooked, which ends the chain.
        if (!(te instanceof TileManaBattery)) return;
        TileManaBattery battery = (TileManaBattery) te;
        // Reschedule while the battery reports it should keep ticking
        if (battery.serverTickBody(world)) {
            // Checking for a pending tick first keeps two bookings from piling up at this
            // position.
            if (!world.func_205220_G_().func_205359_a(pos, this)) {
                world.func_205220_G_().func_205362_a(pos, this, 10, TickPriority.NORMAL);
            }
        }
    }

    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block fromBlock, BlockPos fromPos, boolean isMoving) {
        super.func_220069_a(state, world, pos, fromBlock, fromPos, isMoving);
        if (!world.field_72995_K && world instanceof ServerWorld) {
            ServerWorld sw = (ServerWorld) world;
            // The pending check means a burst of neighbour updates books a single tick.
            if (sw.func_205220_G_().func_205359_a(pos, this)) return;
            sw.func_205220_G_().func_205362_a(pos, this, 1, TickPriority.NORMAL);
        }
    }
}
