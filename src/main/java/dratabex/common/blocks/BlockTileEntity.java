/*
 * Gives a block a tile entity whose type comes from a supplier. It opens that tile's own screen
 * when the tile is an INamedContainerProvider, and drops the tile's items when a different block
 * replaces it. The supplier is read only inside createTileEntity, not when the block is
 * constructed.
 */
package dratabex.common.blocks;

import java.util.function.Supplier;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

/**
 * Generic tile entity block. Creates its tile entity, drops inventory contents
 * on removal and uses an empty render shape.
 */
public class BlockTileEntity extends Block {

    private final Supplier<TileEntityType<?>> tileTypeSupplier;

    public BlockTileEntity(Supplier<TileEntityType<?>> tileType, AbstractBlock.Properties properties) {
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
    public VoxelShape func_196247_c(BlockState state, IBlockReader world, BlockPos pos) {
        // Every state returns VoxelShapes.func_197880_a here, whatever the position.
        return VoxelShapes.func_197880_a();
    }

    /** A tile that is a container provider opens its container. */
    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        TileEntity te = world.func_175625_s(pos);
        // Tiles that are not container providers give PASS whatever the value of field_72995_K,
        // and no screen is opened.
        if (!(te instanceof INamedContainerProvider)) return ActionResultType.PASS;
        // The screen opens only while field_72995_K is false, which is also the only case where
        // the player is cast to ServerPlayerEntity. The returned result is built by func_233537_a_
        // from that same flag.
        if (!world.field_72995_K) NetworkHooks.openGui((ServerPlayerEntity) player, (INamedContainerProvider) te, pos);
        return ActionResultType.func_233537_a_(world.field_72995_K);
    }

    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        // The drop and the super call run only when the new state belongs to another block. A
        // state change within this block keeps the tile and its items.
        if (!state.func_203425_a(newState.func_177230_c())) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof IInventory) {
                InventoryHelper.func_180175_a(world, pos, (IInventory) te);
            }
            super.func_196243_a(state, world, pos, newState, isMoving);
        }
    }
}
