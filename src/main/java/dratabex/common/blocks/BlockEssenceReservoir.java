/*
 * An essence reservoir block whose TileEssenceReservoir drives a comparator signal scaled to how
 * full it is. When it is replaced by a different block on the server, it bursts: a blast that
 * breaks no blocks, plus flux goo scattered around it in proportion to the stored essence.
 */
package dratabex.common.blocks;

import java.util.function.Supplier;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

import dratabex.common.config.ConfigBlocks;
import dratabex.common.tiles.TileEssenceReservoir;

public class BlockEssenceReservoir extends Block{
    /**
     * A 14x13x14 pixel box, leaving a 1-pixel margin on each side and 3 pixels of space above.
     */
    private static final VoxelShape SHAPE = Block.func_208617_a(1.0D, 0.0D, 1.0D, 15.0D, 13.0D, 15.0D);
    private final Supplier<TileEntityType<?>> tileTypeSupplier;

    public BlockEssenceReservoir(Supplier<TileEntityType<?>> tileType, AbstractBlock.Properties properties){
        super(properties);
        this.tileTypeSupplier = tileType;
    }

    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext ctx){
        return SHAPE;
    }

    public VoxelShape func_196247_c(BlockState state, IBlockReader world, BlockPos pos){
        return VoxelShapes.func_197880_a();
    }

    public boolean hasTileEntity(BlockState state){
        return true;
    }

    public TileEntity createTileEntity(BlockState state, IBlockReader world){
        return (TileEntity)this.tileTypeSupplier.get().func_200968_a();
    }

    public boolean func_149740_M(BlockState state){
        // Turning this on is what makes comparators read the override below.
        return true;
    }

    public int func_180641_l(BlockState state, World world, BlockPos pos){
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEssenceReservoir){
            TileEssenceReservoir reservoir = (TileEssenceReservoir)te;
            // The essence amount is cast to float before dividing, so partial fills are kept
            // instead of truncating to zero.
            float ratio = (float)reservoir.essence.manaSize() / reservoir.maxAmount;
            // Any non-empty reservoir gives at least 1, and a full one gives 15; for example, 500
            // of 1000 gives floor(7.0) + 1 = 8, and an empty reservoir gives 0.
            int signal = MathHelper.func_76141_d(ratio * 14.0F) + (reservoir.essence.manaSize() > 0 ? 1 : 0);
            // The clamp holds the signal to 0 to 15 even if the amount goes past maxAmount.
            return Math.max(0, Math.min(15, signal));
        } else{
            return 0;
        }
    }

    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving){
        // Runs only when the block is actually replaced by a different block, not when this block
        // merely changes state.
        if (!state.func_203425_a(newState.func_177230_c())){
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileEssenceReservoir){
                if (!world.field_72995_K){
                    TileEssenceReservoir reservoir = (TileEssenceReservoir)te;
                    // One goo placement attempt per 16 essence; for example, 40 essence gives 2
                    // attempts, and anything under 16 gives none and no blast.
                    int gooUnits = reservoir.essence.manaSize() / 16;
                    if (gooUnits > 0){
                        // Strength 1 with Mode NONE and no fire: a small blast that breaks no
                        // blocks.
                        world.func_217398_a((Entity)null, (double)pos.func_177958_n() + 0.5D, (double)pos.func_177956_o() + 0.5D, (double)pos.func_177952_p() + 0.5D, 1.0F, false, Explosion.Mode.NONE);

                        for(int i = 0; i < gooUnits; ++i){
                            // Each offset is -1, 0 or 1 per axis, so goo lands in the 3x3x3 cube
                            // around the reservoir; picks that hit the same spot twice or a
                            // non-air block are skipped, so fewer goo blocks than attempts may
                            // appear.
                            BlockPos gooPos = pos.func_177982_a(world.field_73012_v.nextInt(3) - 1, world.field_73012_v.nextInt(3) - 1, world.field_73012_v.nextInt(3) - 1);
                            // Goo is placed only when the config holds a goo block supplier.
                            if (world.func_175623_d(gooPos) && ConfigBlocks.blockFluxGoo != null){
                                world.func_180501_a(gooPos, ConfigBlocks.blockFluxGoo.get().func_176223_P(), 3);
                            }
                        }
                    }
                }
            }
        }

        // The super call comes last, so the tile is still readable in the code above before the
        // base class clears it.
        super.func_196243_a(state, world, pos, newState, isMoving);
    }
}
