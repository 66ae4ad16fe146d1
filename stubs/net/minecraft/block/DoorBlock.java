// Stand-in for net.minecraft.block.DoorBlock (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

/** A two-block-tall door: a lower and an upper half that open and close together. */
public class DoorBlock extends net.minecraft.block.Block {
    private static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
    /** OPEN */
    public static final BooleanProperty field_176519_b = BooleanProperty.func_177716_a("open");
    /** HALF */
    public static final EnumProperty<DoubleBlockHalf> field_176523_O = EnumProperty.create("half", DoubleBlockHalf.class);

    public DoorBlock(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH)
                .func_206870_a(field_176519_b, false).func_206870_a(field_176523_O, DoubleBlockHalf.LOWER));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Only three properties here; the game's door also has HINGE and POWERED.
        builder.func_206894_a(FACING, field_176519_b, field_176523_O);
    }

    /** The lower half, if the space above can take the upper half. */
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        World world = context.func_195991_k();
        BlockPos above = context.func_195995_a().func_177984_a();
        BlockState aboveState = world.func_180495_p(above);
        if (!aboveState.func_177230_c().func_196253_a(aboveState, context)) return null;
        return this.func_176223_P().func_206870_a(FACING, context.func_195992_f())
                .func_206870_a(field_176523_O, DoubleBlockHalf.LOWER);
    }

    /** Sets the upper half above the placed lower half. */
    @Override
    public void func_180633_a(World world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        world.func_180501_a(pos.func_177984_a(), state.func_206870_a(field_176523_O, DoubleBlockHalf.UPPER), 3);
    }

    /** A half whose other half is gone becomes air. */
    @Override
    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world,
            BlockPos currentPos, BlockPos facingPos) {
        DoubleBlockHalf half = state.func_177229_b(field_176523_O);
        Direction toOther = half == DoubleBlockHalf.LOWER ? Direction.UP : Direction.DOWN;
        // Only a missing other half turns a half into air here. In the game, a lower half whose
        // support below is gone also breaks, and a half copies its state from the matching other
        // half.
        if (facing == toOther && (facingState.func_177230_c() != this || facingState.func_177229_b(field_176523_O) == half)) {
            return Blocks.field_150350_a.func_176223_P();
        }
        return state;
    }

    /** Opens or closes both halves (iron doors do not open by hand). */
    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player,
            Hand hand, BlockRayTraceResult hit) {
        if (this.field_149764_J == Material.field_151573_f) return ActionResultType.PASS;
        state = state.func_235896_a_(field_176519_b);
        // The open or close sound event is not played here, unlike in the game.
        world.func_180501_a(pos, state, 10);
        BlockPos otherPos = state.func_177229_b(field_176523_O) == DoubleBlockHalf.LOWER ? pos.func_177984_a() : pos.func_177977_b();
        BlockState other = world.func_180495_p(otherPos);
        if (other.func_177230_c() == this && other.func_177229_b(field_176523_O) != state.func_177229_b(field_176523_O)) {
            world.func_180501_a(otherPos, other.func_206870_a(field_176519_b, state.func_177229_b(field_176519_b)), 10);
        }
        return ActionResultType.func_233537_a_(world.field_72995_K);
    }

    /** A thin panel on one side; an open door swings to the next side. */
    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        Direction side = state.func_177229_b(FACING);
        // Always swings clockwise here, while the game picks the side by the hinge (clockwise for
        // a left hinge, counter-clockwise for a right one).
        if (state.func_177229_b(field_176519_b)) side = Rotation.CLOCKWISE_90.func_185831_a(side);
        switch (side) {
            case NORTH: return Block.func_208617_a(0, 0, 13, 16, 16, 16);
            case SOUTH: return Block.func_208617_a(0, 0, 0, 16, 16, 3);
            case WEST: return Block.func_208617_a(13, 0, 0, 16, 16, 16);
            default: return Block.func_208617_a(0, 0, 0, 3, 16, 16);
        }
    }

    @Override
    public BlockState func_185499_a(BlockState state, Rotation rotation) {
        return state.func_206870_a(FACING, rotation.func_185831_a(state.func_177229_b(FACING)));
    }

    @Override
    public BlockState func_185471_a(BlockState state, Mirror mirror) {
        return state.func_185907_a(mirror.func_185800_a(state.func_177229_b(FACING)));
    }
}
