/*
 * Tube block whose six boolean state values record which neighbours it joins, and whose outline is
 * built from those values. Placement sets all six sides through canConnect, and a single-side
 * update refreshes one side. When a neighbour changes, the side facing that block is refreshed, or
 * all six sides if the block is not a face neighbour. A face-neighbour change also clears the
 * matching side caches in the tube tile entities on both sides. The tile entity type comes from
 * the supplier given to the constructor.
 */
package dratabex.common.blocks;

import java.util.function.Supplier;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.IBooleanFunction;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

import dratabex.api.aspects.IEssenceTransport;
import dratabex.common.tiles.TileTube;
import dratabex.common.tiles.TileTubeBuffer;

/**
 * BlockEssenceTube - Aspect transport tube.
 *
 * A 6-sided directional block that connects to other tubes and aspect handlers.
 * Uses BooleanProperty for each connection direction.
 */
public class BlockEssenceTube extends Block {

    // Connection properties for each direction
    public static final BooleanProperty NORTH = BooleanProperty.func_177716_a("north");
    public static final BooleanProperty SOUTH = BooleanProperty.func_177716_a("south");
    public static final BooleanProperty EAST = BooleanProperty.func_177716_a("east");
    public static final BooleanProperty WEST = BooleanProperty.func_177716_a("west");
    public static final BooleanProperty UP = BooleanProperty.func_177716_a("up");
    public static final BooleanProperty DOWN = BooleanProperty.func_177716_a("down");

    // Voxel shapes for the block outline
    private static final VoxelShape CENTER = Block.func_208617_a(5.5, 5.5, 5.5, 10.5, 10.5, 10.5);
    private static final VoxelShape ARM_NORTH = Block.func_208617_a(6.5, 6.5, 0, 9.5, 9.5, 5.5);
    private static final VoxelShape ARM_SOUTH = Block.func_208617_a(6.5, 6.5, 10.5, 9.5, 9.5, 16);
    private static final VoxelShape ARM_EAST = Block.func_208617_a(10.5, 6.5, 6.5, 16, 9.5, 9.5);
    private static final VoxelShape ARM_WEST = Block.func_208617_a(0, 6.5, 6.5, 5.5, 9.5, 9.5);
    private static final VoxelShape ARM_UP = Block.func_208617_a(6.5, 10.5, 6.5, 9.5, 16, 9.5);
    private static final VoxelShape ARM_DOWN = Block.func_208617_a(6.5, 0, 6.5, 9.5, 5.5, 9.5);

    /**
     * get() is called only in createTileEntity, never during construction.
     */
    private final Supplier<TileEntityType<?>> tileTypeSupplier;

