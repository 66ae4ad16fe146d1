// Stand-in for net.minecraft.block.ChestBlock (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block;

import java.util.function.Supplier;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.ChestTileEntity;
import net.minecraft.tileentity.IChestLid;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityMerger;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

/** A single chest: faces the placer, opens its tile entity's container on use. */
public class ChestBlock extends net.minecraft.block.AbstractChestBlock<net.minecraft.tileentity.ChestTileEntity> {
    /** FACING */
    public static final DirectionProperty field_176459_a = HorizontalBlock.field_185512_D;

    public ChestBlock(AbstractBlock.Properties properties, Supplier<TileEntityType<? extends ChestTileEntity>> tileEntityType) {
        super(properties, tileEntityType);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_176459_a, net.minecraft.util.Direction.NORTH));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Only FACING is registered here, whereas the game's chest also has TYPE (single, left or
        // right) and WATERLOGGED.
        builder.func_206894_a(field_176459_a);
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // Only faces away from the placer; the game's chest also joins a neighbouring chest into a
        // double chest and sets waterlogging.
        return this.func_176223_P().func_206870_a(field_176459_a, context.func_195992_f().func_176734_d());
    }

    /** createNewTileEntity: one of the chest's tile entity type (none when the block has no type). */
    @Override
    public TileEntity func_196283_a_(IBlockReader world) {
        TileEntityType<? extends ChestTileEntity> type = tileEntityType.get();
        return type == null ? null : type.func_200968_a();
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player,
            Hand hand, BlockRayTraceResult hit) {
        if (!world.field_72995_K) {
            TileEntity tile = world.func_175625_s(pos);
            if (tile instanceof INamedContainerProvider && player instanceof ServerPlayerEntity) {
                NetworkHooks.openGui((ServerPlayerEntity) player, (INamedContainerProvider) tile, pos);
            }
        }
        return ActionResultType.func_233537_a_(world.field_72995_K);
    }

    @Override
    public BlockState func_185499_a(BlockState state, Rotation rotation) {
        return state.func_206870_a(field_176459_a, rotation.func_185831_a(state.func_177229_b(field_176459_a)));
    }

    @Override
    public BlockState func_185471_a(BlockState state, Mirror mirror) {
        return state.func_185907_a(mirror.func_185800_a(state.func_177229_b(field_176459_a)));
    }

    /** getLidRotationCallback: lid angles for rendering; client only, none in the stand-in. */
    public static TileEntityMerger.ICallback<ChestTileEntity, LidAngle> func_226917_a_(IChestLid lid) {
        // Always null here, where the game returns a callback that yields lid angles.
        return null;
    }

    /** The lid angle at a partial tick (what the lid callback yields). */
    public interface LidAngle {
        float get(float partialTicks);
    }
}
