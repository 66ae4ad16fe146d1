/*
 * Serves four wooden devices from one block class. WoodDeviceType picks the tile type, the shape
 * for BORE and BORE_BASE, how FACING is set on placement, and whether use opens a screen. FACING
 * is part of every state and defaults to NORTH. func_180633_a rewrites it from the placer for
 * BELLOWS, BORE and BANNER, and BORE_BASE keeps the state it was placed with. When another block
 * replaces this one, the tile's items are dropped, through InventoryHelper for an IInventory and
 * through dropContents for a TileArcaneBore.
 */
package dratabex.common.blocks;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.ItemStack;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

import dratabex.common.config.ConfigTileEntities;
import dratabex.common.tiles.TileArcaneBore;

/**
 * Represents all wooden device variants as a single class:
 * bellows, bore, bore base, banner.
 */
public class BlockWoodenDevice extends Block {

    public enum WoodDeviceType {
        BELLOWS,
        BORE,
        BORE_BASE,
        BANNER
    }

    public static final DirectionProperty FACING = BlockStateProperties.field_208155_H;

    /**
     * Runs 1 to 15 on the first axis, 0 to 13 on the second, and the full 0 to 16 on the third.
     */
    private static final VoxelShape BORE_SHAPE = Block.func_208617_a(
        1, 0, 0, 15, 13, 16);

    /**
     * Full 0 to 16 on the first and third axes, cut to 13 on the second like BORE_SHAPE.
     */
    private static final VoxelShape BORE_BASE_SHAPE = Block.func_208617_a(
        0, 0, 0, 16, 13, 16);

    private final WoodDeviceType deviceType;

    public BlockWoodenDevice(WoodDeviceType type, AbstractBlock.Properties props) {
        super(props);
        this.deviceType = type;
        // The default state gets FACING NORTH. BORE_BASE keeps this after placement, because
        // func_180633_a does not touch that variant.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // FACING must be in the state container, because the constructor and func_180633_a both
        // write it with func_206870_a.
        builder.func_206894_a(FACING);
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        // Each constant has its own tile type in ConfigTileEntities.
        switch (deviceType) {
            case BELLOWS:
                return ConfigTileEntities.BELLOWS.get().func_200968_a();
            case BORE:
                return ConfigTileEntities.ARCANE_BORE.get().func_200968_a();
            case BORE_BASE:
                return ConfigTileEntities.ARCANE_BORE_BASE.get().func_200968_a();
            case BANNER:
                return ConfigTileEntities.BANNER.get().func_200968_a();
            default:
                return null;
        }
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext ctx) {
        // BELLOWS and BANNER fall through to the superclass shape.
        switch (deviceType) {
            case BORE:
                return BORE_SHAPE;
            case BORE_BASE:
                return BORE_BASE_SHAPE;
            default:
                return super.func_220053_a(state, world, pos, ctx);
        }
    }

    @Override
    public VoxelShape func_196247_c(BlockState state, IBlockReader world, BlockPos pos) {
        // All four variants return VoxelShapes.func_197880_a here.
        return VoxelShapes.func_197880_a();
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        if (deviceType == WoodDeviceType.BELLOWS || deviceType == WoodDeviceType.BANNER
                || deviceType == WoodDeviceType.BORE || deviceType == WoodDeviceType.BORE_BASE) {
            return BlockRenderType.ENTITYBLOCK_ANIMATED;
        }
        return BlockRenderType.MODEL;
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, BlockState state,
                              LivingEntity placer, ItemStack stack) {
        // BELLOWS and BORE take the first entry of the array that Direction.func_196054_a returns
        // for the placer. They store its func_176734_d result as FACING.
        if (deviceType == WoodDeviceType.BELLOWS || deviceType == WoodDeviceType.BORE) {
            Direction facing = Direction.func_196054_a(placer)[0].func_176734_d();
            world.func_180501_a(pos, state.func_206870_a(FACING, facing), 3);
        } else if (deviceType == WoodDeviceType.BANNER) {
            // The expression multiplies field_70177_z by 4/360 and adds 0.5, so 90 gives 1.5 and
            // 180 gives 2.5. The & 3 then keeps the integer result in 0..3, folding 4 to 0 (SOUTH)
            // and -1 to 3 (EAST).
            int rotation = MathHelper.func_76128_c(placer.field_70177_z * 4.0F / 360.0F + 0.5D) & 3;
            Direction dir;
            switch (rotation) {
                case 0: dir = Direction.SOUTH; break;
                case 1: dir = Direction.WEST; break;
                case 2: dir = Direction.NORTH; break;
                default: dir = Direction.EAST; break;
            }
            world.func_180501_a(pos, state.func_206870_a(FACING, dir), 3);
        }
    }

    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when another block takes the position, so a FACING change keeps the tile.
        if (!state.func_203425_a(newState.func_177230_c())) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof IInventory) {
                InventoryHelper.func_180175_a(world, pos, (IInventory) te);
            }
            // Checked separately from IInventory. A tile that is both has its items dropped by
            // InventoryHelper first and then has dropContents called.
            if (te instanceof TileArcaneBore) {
                ((TileArcaneBore) te).dropContents(world, pos);
            }
            super.func_196243_a(state, world, pos, newState, isMoving);
        }
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos,
                                           PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        // Only the bore opens its container; on the other devices held items act as usual.
        TileEntity te = world.func_175625_s(pos);
        // Other devices, and a BORE without a TileArcaneBore, get PASS whatever the value of
        // field_72995_K.
        if (deviceType != WoodDeviceType.BORE || !(te instanceof TileArcaneBore)) return ActionResultType.PASS;
        // The tile itself is passed as the container provider, and pos goes out as extra data
        // through the BlockPos overload of openGui. The result comes from func_233537_a_ with the
        // same flag.
        if (!world.field_72995_K) NetworkHooks.openGui((ServerPlayerEntity) player, (INamedContainerProvider) te, pos);
        return ActionResultType.func_233537_a_(world.field_72995_K);
    }
}
