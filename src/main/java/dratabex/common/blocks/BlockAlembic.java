/*
 * Defines a horizontally facing alembic with a tile entity; the tile entity renderer draws it, and
 * its shape is three stacked boxes. Item entities pass through its collision shape, while every
 * other entity collides with the same three-box shape. On placement the facing is copied onto the
 * TileAlembic and the position is re-sent with an unchanged state. On the server the block
 * notifies its neighbours at placement, again one game tick after it is first added, and on
 * removal.
 */
package dratabex.common.blocks;

import java.util.Random;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.EntitySelectionContext;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import dratabex.common.tiles.TileAlembic;

public class BlockAlembic extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.field_208157_J;

    private final Supplier<TileEntityType<?>> tileTypeSupplier;

    /**
     * Union of a 14-by-14 base one sixteenth high, a 12-by-12 body from height 1 to 12, and a
     * 6-by-6 neck from 12 to the top, all in sixteenths.
     */
    private static final VoxelShape SHAPE = VoxelShapes.func_216384_a(
            Block.func_208617_a(1, 0, 1, 15, 1, 15),
            Block.func_208617_a(2, 1, 2, 14, 12, 14),
            Block.func_208617_a(5, 12, 5, 11, 16, 11));

    public BlockAlembic(Supplier<TileEntityType<?>> tileType, AbstractBlock.Properties properties) {
        super(properties);
        this.tileTypeSupplier = tileType;
        // Every alembic starts facing NORTH until placement sets the real facing.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING);
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // Reverses the context's horizontal facing, so a context facing east gives an alembic
        // facing west.
        return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d());
    }

    @Override
    public BlockState func_185499_a(BlockState state, Rotation rotation) {
        return state.func_206870_a(FACING, rotation.func_185831_a(state.func_177229_b(FACING)));
    }

    @Override
    public BlockState func_185471_a(BlockState state, Mirror mirror) {
        return state.func_185907_a(mirror.func_185800_a(state.func_177229_b(FACING)));
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return this.tileTypeSupplier.get().func_200968_a();
    }

    /** Rendered by the tile entity renderer. */
    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        return BlockRenderType.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return SHAPE;
    }

    @Override
    public VoxelShape func_196247_c(BlockState state, IBlockReader world, BlockPos pos) {
        return VoxelShapes.func_197880_a();
    }

    /**
     * Collision shape: item entities pass through, everything else collides with the model shape.
     */
    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        // Only an entity-based context carries an entity; any other context, or an absent entity,
        // falls through to SHAPE.
        if (context instanceof EntitySelectionContext) {
            Entity entity = ((EntitySelectionContext) context).getEntity();
            if (entity instanceof ItemEntity) {
                return VoxelShapes.func_197880_a();
            }
        }
        return SHAPE;
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.func_180633_a(world, pos, state, placer, stack);
        // The tile already exists when this runs, so it can take its facing from the placed state.
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof TileAlembic) {
            TileAlembic alembic = (TileAlembic) tile;
            alembic.facing = state.func_177229_b(FACING);
            // Marks the tile changed so the facing it was just given is saved.
            tile.func_70296_d();
            if (!world.field_72995_K) {
                // Sends the same state as both old and new with flags 3, announcing an update at
                // pos without changing the block.
                world.func_184138_a(pos, state, state, 3);
            }
        }

        // Notify neighbours of the placement.
        if (!world.field_72995_K) {
            world.func_195593_d(pos, this);
        }
    }

    /**
     * Schedules a tick one game tick later so neighbours are notified again once the state has settled.
     */
    @Override
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.func_220082_b(state, world, pos, oldState, isMoving);

        // Stops on the client, and when oldState was already this block, which means a state
        // change rather than a new alembic.
        if (world.field_72995_K || state.func_203425_a(oldState.func_177230_c())) {
            return;
        }

        // A delay of 1 fires the tick on the next game tick, after placement has finished.
        world.func_205220_G_().func_205360_a(pos, this, 1);
    }

    /**
     * Notifies neighbours on the scheduled tick.
     */
    @Override
    public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random random) {
        // Ticks reach this only from the scheduling above, which happens only on the server.
        world.func_195593_d(pos, this);
    }

    /**
     * Notifies neighbours when the alembic itself is removed.
     */
    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Super runs first in both branches; only a real removal, where the new block differs,
        // also notifies neighbours on the server, so a state change stays quiet.
        if (!state.func_203425_a(newState.func_177230_c())) { //Remove
            super.func_196243_a(state, world, pos, newState, isMoving);
            if (!world.field_72995_K) {
                world.func_195593_d(pos, this);
            }
        } else {
            super.func_196243_a(state, world, pos, newState, isMoving);
        }
    }
}
