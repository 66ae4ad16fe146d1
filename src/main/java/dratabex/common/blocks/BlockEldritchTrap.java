/*
 * A trap block that fires TileEldritchTrap on each scheduled tick and then schedules the next one.
 * Once placed, it keeps firing at delays chosen by nextFuseDelay. The chain starts when the block
 * is newly added on the server.
 */
package dratabex.common.blocks;

public class BlockEldritchTrap extends dratabex.common.blocks.BlockTileEntity{
    public BlockEldritchTrap(java.util.function.Supplier<net.minecraft.tileentity.TileEntityType<?>> tileType, net.minecraft.block.AbstractBlock.Properties properties){
        super(tileType, properties);
    }

    @Override
    public void func_220082_b(net.minecraft.block.BlockState state, net.minecraft.world.World world, net.minecraft.util.math.BlockPos pos, net.minecraft.block.BlockState oldState, boolean isMoving){
        super.func_220082_b(state, world, pos, oldState, isMoving);
        // Only a real placement starts the chain; a state change that keeps this same block does
        // not.
        if (!world.field_72995_K && !state.func_203425_a(oldState.func_177230_c())){
            scheduleNextFuse(world, pos);
        }
    }

    @Override
    public void func_225534_a_(net.minecraft.block.BlockState state, net.minecraft.world.server.ServerWorld world, net.minecraft.util.math.BlockPos pos, java.util.Random rand){
        dratabex.common.tiles.TileEldritchTrap.fire(world, pos);
        // Rescheduling after every firing is what keeps the trap running; nothing else re-queues
        // it once a tick has fired.
        scheduleNextFuse(world, pos);
    }

    private void scheduleNextFuse(net.minecraft.world.World world, net.minecraft.util.math.BlockPos pos){
        if (world.field_72995_K){
            return;
        }
        // Skipping when a tick is already pending keeps the trap from running parallel chains that
        // would fire more often.
        if (world.func_205220_G_().func_205359_a(pos, this)){
            return;
        }
        int delay = dratabex.common.tiles.TileEldritchTrap.nextFuseDelay(world);
        world.func_205220_G_().func_205362_a(pos, this, delay, net.minecraft.world.TickPriority.NORMAL);
    }
}