    public BlockEssenceTube(Supplier<TileEntityType<?>> tileType, AbstractBlock.Properties props) {
        super(props);
        this.tileTypeSupplier = tileType;

        // Default state - no connections
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_206870_a(NORTH, false)
                .func_206870_a(SOUTH, false)
                .func_206870_a(EAST, false)
                .func_206870_a(WEST, false)
                .func_206870_a(UP, false)
                .func_206870_a(DOWN, false));
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        return BlockRenderType.MODEL;
    }

    /**
     * Returns true for every state, so each tube position gets an entity from createTileEntity,
     * which the neighbour-change code below looks up to clear side caches.
     */
    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return this.tileTypeSupplier.get().func_200968_a();
    }

    /**
     * All six properties must be registered here; the constructor's default state and
     * getPropertyForDirection both refer to them, and setting a property that was never registered
     * fails at run time.
     */
    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(NORTH, SOUTH, EAST, WEST, UP, DOWN);
    }

    /**
     * Check if this tube should connect to the neighbor in the given direction.
     * Connects to other tubes or IEssenceTransport handlers.
     */
    protected boolean canConnect(IBlockReader world, BlockPos pos, Direction dir) {
        // The neighbour is one step from pos in dir, so a tube only ever considers face
        // neighbours, never edges or corners.
        BlockPos neighborPos = pos.func_177972_a(dir);
        BlockState neighborState = world.func_180495_p(neighborPos);

        // Connect to other tube blocks
        if (neighborState.func_177230_c() instanceof BlockEssenceTube) {
            // Any BlockEssenceTube, including subclasses, joins regardless of its own state, so
            // two adjacent tubes always report a connection on their shared face.
            return true;
        }

        // Check for IEssenceTransport tile entity
        TileEntity te = world.func_175625_s(neighborPos);
        // Other blocks join only when their tile entity implements IEssenceTransport and agrees; a
        // block with no tile entity, or with another kind, yields false.
        if (te instanceof IEssenceTransport) {
            // The handler is asked about dir.func_176734_d() rather than dir itself, the same side
            // value later handed to the neighbour's cache invalidation.
            return ((IEssenceTransport) te).isConnectable(dir.func_176734_d());
        }

        return false;
    }

    /**
     * Starts from the all-false default state and sets every side from a fresh canConnect query at
     * the placement position; for example, a tube placed with another tube to its east and an
     * accepting handler above gets EAST and UP true and the other four false.
     */
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        World world = context.func_195991_k();
        BlockPos pos = context.func_195995_a();

        return this.func_176223_P()
                .func_206870_a(NORTH, canConnect(world, pos, Direction.NORTH))
                .func_206870_a(SOUTH, canConnect(world, pos, Direction.SOUTH))
                .func_206870_a(EAST, canConnect(world, pos, Direction.EAST))
                .func_206870_a(WEST, canConnect(world, pos, Direction.WEST))
                .func_206870_a(UP, canConnect(world, pos, Direction.UP))
                .func_206870_a(DOWN, canConnect(world, pos, Direction.DOWN));
    }

    /**
     * Refreshes only the side named by dir, re-reading the world through canConnect instead of
     * using the passed neighborState; the other five values carry over unchanged.
     */
    @Override
    public BlockState func_196271_a(BlockState state, Direction dir, BlockState neighborState, IWorld world,
                                     BlockPos pos, BlockPos neighborPos) {
        boolean connected = canConnect(world, pos, dir);
        BooleanProperty prop = getPropertyForDirection(dir);
        return state.func_206870_a(prop, connected);
    }

    private static BooleanProperty getPropertyForDirection(Direction dir) {
        switch (dir) {
            case NORTH:
                return NORTH;
            case SOUTH:
                return SOUTH;
            case EAST:
                return EAST;
            case WEST:
                return WEST;
            case UP:
                return UP;
            case DOWN:
                return DOWN;
            // Needed because Java does not treat an enum switch as covering every path; with the
            // six cases above it is not reached for any current Direction value.
            default:
                throw new IllegalStateException("Unknown direction: " + dir);
        }
    }

    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block block,
                               BlockPos fromPos, boolean isMoving) {
        // Determine which direction changed by comparing positions
        Direction changed = directionFrom(pos, fromPos);
        // A face neighbour lets just one side be recomputed; a fromPos that is not a face
        // neighbour, such as a diagonal, takes the full recompute below.
        if (changed != null) {
            // Only recompute connectivity for the neighbor that changed
            BooleanProperty prop = getPropertyForDirection(changed);
            boolean connected = canConnect(world, pos, changed);
            // The world is written only when the stored value differs from the fresh result; both
            // writes pass flag 2 to func_180501_a.
            if (state.func_177229_b(prop) != connected) {
                world.func_180501_a(pos, state.func_206870_a(prop, connected), 2);
            }
        } else {
            // Fallback: full recompute
            BlockState newState = state;
            for (Direction dir : Direction.values()) {
                BooleanProperty prop = getPropertyForDirection(dir);
                boolean connected = canConnect(world, pos, dir);
                newState = newState.func_206870_a(prop, connected);
            }
            // Reference comparison: the world is written only if some with() call produced a
            // different state object, so one write covers all changed sides.
            if (newState != state) {
                world.func_180501_a(pos, newState, 2);
            }
        }

        // Invalidate the neighbour caches on both this tube and the changed neighbor
        if (changed != null) {
            // Invalidate self
            TileEntity selfTe = world.func_175625_s(pos);
            // This tube clears the entry for the changed side when its entity is a TileTube or
            // TileTubeBuffer; any other tile entity is left alone.
            if (selfTe instanceof TileTube) {
                ((TileTube) selfTe).invalidateNeighbourCache(changed);
            } else if (selfTe instanceof TileTubeBuffer) {
                ((TileTubeBuffer) selfTe).invalidateNeighbourCache(changed);
            }
            // Invalidate the changed neighbor
            TileEntity neighbourTe = world.func_175625_s(fromPos);
            // The entity at fromPos clears the side given by changed.func_176734_d(), so both ends
            // of the shared face are invalidated; when changed is null no cache is touched, even
            // if the full recompute altered the state.
            if (neighbourTe instanceof TileTube) {
                ((TileTube) neighbourTe).invalidateNeighbourCache(changed.func_176734_d());
            } else if (neighbourTe instanceof TileTubeBuffer) {
                ((TileTubeBuffer) neighbourTe).invalidateNeighbourCache(changed.func_176734_d());
            }
        }
    }

    /**
     * Determine which Direction from pos points toward fromPos.
     * Returns null if fromPos is not an axis-aligned neighbor of pos.
     */
    private static Direction directionFrom(BlockPos pos, BlockPos fromPos) {
        // Worked example: pos (10,64,10) and fromPos (10,64,9) give dz = -1 and NORTH, matching
        // ARM_NORTH, which spans z 0 to 5.5; fromPos (11,65,10) differs on two axes and yields
        // null.
        int dx = fromPos.func_177958_n() - pos.func_177958_n();
        int dy = fromPos.func_177956_o() - pos.func_177956_o();
        int dz = fromPos.func_177952_p() - pos.func_177952_p();
        if (dx ==  1 && dy == 0 && dz == 0) return Direction.EAST;
        if (dx == -1 && dy == 0 && dz == 0) return Direction.WEST;
        if (dx ==  0 && dy == 1 && dz == 0) return Direction.UP;
        if (dx ==  0 && dy == -1 && dz == 0) return Direction.DOWN;
        if (dx ==  0 && dy == 0 && dz == 1) return Direction.SOUTH;
        if (dx ==  0 && dy == 0 && dz == -1) return Direction.NORTH;
        return null;
    }

    /**
     * The outline starts as the center cube (5.5 to 10.5 on each axis of the 0 to 16 block scale)
     * and merges in a 3-unit-wide arm for each connected side using field_223244_o_. Each arm runs
     * from the center face out to the block face, so connected neighbours meet at their shared
     * face. A tube with no connections is just the center cube.
     */
    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        VoxelShape shape = CENTER;

        if (state.func_177229_b(NORTH)) {
            shape = VoxelShapes.func_197878_a(shape, ARM_NORTH, IBooleanFunction.field_223244_o_);
        }
        if (state.func_177229_b(SOUTH)) {
            shape = VoxelShapes.func_197878_a(shape, ARM_SOUTH, IBooleanFunction.field_223244_o_);
        }
        if (state.func_177229_b(EAST)) {
            shape = VoxelShapes.func_197878_a(shape, ARM_EAST, IBooleanFunction.field_223244_o_);
        }
        if (state.func_177229_b(WEST)) {
            shape = VoxelShapes.func_197878_a(shape, ARM_WEST, IBooleanFunction.field_223244_o_);
        }
        if (state.func_177229_b(UP)) {
            shape = VoxelShapes.func_197878_a(shape, ARM_UP, IBooleanFunction.field_223244_o_);
        }
        if (state.func_177229_b(DOWN)) {
            shape = VoxelShapes.func_197878_a(shape, ARM_DOWN, IBooleanFunction.field_223244_o_);
        }

        return shape;
    }
}
