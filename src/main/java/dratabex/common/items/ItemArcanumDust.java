/*
 * Turns vanilla blocks or small block structures into this mod's devices when the dust is used on
 * them. func_195939_a compares the clicked block against a fixed sequence of cases, and the first
 * match decides the result. Each conversion changes the world only on the server. It then spends
 * one dust through consumeItem and calls playActivationEffects for the sound and the sparkle
 * packet. The altar and furnace cases try every 3x3x3 structure origin that would contain the
 * clicked block. The altar case uses fitInfusionAltar to match and replaceInfusionAltar to
 * rebuild; the furnace case uses WandManager for both steps.
 */
package dratabex.common.items;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.PacketDistributor;

import dratabex.common.config.ConfigBlocks;
import dratabex.common.items.wands.WandManager;
import dratabex.common.lib.network.PacketHandler;
import dratabex.common.lib.network.fx.PacketFXBlockSparkle;
import dratabex.common.lib.research.ResearchManager;
import dratabex.common.tiles.TileArcaneWorkbench;

/**
 * Arcanum Dust - used on certain blocks to transform them into arcane devices.
 */
public class ItemArcanumDust extends Item {

    public ItemArcanumDust(Item.Properties props) {
        super(props);
    }

    /**
     * Returns PASS for unhandled blocks and for refused conversions so other handlers can still
     * act. Every handled case returns func_233537_a_(field_72995_K), so the client reports a
     * result without running any check.
     */
    @Override
    public ActionResultType func_195939_a(ItemUseContext context) {
        World world = context.func_195991_k();
        BlockPos pos = context.func_195995_a();
        PlayerEntity player = context.func_195999_j();
        BlockState state = world.func_180495_p(pos);
        Block block = state.func_177230_c();
        
        // Transform crafting table to arcane workbench
        if (block == Blocks.field_150462_ai) {
            // World edits run only when field_72995_K is false (the logical server). The client
            // just falls through to the return.
            if (!world.field_72995_K) {
                world.func_180501_a(pos, ConfigBlocks.blockArcaneWorkbench.get().func_176223_P(), 3);
                
                // The tile entity is looked up after the block is replaced, so it belongs to the
                // new workbench. func_70296_d runs only if that tile really is a
                // TileArcaneWorkbench.
                TileEntity te = world.func_175625_s(pos);
                if (te instanceof TileArcaneWorkbench) {
                    ((TileArcaneWorkbench)te).func_70296_d();
                }
                
                consumeItem(context.func_195996_i(), player);
                playActivationEffects(world, pos);
            }
            return ActionResultType.func_233537_a_(world.field_72995_K);
        }
        
        // Transform cauldron to crucible
        if (block == Blocks.field_150383_bp) {
            if (!world.field_72995_K) {
                world.func_180501_a(pos, ConfigBlocks.blockCrucible.get().func_176223_P(), 3);
                consumeItem(context.func_195996_i(), player);
                playActivationEffects(world, pos);
            }
            return ActionResultType.func_233537_a_(world.field_72995_K);
        }
        
        // Transform obsidian to infusion pillar
        if (block == Blocks.field_150343_Z && ConfigBlocks.blockInfusionPillar != null) {
            if (!world.field_72995_K) {
                world.func_180501_a(pos, ConfigBlocks.blockInfusionPillar.get().func_176223_P(), 3);
                consumeItem(context.func_195996_i(), player);
                playActivationEffects(world, pos);
            }
            return ActionResultType.func_233537_a_(world.field_72995_K);
        }

        // Transform bookshelf to research table (requires 2 adjacent tables)
        if (block == Blocks.field_150342_X) {
            if (!world.field_72995_K) {
                // If either table block is not registered, the server returns PASS and the dust is
                // kept.
                if (!ConfigBlocks.blockTable.isPresent() || !ConfigBlocks.blockResearchTable.isPresent()) {
                    return ActionResultType.PASS;
                }
                Block tableBlock = ConfigBlocks.blockTable.get();
                // Counts the four horizontal neighbours that are the table block. For example,
                // tables to the east and west give 2 and the conversion goes ahead; a single table
                // gives 1 and returns PASS.
                int adjacentTables = 0;
                
                for (Direction dir : Direction.Plane.HORIZONTAL) {
                    BlockPos adjPos = pos.func_177972_a(dir);
                    Block adjBlock = world.func_180495_p(adjPos).func_177230_c();
                    if (adjBlock == tableBlock) {
                        adjacentTables++;
                    }
                }
                
                if (adjacentTables < 2) {
                    return ActionResultType.PASS;
                }
                
                world.func_180501_a(pos, ConfigBlocks.blockResearchTable.get().func_176223_P(), 3);
                consumeItem(context.func_195996_i(), player);
                playActivationEffects(world, pos);
            }
            return ActionResultType.func_233537_a_(world.field_72995_K);
        }
        
        // Transform a matching block pattern into the infusion altar structure
        if (block == Blocks.field_196696_di) {
            if (!world.field_72995_K) {
                // The found flag ends all three loops after the first match, so at most one altar
                // is built per use.
                boolean found = false;
                
                // Each axis runs from two below the clicked coordinate up to it. The structure
                // tested at origin (xx, yy, zz) spans xx..xx+2, yy..yy+2 and zz..zz+2, so all 27
                // candidates contain the clicked block.
                for (int xx = pos.func_177958_n() - 2; xx <= pos.func_177958_n() && !found; xx++) {
                    for (int yy = pos.func_177956_o() - 2; yy <= pos.func_177956_o() && !found; yy++) {
                        for (int zz = pos.func_177952_p() - 2; zz <= pos.func_177952_p() && !found; zz++) {
                            if (fitInfusionAltar(world, xx, yy, zz)) {
                                replaceInfusionAltar(world, xx, yy, zz);
                                consumeItem(context.func_195996_i(), player);
                                // (xx+1, yy+2, zz+1) is the centre of the top layer, where
                                // replaceInfusionAltar puts the matrix.
                                playActivationEffects(world, new BlockPos(xx + 1, yy + 2, zz + 1));
                                found = true;
                            }
                        }
                    }
                }
                
                // When no origin fits, the server returns PASS and nothing is spent.
                if (!found) {
                    return ActionResultType.PASS;
                }
            }
            return ActionResultType.func_233537_a_(world.field_72995_K);
        }
        
        // Build the arcane furnace from its structure blocks
        if (block == Blocks.field_196653_dH || block == Blocks.field_150411_aY || block == Blocks.field_150425_aM) {
            // The furnace case needs a real player, because the research check is made per player.
            if (!world.field_72995_K && player != null) {
                if (ResearchManager.isResearchComplete(player, "INFERNALFURNACE")) {
                    for (int xx = pos.func_177958_n() - 2; xx <= pos.func_177958_n(); xx++) {
                        for (int yy = pos.func_177956_o() - 2; yy <= pos.func_177956_o(); yy++) {
                            for (int zz = pos.func_177952_p() - 2; zz <= pos.func_177952_p(); zz++) {
                                if (WandManager.fitArcaneFurnace(world, xx, yy, zz)) {
                                    WandManager.replaceArcaneFurnace(world, xx, yy, zz);
                                    consumeItem(context.func_195996_i(), player);
                                    // Unlike the altar case, effects play at the clicked block,
                                    // not at the centre of the structure.
                                    playActivationEffects(world, pos);
                                    return ActionResultType.func_233537_a_(world.field_72995_K);
                                }
                            }
                        }
                    }
                }
            }
            // When the research is missing or no origin fits, this case still returns
            // func_233537_a_ rather than PASS. No block changes and no dust is used.
            return ActionResultType.func_233537_a_(world.field_72995_K);
        }
        
        return ActionResultType.PASS;
    }

