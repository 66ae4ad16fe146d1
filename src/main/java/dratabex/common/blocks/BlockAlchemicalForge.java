/*
 * Defines a horizontally facing block that owns a tile entity and opens a container screen for it
 * when used. Placement turns the front back toward the player, and rotation and mirroring keep the
 * facing consistent. A server-side click opens a ContainerAlchemicalForge bound to the
 * TileAlchemicalForge at the clicked position and sends that position with the opening. Replacing
 * the block with a different block drops the tile's inventory first. The tile type is read from a
 * supplier only when a tile is created, not when the block is constructed.
 */
package dratabex.common.blocks;

import java.util.function.Supplier;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.network.PacketBuffer;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

import dratabex.common.container.ContainerAlchemicalForge;
import dratabex.common.tiles.TileAlchemicalForge;

public class BlockAlchemicalForge extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.field_208157_J;

    /**
     * Inset one sixteenth on each horizontal side and 13 sixteenths tall, so the targeted box is a
     * little smaller than a full block.
     */
    private static final VoxelShape SHAPE = Block.func_208617_a(1, 0, 1, 15, 13, 15);
    private final Supplier<TileEntityType<?>> tileTypeSupplier;

    public BlockAlchemicalForge(Supplier<TileEntityType<?>> tileType, AbstractBlock.Properties properties) {
        super(properties);
        this.tileTypeSupplier = tileType;
        // Every forge starts facing NORTH until placement chooses its real facing.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING);
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // Reverses the context's horizontal facing, so a context facing north gives a forge facing
        // south.
        return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d());
    }

    @Override
    public BlockState func_185499_a(BlockState state, Rotation rotation) {
        return state.func_206870_a(FACING, rotation.func_185831_a(state.func_177229_b(FACING)));
    }

    @Override
    public BlockState func_185471_a(BlockState state, Mirror mirror) {
        // The mirror becomes a rotation for the current facing and is applied to the whole state,
        // so FACING stays a horizontal direction.
        return state.func_185907_a(mirror.func_185800_a(state.func_177229_b(FACING)));
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        // Each call creates a new tile from the supplied type.
        return this.tileTypeSupplier.get().func_200968_a();
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return SHAPE;
    }

    @Override
    public VoxelShape func_196247_c(BlockState state, IBlockReader world, BlockPos pos) {
        return VoxelShapes.func_197880_a();
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult ray) {
        // The click counts only when a TileAlchemicalForge is at pos; any other tile or none
        // returns PASS, so other handling can run.
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileAlchemicalForge) {
            // The screen opens only on the server, which is why the player can be cast to
            // ServerPlayerEntity.
            if (!world.field_72995_K) {
                TileAlchemicalForge alchemical_forge = (TileAlchemicalForge) te;
                // The extra-data writer puts pos into the opening data alongside the container.
                NetworkHooks.openGui((ServerPlayerEntity) player, new INamedContainerProvider() {
                    @Override
                    public ITextComponent func_145748_c_() {
                        return new TranslationTextComponent("block.dratabex.alchemical_forge");
                    }

                    @Override
                    public Container createMenu(int i, PlayerInventory playerInventory, PlayerEntity player) {
                        return new ContainerAlchemicalForge(i, playerInventory, alchemical_forge);
                    }
                }, buf -> buf.func_179255_a(pos));
            }

            // The returned success type depends on the client flag, so both sides report the click
            // as handled.
            return ActionResultType.func_233537_a_(world.field_72995_K);
        }

        return ActionResultType.PASS;
    }

    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when the block becomes a different block; a change between forge states, such
        // as a new facing, keeps the items inside.
        if (!state.func_203425_a(newState.func_177230_c())) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileAlchemicalForge) {
                InventoryHelper.func_180175_a(world, pos, (TileAlchemicalForge) te);
                // Updates comparator output after the items drop.
                world.func_175666_e(pos, this);
            }
        }

        // Super runs last so the tile still holds its items while they are dropped above.
        super.func_196243_a(state, world, pos, newState, isMoving);
    }
}
