/*
 * A crystallizer block with a horizontal facing and a tiered shape, drawn through its tile entity,
 * that opens a ContainerCrystalizer for its TileEssenceCrystalizer on right-click. Placement turns
 * it toward the placing player, and rotate and mirror keep the facing consistent when structures
 * are transformed. The server opens the screen and both sides report success, while a block
 * without the expected tile passes the click on.
 */
package dratabex.common.blocks;

import java.util.function.Supplier;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.inventory.container.SimpleNamedContainerProvider;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.Property;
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
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

import dratabex.common.container.ContainerCrystalizer;
import dratabex.common.tiles.TileEssenceCrystalizer;

public class BlockEssenceCrystalizer extends Block{
    public static final DirectionProperty FACING = BlockStateProperties.field_208157_J;
    private final Supplier<TileEntityType<?>> tileTypeSupplier;
    /**
     * Four stacked tiers, each 4 pixels tall and widening upward: 6 wide at the base, then 8, 10
     * and 12, reaching full block height.
     */
    private static final VoxelShape SHAPE = VoxelShapes.func_216384_a(
            Block.func_208617_a(5.0, 0.0, 5.0, 11.0, 4.0, 11.0),
            new VoxelShape[]{
                    Block.func_208617_a(4.0, 4.0, 4.0, 12.0, 8.0, 12.0),
                    Block.func_208617_a(3.0, 8.0, 3.0, 13.0, 12.0, 13.0),
                    Block.func_208617_a(2.0, 12.0, 2.0, 14.0, 16.0, 14.0)
            }
    );

    public BlockEssenceCrystalizer(Supplier<TileEntityType<?>> tileType, AbstractBlock.Properties properties){
        super(properties);
        this.tileTypeSupplier = tileType;
        // The default state faces north until placement picks a facing.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH));
    }

    public BlockRenderType func_149645_b(BlockState state){
        // ENTITYBLOCK_ANIMATED hands drawing to the tile entity renderer instead of a block model.
        return BlockRenderType.ENTITYBLOCK_ANIMATED;
    }

    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext ctx){
        return SHAPE;
    }

    public VoxelShape func_196247_c(BlockState state, IBlockReader world, BlockPos pos){
        return VoxelShapes.func_197880_a();
    }

    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder){
        // FACING must be registered here, or the constructor and placement code could not set it
        // on a state.
        builder.func_206894_a(new Property[]{FACING});
    }

    public BlockState func_196258_a(BlockItemUseContext context){
        // The facing is the opposite of the player's horizontal look, so the front faces the
        // player; for example, a player looking east places it facing west.
        return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d());
    }

    public BlockState func_185499_a(BlockState state, Rotation rotation){
        return state.func_206870_a(FACING, rotation.func_185831_a(state.func_177229_b(FACING)));
    }

    public BlockState func_185471_a(BlockState state, Mirror mirror){
        // Mirroring is applied as the rotation the mirror implies for the current facing.
        return state.func_185907_a(mirror.func_185800_a(state.func_177229_b(FACING)));
    }

    public boolean hasTileEntity(BlockState state){
        return true;
    }

    public TileEntity createTileEntity(BlockState state, IBlockReader world){
        return (TileEntity)this.tileTypeSupplier.get().func_200968_a();
    }

    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit){
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEssenceCrystalizer){
            if (!world.field_72995_K){
                TileEssenceCrystalizer cryst = (TileEssenceCrystalizer)te;
                INamedContainerProvider provider = new SimpleNamedContainerProvider((id, inv, openingPlayer) -> {
                    // The container is given this tile directly, tying the opened screen to this
                    // crystallizer.
                    return new ContainerCrystalizer(id, inv, cryst);
                }, new TranslationTextComponent("block.dratabex.crystallizer"));
                // The position is sent with the open request so the client can find the same tile.
                NetworkHooks.openGui((ServerPlayerEntity)player, provider, pos);
            }

            // Returns SUCCESS on the client and CONSUME on the server.
            return ActionResultType.func_233537_a_(world.field_72995_K);
        } else{
            return ActionResultType.PASS;
        }
    }
}
