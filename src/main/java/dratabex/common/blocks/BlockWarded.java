/*
 * Makes a tile-backed block that entities and explosions cannot remove and that only some players
 * can break. Both removedByPlayer and func_180647_a first let a player through when field_75098_d
 * is set on their field_71075_bZ. Otherwise they consult the TileWarded at the position through
 * isOwnerOrTrusted. Light level and the pick stack are also read from that tile, so its light and
 * field_195045_e values decide what the block reports.
 */
package dratabex.common.blocks;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

import dratabex.common.config.ConfigTileEntities;
import dratabex.common.tiles.TileWarded;

/**
 * Warded block backed by a tile entity. Cannot be destroyed by entities or explosions,
 * can only be mined by trusted players and reports its stored light level.
 */
public class BlockWarded extends Block {

    public BlockWarded(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return ConfigTileEntities.WARDED.get().func_200968_a();
    }

    @Override
    public boolean canEntityDestroy(BlockState state, IBlockReader world, BlockPos pos, Entity entity) {
        return false;
    }

    @Override
    public void onBlockExploded(BlockState state, World world, BlockPos pos, Explosion explosion) {
        // Prevent TNT/creeper destruction
    }

    @Override
    public boolean removedByPlayer(BlockState state, World world, BlockPos pos,
                                   PlayerEntity player, boolean willHarvest, FluidState fluid) {
        // A null player never removes the block.
        if (player == null) return false;
        if (player.field_71075_bZ != null && player.field_71075_bZ.field_75098_d) {
            return super.removedByPlayer(state, world, pos, player, willHarvest, fluid);
        }

        // Without a TileWarded at pos, the block is removed as usual. With one, only a player
        // passing isOwnerOrTrusted reaches the superclass, and the rest get false, so the block
        // stays.
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileWarded) {
            TileWarded tw = (TileWarded) te;
            if (tw.isOwnerOrTrusted(player)) {
                return super.removedByPlayer(state, world, pos, player, willHarvest, fluid);
            }
            return false;
        }
        return super.removedByPlayer(state, world, pos, player, willHarvest, fluid);
    }

    @Override
    public float func_180647_a(BlockState state, PlayerEntity player, IBlockReader world, BlockPos pos) {
        if (player != null && player.field_71075_bZ != null && player.field_71075_bZ.field_75098_d) {
            return super.func_180647_a(state, player, world, pos);
        }

        TileEntity te = world.func_175625_s(pos);
        // Unlike removedByPlayer, a missing or foreign tile gives 0 here rather than the
        // superclass value. A player failing isOwnerOrTrusted also gets 0.
        if (te instanceof TileWarded) {
            if (((TileWarded) te).isOwnerOrTrusted(player)) {
                return super.func_180647_a(state, player, world, pos);
            }
            return 0;
        }
        return 0;
    }

    @Override
    public int getLightValue(BlockState state, IBlockReader world, BlockPos pos) {
        // The level is read from the tile's light field at each call, and the block reports 0
        // without a TileWarded.
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileWarded) {
            // Return the stored light level
            return ((TileWarded) te).light;
        }
        return 0;
    }

    @Override
    public ItemStack func_185473_a(IBlockReader world, BlockPos pos, BlockState state) {
        // The stack is resolved through the stored state's own block at this block's position.
        // Without a TileWarded it is ItemStack.field_190927_a.
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileWarded) {
            // Use the original block's pick block
            BlockState original = ((TileWarded) te).field_195045_e;
            return original.func_177230_c().func_185473_a(world, pos, original);
        }
        return ItemStack.field_190927_a;
    }
}
