/*
 * An altar block that owns a TileEldritchAltar and does two jobs. On scheduled ticks it re-runs
 * the tile's spawn cycle. On right-click with a knowledge fragment while the player wears goggles,
 * it spends the fragment and opens every BlockEldritchLock within a 16-block sphere. The tick path
 * keeps itself alive only while the tile reports it is still spawning, rescheduling every 80
 * ticks. The click path checks item, helmet, side and then research before any effect, so a
 * rejected click changes nothing.
 */
package dratabex.common.blocks;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.server.ServerWorld;

import dratabex.api.DratabexApiHelper;
import dratabex.common.Dratabex;
import dratabex.common.items.ItemKnowledgeFragment;
import dratabex.common.items.armor.ItemGoggles;
import dratabex.common.tiles.TileEldritchAltar;

public class BlockEldritchAltar extends Block{
    /**
     * Radius of the lock search; the scan walks a 33-block cube and skips any offset whose squared
     * distance exceeds 256.
     */
    private static final int SCAN_RADIUS = 16;
    private final Supplier<TileEntityType<?>> tileTypeSupplier;

    public BlockEldritchAltar(Supplier<TileEntityType<?>> tileType, AbstractBlock.Properties properties){
        super(properties);
        tileTypeSupplier = tileType;
    }

    @Override
    public boolean hasTileEntity(BlockState state){
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world){
        // The supplier is read only when a tile is made, not when the block is constructed, and
        // each call builds a fresh tile.
        return tileTypeSupplier.get().func_200968_a();
    }

    @Override
    public VoxelShape func_196247_c(BlockState state, IBlockReader world, BlockPos pos){
        return VoxelShapes.func_197880_a();
    }

    @Override
    public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random rand){
        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof TileEldritchAltar)){
            return;
        }
        TileEldritchAltar altar = (TileEldritchAltar) te;
        // runSpawnCycle reports whether the altar should keep spawning; when it returns false no
        // new tick is queued, and the cycle stops until something else schedules one.
        boolean stillSpawner = altar.runSpawnCycle();
        // The pending-tick check stops a second tick from being queued for this position while one
        // is already waiting.
        if (stillSpawner && !world.func_205220_G_().func_205359_a(pos, this)){
            world.func_205220_G_().func_205362_a(pos, this, 80, net.minecraft.world.TickPriority.NORMAL);
        }
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, net.minecraft.world.World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit){
        ItemStack held = player.func_184586_b(hand);
        if (!(held.func_77973_b() instanceof ItemKnowledgeFragment)){
            return ActionResultType.PASS;
        }
        // Must be wearing goggles
        ItemStack helm = player.func_184582_a(EquipmentSlotType.HEAD);
        if (!(helm.func_77973_b() instanceof ItemGoggles)){
            return ActionResultType.PASS;
        }
        // The item and helmet checks run on both sides so both agree on PASS; the client then
        // reports SUCCESS without touching research, items or the world, and only the server does
        // the real work.
        if (world.field_72995_K){
            return ActionResultType.SUCCESS;
        }
        // Research is looked up by the player's name as text under the key ABYSSALWHISPERS;
        // failing it returns FAIL before the fragment is spent.
        if (!DratabexApiHelper.isResearchComplete(player.func_200200_C_().getString(), "ABYSSALWHISPERS")){
            return ActionResultType.FAIL;
        }
        // Creative players keep the fragment; everyone else loses one from the held stack.
        if (!player.func_184812_l_()){
            held.func_190918_g(1);
        }

        world.func_184133_a(null, pos, SoundEvents.field_187529_aS, SoundCategory.BLOCKS, 0.6F, 0.4F);
        if (world instanceof ServerWorld){
            ServerWorld sw = (ServerWorld) world;
            for (int i = 0; i < 20; i++){
                // Each particle gets a random spread of up to 0.75 either way horizontally and 0
                // to 1.2 upward, from the centre of the block's top face.
                double dx = (world.field_73012_v.nextDouble() - 0.5) * 1.5D;
                double dy = world.field_73012_v.nextDouble() * 1.2D;
                double dz = (world.field_73012_v.nextDouble() - 0.5) * 1.5D;
                sw.func_195598_a(net.minecraft.particles.ParticleTypes.field_197599_J, pos.func_177958_n() + 0.5, pos.func_177956_o() + 1.0, pos.func_177952_p() + 0.5, 1, dx, dy, dz, 0.1);
            }
        }
        // Passing true shows the message on the action bar instead of in chat.
        player.func_146105_b(new TranslationTextComponent("tile.dratabex.abyssal_altar.activate"), true);

        int opened = 0;
        int radiusSq = SCAN_RADIUS * SCAN_RADIUS;
        BlockPos.Mutable scan = new BlockPos.Mutable();
        for (int dx = -SCAN_RADIUS; dx <= SCAN_RADIUS; dx++){
            for (int dy = -SCAN_RADIUS; dy <= SCAN_RADIUS; dy++){
                for (int dz = -SCAN_RADIUS; dz <= SCAN_RADIUS; dz++){
                    // The squared-distance test keeps the scan spherical: offset (10,10,10) gives
                    // 300, which is over 256, so it is skipped, while (16,0,0) gives exactly 256
                    // and is kept.
                    if (dx * dx + dy * dy + dz * dz > radiusSq){
                        continue;
                    }
                    // One mutable position is reused for every probe instead of allocating one for
                    // each of the roughly 36,000 offsets; it is copied to an immutable position
                    // before being handed to openLock.
                    scan.func_181079_c(pos.func_177958_n() + dx, pos.func_177956_o() + dy, pos.func_177952_p() + dz);
                    Block b = world.func_180495_p(scan).func_177230_c();
                    if (b instanceof BlockEldritchLock){
                        // openLock turns the lock into air, so each lock is found and counted
                        // once.
                        BlockEldritchLock.openLock(world, scan.func_185334_h());
                        opened++;
                    }
                }
            }
        }
        if (opened > 0){
            player.func_146105_b(new TranslationTextComponent("tile.dratabex.abyssal_lock.opened"), true);
        }
        // Warp is added on every server-side activation that passed the research check, whether or
        // not any lock opened.
        Dratabex.addWarpToPlayer(player, 2, true);
        // Returns CONSUME when at least one lock opened, otherwise SUCCESS.
        return opened > 0 ? ActionResultType.CONSUME : ActionResultType.SUCCESS;
    }
}
