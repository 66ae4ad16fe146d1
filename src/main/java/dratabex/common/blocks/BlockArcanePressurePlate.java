/*
 * Defines a flat plate whose redstone output comes from its TileArcanePressurePlate. The player
 * who places it is recorded as owner. While the tile's powered flag is set, the plate gives full
 * weak power on every side and strong power only upward.
 */
package dratabex.common.blocks;

import java.util.function.Supplier;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

import dratabex.common.tiles.TileArcanePressurePlate;

public class BlockArcanePressurePlate extends BlockTileEntity {

    /**
     * The plate is one pixel thick and inset one pixel from each edge (1 to 15).
     */
    protected static final VoxelShape AABB = Block.func_208617_a(1.0D, 0.0D, 1.0D, 15.0D, 1.0D, 15.0D);

    public BlockArcanePressurePlate(Supplier<TileEntityType<?>> tileType, AbstractBlock.Properties properties)
    {
        super(tileType, properties);
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context)
    {
        return AABB;
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack)
    {
        // The placer owns the plate.
        TileEntity te = world.func_175625_s(pos);
        // Placers that are not players leave the owner unset, and marking the tile dirty gets the
        // new owner name saved.
        if (te instanceof TileArcanePressurePlate && placer instanceof PlayerEntity)
        {
            ((TileArcanePressurePlate) te).owner = placer.func_200200_C_().getString();
            te.func_70296_d();
        }
    }

    @Override
    public boolean func_149744_f(BlockState state)
    {
        return true;
    }

    @Override
    public int func_180656_a(BlockState state, IBlockReader world, BlockPos pos, Direction side)
    {
        TileEntity te = world.func_175625_s(pos);
        // Full strength 15 while the tile reports powered, and 0 when it does not or when the tile
        // is missing or of another type.
        return te instanceof TileArcanePressurePlate && ((TileArcanePressurePlate) te).powered ? 15 : 0;
    }

    /** Strong power goes only into the block the plate rests on. */
    @Override
    public int func_176211_b(BlockState state, IBlockReader world, BlockPos pos, Direction side)
    {
        // For example, a powered plate asked about side UP returns 15, and for any other side it
        // returns 0.
        return side == Direction.UP ? func_180656_a(state, world, pos, side) : 0;
    }
}
