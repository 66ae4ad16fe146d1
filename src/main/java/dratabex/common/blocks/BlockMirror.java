/*
 * A block that stores a FACING value and hosts one of two tile entities, chosen by the essence
 * flag given at construction. FACING comes from the placement context and selects one of six fixed
 * boxes as the block's shape; rotation and mirroring change only FACING. On the server, item
 * entities that touch the block are passed to a TileMirror's transport method. When the block is
 * replaced by a different block, a TileMirror first drops its output stacks. Each scheduled tick
 * runs the tile's serverTickBody and queues another tick while that returns true.
 */
package dratabex.common.blocks;

import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.TickPriority;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import dratabex.common.config.ConfigTileEntities;
import dratabex.common.tiles.TileMirror;
import dratabex.common.tiles.TileMirrorEssence;

public class BlockMirror extends Block {

    public static final DirectionProperty FACING = BlockStateProperties.field_208155_H;

    /**
     * One box per facing, each 12 by 10 across its wide face and 3 thick; NORTH spans x 2 to 14, y
     * 3 to 13 and z 13 to 16, so it sits at the high end of the z range.
     */
    private static final VoxelShape SHAPE_NORTH =
            func_208617_a(2, 3, 13, 14, 13, 16);
    private static final VoxelShape SHAPE_SOUTH =
            func_208617_a(2, 3, 0, 14, 13, 3);
    private static final VoxelShape SHAPE_WEST =
            func_208617_a(13, 3, 2, 16, 13, 14);
    private static final VoxelShape SHAPE_EAST =
            func_208617_a(0, 3, 2, 3, 13, 14);
    private static final VoxelShape SHAPE_UP =
            func_208617_a(2, 0, 3, 14, 3, 13);
    private static final VoxelShape SHAPE_DOWN =
            func_208617_a(2, 13, 3, 14, 16, 13);

    /**
     * Fixed at construction; only createTileEntity reads it, to pick which tile entity type to
     * build.
     */
    private final boolean essence;

    public BlockMirror(boolean essence, AbstractBlock.Properties props) {
        super(props);
        this.essence = essence;
        // Sets NORTH as the default FACING, so the default state always carries a valid value
        // before any placement.
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(FACING, Direction.NORTH));
    }

    @Override
    protected void func_206840_a(
            final StateContainer.Builder<Block, BlockState> builder) {
        // FACING must be registered here, or the constructor, placement and shape code could not
        // set or read it.
        builder.func_206894_a(FACING);
    }

    @Override
    public BlockState func_196258_a(final BlockItemUseContext context) {
        return this.func_176223_P().func_206870_a(FACING, context.func_196000_l());
    }

    @Override
    public VoxelShape func_220053_a(final BlockState state, final IBlockReader world, final BlockPos pos,
            final ISelectionContext ctx) {
        // The default branch falls back to the NORTH box for any value not matched above.
        switch (state.func_177229_b(FACING)) {
            case NORTH:
                return SHAPE_NORTH;
            case SOUTH:
                return SHAPE_SOUTH;
            case WEST:
                return SHAPE_WEST;
            case EAST:
                return SHAPE_EAST;
            case UP:
                return SHAPE_UP;
            case DOWN:
                return SHAPE_DOWN;
            default:
                return SHAPE_NORTH;
        }
    }

    @Override
    public boolean hasTileEntity(final BlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(final BlockState state, final IBlockReader world) {
        if (essence) {
            return ConfigTileEntities.MIRROR_ESSENCE.get().func_200968_a();
        }
        return ConfigTileEntities.MIRROR.get().func_200968_a();
    }

    @Override
    public void func_196243_a(final BlockState state, final World world, final BlockPos pos,
            final BlockState newState, final boolean isMoving) {
        // Runs only when the new state belongs to a different block, so a change of FACING alone
        // drops nothing and skips the parent call.
        if (!state.func_203425_a(newState.func_177230_c())) {
            final TileEntity te = world.func_175625_s(pos);
            // Only TileMirror drops stacks; a TileMirrorEssence is left to the parent call.
            if (te instanceof TileMirror) {
                ((TileMirror) te).dropOutputStacks(world, pos);
            }
            super.func_196243_a(state, world, pos, newState, isMoving);
        }
    }

    @Override
    public void func_196262_a(final BlockState state, final World world,
            final BlockPos pos, final Entity entity) {
        // Returns early when the world's field_72995_K flag is set, so transport runs only on the
        // other side.
        if (world.field_72995_K) { return; }
        // Entities other than item entities pass without effect.
        if (!(entity instanceof ItemEntity)) { return; }

        final TileEntity te = world.func_175625_s(pos);

        // If the tile entity is missing or of the essence type, touching items are ignored.
        if (te instanceof TileMirror) {
            ((TileMirror) te).transport((ItemEntity) entity);
        }
    }

    @Override
    public void func_225534_a_(final BlockState state, final ServerWorld world, final BlockPos pos,
            final Random random) {
        final TileEntity tileentity = world.func_175625_s(pos);
        if (tileentity instanceof TileMirror) {
            final TileMirror tileMirror = (TileMirror) tileentity;
            // A false result ends the tick chain, since nothing here queues another tick.
            if (tileMirror.serverTickBody(world)) {
                // Reschedule sooner while the mirror still has work pending
                final int delay = tileMirror.hasActiveWork() ? 5 : 40;
                // A new tick is queued only when func_205359_a returns false for this position and
                // block.
                if (!world.func_205220_G_().func_205359_a(pos, this)) {
                    world.func_205220_G_()
                            .func_205362_a(pos, this, delay, TickPriority.NORMAL);
                }
            }
        } else if (tileentity instanceof TileMirrorEssence) {
            final TileMirrorEssence tileMirrorEssence = (TileMirrorEssence) tileentity;
            // The && short-circuits, so the func_205359_a check runs only after serverTickBody
            // returns true; this tile always uses the longer 40 delay.
            if (tileMirrorEssence.serverTickBody(world) && !world.func_205220_G_()
                    .func_205359_a(pos, this)) {
                world.func_205220_G_()
                        .func_205362_a(pos, this, 40, TickPriority.NORMAL);
            }
        }
    }

    @Override
    public BlockState func_185499_a(final BlockState state, final Rotation rot) {
        // Rotation turns only FACING; a NORTH mirror turned a quarter turn clockwise ends up
        // facing EAST.
        return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
    }

    @Override
    public BlockState func_185471_a(final BlockState state, final Mirror mirrorIn) {
        // Mirroring is applied as the rotation that the Mirror maps FACING to, and that rotation
        // is applied to the whole state.
        return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
    }
}
