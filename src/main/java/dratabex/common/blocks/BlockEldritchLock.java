/*
 * A lock block owning a TileEldritchLock that can be removed in two ways. The tile's countdown
 * runs on one-tick scheduled ticks, and the static openLock is what the altar calls for each lock
 * it finds. Opening plays a sound, scatters particles and replaces the block with air, which also
 * removes its tile.
 */
package dratabex.common.blocks;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.server.ServerWorld;

import dratabex.common.tiles.TileEldritchLock;

public class BlockEldritchLock extends Block{
    private final Supplier<TileEntityType<?>> tileTypeSupplier;

    public BlockEldritchLock(Supplier<TileEntityType<?>> tileType, AbstractBlock.Properties properties){
        super(properties);
        tileTypeSupplier = tileType;
    }

    @Override
    public boolean hasTileEntity(BlockState state){
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world){
        // Each call builds a fresh tile from the supplier, which is read only at that point.
        return tileTypeSupplier.get().func_200968_a();
    }

    @Override
    public VoxelShape func_196247_c(BlockState state, IBlockReader worldIn, BlockPos pos){
        return VoxelShapes.func_197880_a();
    }

    @Override
    public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random rand){
        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof TileEldritchLock)){
            return;
        }
        TileEldritchLock lock = (TileEldritchLock) te;
        // While advanceCountdown returns true, the block queues another tick one tick later at
        // high priority, so the countdown advances every game tick; once it returns false nothing
        // is queued and the chain ends.
        if (lock.advanceCountdown(world)){
            world.func_205220_G_().func_205362_a(pos, this, 1, net.minecraft.world.TickPriority.HIGH);
        }
    }

    public static void openLock(net.minecraft.world.World world, BlockPos pos){
        // Only the server changes the world; a null world or a client world makes the call do
        // nothing.
        if (world == null || world.field_72995_K){
            return;
        }
        world.func_184133_a(null, pos, SoundEvents.field_193781_bp, SoundCategory.BLOCKS, 1.0F, 0.6F);
        if (world instanceof ServerWorld){
            ServerWorld sw = (ServerWorld) world;
            for (int i = 0; i < 15; i++){
                // Each particle's velocity is random within 0.6 either way on every axis, starting
                // from the block centre.
                double dx = (world.field_73012_v.nextDouble() - 0.5) * 1.2D;
                double dy = (world.field_73012_v.nextDouble() - 0.5) * 1.2D;
                double dz = (world.field_73012_v.nextDouble() - 0.5) * 1.2D;
                sw.func_195598_a(net.minecraft.particles.ParticleTypes.field_197599_J, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, 1, dx, dy, dz, 0.1);
            }
        }
        // Flag 3 both notifies neighbours and sends the change to clients.
        world.func_180501_a(pos, net.minecraft.block.Blocks.field_150350_a.func_176223_P(), 3);
    }
}
