/*
 * Keeps a self-repeating scheduled tick on the block so that TileWardingStone.maintainBarriers
 * runs at intervals of BARRIER_MAINTAIN_INTERVAL. It also hands living entities given to
 * func_196262_a over to TileWardingStone.pushEntity. The cycle starts in func_220082_b when a
 * different block is replaced by this one, and func_225534_a_ runs the maintenance and then
 * re-queues. When func_205359_a returns false, func_220069_a queues a run with delay 1. Every
 * scheduling path and the push are skipped while field_72995_K is set.
 */
package dratabex.common.blocks;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.TickPriority;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import dratabex.common.tiles.TileWardingStone;

/**
 * Handles barrier maintenance via scheduled ticks and pushes living entities
 * that collide with the block.
 */
public class BlockWardingStone extends Block {

    /** Barrier maintenance interval in ticks (5 seconds). */
    private static final int BARRIER_MAINTAIN_INTERVAL = 100;

    private final Supplier<TileEntityType<?>> tileTypeSupplier;

    public BlockWardingStone(Supplier<TileEntityType<?>> tileType, AbstractBlock.Properties properties) {
        super(properties);
        this.tileTypeSupplier = tileType;
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return tileTypeSupplier.get().func_200968_a();
    }

    @Override
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.func_220082_b(state, world, pos, oldState, isMoving);
        // Only a real change of block calls scheduleMaintenance. State changes within the same
        // block do not.
        if (!world.field_72995_K && !state.func_203425_a(oldState.func_177230_c())) {
            scheduleMaintenance(world, pos);
        }
    }

    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos,
                              Block block, BlockPos fromPos, boolean isMoving) {
        super.func_220069_a(state, world, pos, block, fromPos, isMoving);
        // Uses a delay of 1 instead of the interval. When that tick runs, func_225534_a_ queues
        // the regular 100 again.
        if (!world.field_72995_K && !world.func_205220_G_().func_205359_a(pos, this)) {
            world.func_205220_G_().func_205362_a(pos, this, 1, TickPriority.NORMAL);
        }
    }

    @Override
    public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
        // Maintenance runs first and the re-queue always follows, so each scheduled tick leads to
        // the next one.
        TileWardingStone.maintainBarriers(world, pos);
        scheduleMaintenance(world, pos);
    }

    @Override
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
        if (world.field_72995_K) {
            return;
        }
        if (entity instanceof LivingEntity) {
            TileWardingStone.pushEntity(world, pos, (LivingEntity) entity);
        }
    }

    private void scheduleMaintenance(World world, BlockPos pos) {
        if (world.field_72995_K) {
            return;
        }
        // A true result from func_205359_a ends the call before anything is queued. This is the
        // same guard func_220069_a applies before its own delay of 1.
        if (world.func_205220_G_().func_205359_a(pos, this)) {
            return;
        }
        world.func_205220_G_().func_205362_a(pos, this, BARRIER_MAINTAIN_INTERVAL, TickPriority.NORMAL);
    }
}