    /**
     * Nothing is spent when there is no player or when the player's field_75098_d ability flag is
     * set.
     */
    private void consumeItem(ItemStack stack, PlayerEntity player) {
        if (player != null && !player.field_71075_bZ.field_75098_d) {
            stack.func_190918_g(1);
        }
    }

    /**
     * Blueprint layer 0 is the top: layer yy maps to world y - yy + 2, so layers 0..2 cover y+2
     * down to y. Zero cells must be air (func_175623_d), and every non-zero cell must be
     * Blocks.field_196696_di. That means one centre block on top and four corner blocks in each of
     * the two lower layers, 9 blocks in all, with the other 18 cells empty.
     */
    private static boolean fitInfusionAltar(World world, int x, int y, int z) {
        int[][][] blueprint = {{{0, 0, 0}, {0, 2, 0}, {0, 0, 0}}, {{1, 0, 1}, {0, 0, 0}, {1, 0, 1}}, {{1, 0, 1}, {0, 0, 0}, {1, 0, 1}}};
        for (int yy = 0; yy < 3; yy++) {
            for (int xx = 0; xx < 3; xx++) {
                for (int zz = 0; zz < 3; zz++) {
                    BlockPos checkPos = new BlockPos(x + xx, y - yy + 2, z + zz);
                    Block checkBlock = world.func_180495_p(checkPos).func_177230_c();
                    
                    if (blueprint[yy][xx][zz] == 0) {
                        if (!world.func_175623_d(checkPos)) {
                            return false;
                        }
                    } else if (checkBlock != Blocks.field_196696_di) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Uses the same layer mapping as fitInfusionAltar. The top-centre cell (9) becomes
     * blockInfusionMatrix and the eight corners (1) become blockCosmeticSolid. Zero cells are
     * skipped, so the air that was checked stays air.
     */
    private static void replaceInfusionAltar(World world, int x, int y, int z) {
        int[][][] blueprint = {{{0, 0, 0}, {0, 9, 0}, {0, 0, 0}}, {{1, 0, 1}, {0, 0, 0}, {1, 0, 1}}, {{1, 0, 1}, {0, 0, 0}, {1, 0, 1}}};
        for (int yy = 0; yy < 3; yy++) {
            for (int xx = 0; xx < 3; xx++) {
                for (int zz = 0; zz < 3; zz++) {
                    if (blueprint[yy][xx][zz] != 0) {
                        BlockPos placePos = new BlockPos(x + xx, y - yy + 2, z + zz);
                        
                        if (blueprint[yy][xx][zz] == 1) {
                            world.func_180501_a(placePos, ConfigBlocks.blockCosmeticSolid.get().func_176223_P(), 3);
                        } else if (blueprint[yy][xx][zz] == 9) {
                            world.func_180501_a(placePos, ConfigBlocks.blockInfusionMatrix.get().func_176223_P(), 3);
                        }
                    }
                }
            }
        }
    }

    private void playActivationEffects(World world, BlockPos pos) {
        // A null player argument lets every nearby player hear the sound, including the one who
        // used the dust.
        world.func_184133_a(null, pos, SoundEvents.field_190021_aL, SoundCategory.BLOCKS, 0.5F, 1.0F);
        
        // The sparkle packet goes from the server to players within 32.0 blocks of the position in
        // the world's own dimension.
        if (!world.field_72995_K) {
            PacketHandler.INSTANCE.send(
                PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(
                    pos.func_177958_n(),
                    pos.func_177956_o(),
                    pos.func_177952_p(),
                    32.0,
                    world.func_234923_W_()
                )),
                new PacketFXBlockSparkle(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), -9999)
            );
        }
    }
}
