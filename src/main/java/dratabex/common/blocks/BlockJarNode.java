/*
 * Blocks that keep a TileJarNode. The tile's data is packed into the dropped item's BlockEntityTag
 * when the block breaks, and read back into the new tile when that item is placed. The tile's
 * stored aspects drive both the client particle effect and the block's light level. Every lookup
 * goes through the tile at the position and falls back to a plain result (plain item, no
 * particles, light 0) when the tile is missing or of another type.
 */
package dratabex.common.blocks;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.loot.LootParameters;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.particles.RedstoneParticleData;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.tiles.TileJarNode;

/**
 * Node jar. Stores aspects in a {@link TileJarNode}, glows at full light
 * while it holds any, and emits particles tinted by the blend of the
 * stored aspect colours.
 */
public class BlockJarNode extends Block {

    /** Jar selection shape. */
    private static final VoxelShape JAR_SHAPE = Block.func_208617_a(3, 0, 3, 13, 15, 13);

    public BlockJarNode(AbstractBlock.Properties props) {
        super(props);
    }

    // ---- TileEntityProvider ----------------------------------------------

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        // Builds a fresh tile from the registered tile type each time; hasTileEntity returning
        // true for every state is what makes the game call this.
        return ConfigTileEntities.JAR_NODE.get().func_200968_a();
    }

    // ---- Shape / collision / render type ---------------------------------

    @Override
    @SuppressWarnings("deprecation")
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos,
            ISelectionContext context) {
        // The selection outline is a 10×15×10 pixel box centred in the cell, the same for every
        // state and context.
        return JAR_SHAPE;
    }

    @Override
    @SuppressWarnings("deprecation")
    public BlockRenderType func_149645_b(BlockState state) {
        return BlockRenderType.MODEL;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean func_220074_n(BlockState state) {
        return false;
    }

    /** Practically immune to explosions. */
    @Override
    @SuppressWarnings("deprecation")
    public float getExplosionResistance(BlockState state, IBlockReader world, BlockPos pos,
            Explosion explosion) {
        return 6000000;
    }

    // ---- Drops + restore from NBT ----------------------------------------

    /** Drops the jar with its tile data and aspects stored in the
     *  BlockEntityTag, or nothing if the tile's drop flag is cleared. */
    @Override
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        // The loot builder carries the block entity that was at the position; it can be absent, in
        // which case the fallback at the end still drops one plain jar.
        TileEntity te = builder
                .func_216019_b(LootParameters.field_216288_h);
        if (te instanceof TileJarNode) {
            TileJarNode jarNode = (TileJarNode) te;
            // A cleared drop flag suppresses every drop, including the plain jar.
            if (!jarNode.drop) {
                return Collections.emptyList();
            }
            ItemStack drop = new ItemStack(this);
            CompoundNBT tileNbt = new CompoundNBT();
            // Custom fields and the aspect list are written into the same compound, so both travel
            // together under BlockEntityTag.
            jarNode.writeCustomNBT(tileNbt);
            jarNode.getAspects().writeToNBT(tileNbt);
            drop.func_196082_o().func_218657_a("BlockEntityTag", tileNbt);
            return Collections.singletonList(drop);
        }
        return Collections.singletonList(new ItemStack(this));
    }

    /** Restores the tile data from the item's BlockEntityTag on placement. */
    @Override
    public void func_180633_a(World world, BlockPos pos, BlockState state,
            LivingEntity player, ItemStack stack) {
        TileEntity te = world.func_175625_s(pos);
        // Only items that carry a tag are restored; a jar item with no tag leaves the new tile as
        // created.
        if (te instanceof TileJarNode && stack.func_77942_o()) {
            CompoundNBT tag = stack.func_77978_p();
            if (tag.func_74764_b("BlockEntityTag")) {
                CompoundNBT tileTag = tag.func_74775_l("BlockEntityTag");
                ((TileJarNode) te).readCustomNBT(tileTag);
                // Flags the tile as changed so the restored data is saved.
                te.func_70296_d();
            }
        }
    }

    // ---- Client animation: random particles colored by aspects -----------

    /** Spawns a dust particle tinted by the amount-weighted average of the
     *  stored aspect colours, plus an occasional drifting particle. */
    public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand) {
        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof TileJarNode)) return;
        AspectList aspects = ((TileJarNode) te).getAspects();
        // An empty or missing aspect list means no particles at all.
        if (aspects == null || aspects.size() == 0) return;

        // About one call in three spawns the tinted dust, inside a 0.4-block cube near the jar's
        // middle.
        if (rand.nextInt(3) == 0) {
            double cx = pos.func_177958_n() + 0.3 + rand.nextFloat() * 0.4;
            double cy = pos.func_177956_o() + 0.2 + rand.nextFloat() * 0.4;
            double cz = pos.func_177952_p() + 0.3 + rand.nextFloat() * 0.4;
            float tR = 0F, tG = 0F, tB = 0F;
            int totalWeight = 0;
            for (Aspect aspect : aspects.getAspects()) {
                if (aspect == null) continue;
                // Amounts below 1 still count as 1, so every listed aspect tints the colour.
                int amt = Math.max(1, aspects.getAmount(aspect));
                int color = aspect.getColor();
                tR += ((color >> 16) & 0xFF) / 255F * amt;
                tG += ((color >> 8) & 0xFF) / 255F * amt;
                tB += (color & 0xFF) / 255F * amt;
                totalWeight += amt;
            }
            // Example: red 0xFF0000 with amount 3 and blue 0x0000FF with amount 1 give totals (3,
            // 0, 1) over weight 4, so the dust is (0.75, 0, 0.25). If every entry was null, the
            // weight stays 0 and the colour stays black.
            if (totalWeight > 0) {
                tR /= totalWeight;
                tG /= totalWeight;
                tB /= totalWeight;
            }
            world.func_195594_a(new RedstoneParticleData(tR, tG, tB, 0.8F),
                    cx, cy, cz, 0.0, 0.01, 0.0);
        }
        // About one call in six adds a second particle near the centre, jittered by a Gaussian of
        // spread 0.1. It drifts with a tenth of that jitter plus a small upward push.
        if (rand.nextInt(6) == 0) {
            double ox = rand.nextGaussian() * 0.1;
            double oy = rand.nextGaussian() * 0.1;
            double oz = rand.nextGaussian() * 0.1;
            world.func_195594_a(ParticleTypes.field_197623_p,
                    pos.func_177958_n() + 0.5 + ox,
                    pos.func_177956_o() + 0.4 + oy,
                    pos.func_177952_p() + 0.5 + oz,
                    ox * 0.1, oy * 0.1 + 0.01, oz * 0.1);
        }
    }

    /** Full light while the jar holds any aspect. */
    public int getLightValue(BlockState state, IBlockReader world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileJarNode) {
            AspectList aspects = ((TileJarNode) te).getAspects();
            // Light is all-or-nothing: any stored aspect gives the maximum level 15, whatever the
            // amount.
            if (aspects != null && aspects.size() > 0) {
                return 15;
            }
        }
        return 0;
    }

}
