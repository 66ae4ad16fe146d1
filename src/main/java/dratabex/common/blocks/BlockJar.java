/*
 * Adds jar blocks in three variants chosen by JarType, each creating a different tile type from
 * ConfigTileEntities. Brain jars hold an xp count: a right-click drains a random part of it as
 * experience orbs, breaking drops all of it, and xp also sets the func_180641_l signal, an
 * enchanting bonus and particles. Fillable jars hold an aspect, amount, optional filter and a
 * facing taken from the placer's yaw. Sneak-clicks remove the filter, empty the jar with a
 * focus-less wand, or rotate it; a plain empty-hand click reports the contents. A fillable jar
 * with contents or a filter drops as an item carrying its tile data. The jar takes 0.0F from
 * func_180647_a while a TileNode above is capturing into it.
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
import net.minecraft.entity.item.ExperienceOrbEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.loot.LootContext;
import net.minecraft.loot.LootParameters;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

import dratabex.common.config.ConfigTileEntities;
import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.tiles.TileJarBrain;
import dratabex.common.tiles.TileJarFillable;
import dratabex.common.tiles.TileNode;

public class BlockJar extends Block {

    public enum JarType { NORMAL, VOID, BRAIN }

    /**
     * The shape runs from 3,0,3 to 13,12,13 and is returned for every state by func_220053_a.
     */
    private static final VoxelShape JAR_SHAPE = Block.func_208617_a(3, 0, 3, 13, 12, 13);

    /**
     * Fixed for each block instance; createTileEntity uses only this value to pick the tile type.
     */
    private final JarType jarType;

    // Always null; tiles are created through ConfigTileEntities
    private final TileEntityType<?> tileType;

    public BlockJar(JarType type, AbstractBlock.Properties props) {
        super(props);
        this.jarType  = type;
        this.tileType = null;
    }

    @Override public boolean hasTileEntity(BlockState state) { return true; }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        // NORMAL has no case of its own and reaches default, so it gets a JAR_FILLABLE tile.
        switch (jarType) {
            case BRAIN:  return ConfigTileEntities.JAR_BRAIN.get().func_200968_a();
            case VOID:   return ConfigTileEntities.JAR_VOID.get().func_200968_a();
            default:     return ConfigTileEntities.JAR_FILLABLE.get().func_200968_a();
        }
    }

    @Override public VoxelShape func_220053_a(BlockState s, IBlockReader r, BlockPos p, ISelectionContext c) { return JAR_SHAPE; }
    @Override public boolean     func_220074_n(BlockState s) { return false; }
    @Override public BlockRenderType func_149645_b(BlockState s) { return BlockRenderType.MODEL; }

    // ── Hardness override — prevent breaking a jar while a node is being captured into it ──
    @Override
    public float func_180647_a(BlockState state, PlayerEntity player,
                                IBlockReader world, BlockPos pos) {
        // Check if a TileNode up to two blocks above is in active capture state for this jar
        if (world instanceof World) {
            // Only the tiles at offsets 1 and 2 from pos are checked. All three conditions must
            // hold: a positive captureTimer, a non-null captureJarPos, and that position equal to
            // this jar.
            for (int dy = 1; dy <= 2; dy++) {
                TileEntity te = ((World)world).func_175625_s(pos.func_177981_b(dy));
                if (te instanceof TileNode) {
                    TileNode tn = (TileNode) te;
                    if (tn.captureTimer > 0 && tn.captureJarPos != null && tn.captureJarPos.equals(pos))
                        return 0.0F; // unbreakable while capturing
                }
            }
        }
        // When no capture targets this jar, the default value from the parent class applies.
        return super.func_180647_a(state, player, world, pos);
    }

    // ── Placement ────────────────────────────────────────────────────────────
    @Override
    public void func_180633_a(World world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Only fillable tiles get a facing; a brain jar ignores who placed it.
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileJarFillable) {
            // Compute facing from player yaw
            int rot = MathHelper.func_76128_c(
                    (double)(placer.field_70177_z * 4.0F / 360.0F) + 0.5D) & 3;
            int facing;
            // The four results 2, 5, 3 and 4 are the same values the sneak-rotation switch below
            // cycles through.
            switch (rot) {
                case 0: facing = 2; break;
                case 1: facing = 5; break;
                case 2: facing = 3; break;
                default: facing = 4; break;
            }
            ((TileJarFillable) te).facing = facing;
        }
    }

    // ── Interact ─────────────────────────────────────────────────────────────
    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos,
                                            PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        TileEntity te = world.func_175625_s(pos);

        // ── Brain jar: right-click to extract XP ─────────────────────────────
        if (te instanceof TileJarBrain) {
            TileJarBrain tjb = (TileJarBrain) te;
            // eatDelay is set before the field_72995_K check, so it changes on both sides on every
            // click.
            tjb.eatDelay = 40;
            if (!world.field_72995_K) {
                // nextInt(min(xp + 1, 64)) gives 0 to min(xp, 63). For example, xp 10 gives 0–10
                // and xp 500 gives 0–63, so xp can never go below zero, and a roll of 0 drops
                // nothing.
                int xpToDrop = world.field_73012_v.nextInt(
                        Math.min(tjb.xp + 1, 64));
                if (xpToDrop > 0) {
                    tjb.xp -= xpToDrop;
                    // Drop XP orbs
                    int remaining = xpToDrop;
                    // The drained amount is split into orbs by ExperienceOrbEntity.func_70527_a,
                    // each spawned at the block centre, until nothing remains.
                    while (remaining > 0) {
                        int orb = ExperienceOrbEntity.func_70527_a(remaining);
                        remaining -= orb;
                        world.func_217376_c(new ExperienceOrbEntity(
                                world,
                                pos.func_177958_n() + 0.5,
                                pos.func_177956_o() + 0.5,
                                pos.func_177952_p() + 0.5,
                                orb));
                    }
                    // After xp changes, the block update and func_70296_d on the tile follow
                    // together.
                    world.func_184138_a(pos, state, state, 3);
                    te.func_70296_d();
                }
            }
            return ActionResultType.func_233537_a_(world.field_72995_K);
        }

        // ── Jar fillable: rotation / extract ─────────────────────────────────
        if (te instanceof TileJarFillable) {
            TileJarFillable tjf = (TileJarFillable) te;
            Direction side = hit.func_216354_b();
            ItemStack held = player.func_184586_b(hand);

            // Shift-right-click on the facing side: remove the filter
            if (player.func_225608_bj_() && tjf.aspectFilter != null && side.func_176745_a() == tjf.facing) {
                tjf.aspectFilter = null;
                if (!world.field_72995_K) {
                    world.func_217376_c(new ItemEntity(world,
                        pos.func_177958_n() + 0.5 + side.func_82601_c() / 3.0,
                        pos.func_177956_o() + 0.5,
                        pos.func_177952_p() + 0.5 + side.func_82599_e() / 3.0,
                        new ItemStack(Items.field_151121_aF))); // paper representing filter removed
                    tjf.func_70296_d();
                    world.func_184138_a(pos, state, state, 3);
                }
                return ActionResultType.func_233537_a_(world.field_72995_K);
            }

            // Shift-right-click with wand (no focus): empty the jar
            if (player.func_225608_bj_() && !held.func_190926_b()
                    && held.func_77973_b() instanceof ItemWandCasting
                    && ((ItemWandCasting) held.func_77973_b()).getFocus(held) == null) {
                if (!world.field_72995_K) {
                    tjf.amount = 0;
                    // A filtered jar keeps its aspect when emptied, so the filter's aspect stays
                    // set with amount 0.
                    if (tjf.aspectFilter == null) tjf.aspect = null;
                    tjf.func_70296_d();
                    world.func_184138_a(pos, state, state, 3);
                    world.func_184133_a(null, pos, SoundEvents.field_187624_K, SoundCategory.BLOCKS, 0.4f, 1.0f);
                } else {
                    // The other branch only shows eight smoke-like particles at random points
                    // inside the jar and changes no data.
                    Random rand = world.field_73012_v;
                    for (int i = 0; i < 8; i++) {
                        world.func_195594_a(ParticleTypes.field_197601_L,
                            pos.func_177958_n() + 0.2 + rand.nextFloat() * 0.6,
                            pos.func_177956_o() + 0.5 + rand.nextFloat() * 0.3,
                            pos.func_177952_p() + 0.2 + rand.nextFloat() * 0.6,
                            0.0, 0.05, 0.0);
                    }
                }
                return ActionResultType.func_233537_a_(world.field_72995_K);
            }

            // Shift right-click with empty hand: rotate (all sides are allowed for rotation)
            if (player.func_225608_bj_() && held.func_190926_b()) {
                if (!world.field_72995_K) {
                    // Each sneak-click with an empty hand steps 2→5→3→4→2; any other stored value
                    // resets to 2.
                    switch (tjf.facing) {
                        case 2: tjf.facing = 5; break; // north → east
                        case 3: tjf.facing = 4; break; // south → west
                        case 4: tjf.facing = 2; break; // west → north
                        case 5: tjf.facing = 3; break; // east → south
                        default: tjf.facing = 2; break; // up/down → north
                    }
                    tjf.func_70296_d();
                    world.func_184138_a(pos, state, state, 3);
                }
                return ActionResultType.func_233537_a_(world.field_72995_K);
            }

            // A non-sneaking click with an item in hand matches none of the branches and falls
            // through to PASS.
            if (!player.func_225608_bj_() && held.func_190926_b()) {
                // Empty-hand right-click: show contents
                if (!world.field_72995_K) {
                    // Contents show as name and amount/maxAmount; a null aspect or an amount of 0
                    // or less shows "Empty".
                    if (tjf.aspect != null && tjf.amount > 0) {
                        player.func_146105_b(new StringTextComponent(
                            TextFormatting.AQUA + tjf.aspect.getLocalizedName() +
                            TextFormatting.WHITE + ": " +
                            TextFormatting.YELLOW + tjf.amount + "/" + tjf.maxAmount), true);
                    } else {
                        player.func_146105_b(new StringTextComponent(
                            TextFormatting.GRAY + "Empty"), true);
                    }
                }
                return ActionResultType.func_233537_a_(world.field_72995_K);
            }
        }
        // Reached for tiles that are neither jar type and for click combinations no branch
        // handles.
        return ActionResultType.PASS;
    }

    // ── Drops ────────────────────────────────────────────────────────────────
    @Override
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        // The tile comes from the loot context's parameter, so it reflects the jar's last data
        // when the drop is built.
        TileEntity te = builder.func_216019_b(LootParameters.field_216288_h);
        if (te instanceof TileJarFillable) {
            TileJarFillable tjf = (TileJarFillable) te;
            // Data is saved only for jars with contents or a filter; an empty, unfiltered jar
            // takes the parent class's drops.
            if (tjf.amount > 0 || tjf.aspectFilter != null) {
                ItemStack drop = new ItemStack(this);
                CompoundNBT nbt = new CompoundNBT();
                tjf.writeCustomNBT(nbt);
                // The tile's writeCustomNBT output is stored under "BlockEntityTag" in the drop's
                // tag.
                drop.func_196082_o().func_218657_a("BlockEntityTag", nbt);
                return Collections.singletonList(drop);
            }
        }
        return super.func_220076_a(state, builder);
    }

    // ── Drop XP when brain jar is broken ─────────────────────────────────────
    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Nothing here runs when the block is replaced by the same block, and the parent call sits
        // inside this check too.
        if (!state.func_203425_a(newState.func_177230_c())) {
            TileEntity te = world.func_175625_s(pos);
            // The whole stored xp drops with no cap, unlike the right-click drain, which is
            // limited to 63 per click.
            if (te instanceof TileJarBrain && !world.field_72995_K) {
                int xpOnBreak = ((TileJarBrain) te).xp;
                int remaining = xpOnBreak;
                while (remaining > 0) {
                    int orb = ExperienceOrbEntity.func_70527_a(remaining);
                    remaining -= orb;
                    world.func_217376_c(new ExperienceOrbEntity(world,
                        pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, orb));
                }
            }
            super.func_196243_a(state, world, pos, newState, isMoving);
        }
    }
    @Override public boolean func_149744_f(BlockState state) { return true; }

    @Override
    public int func_180641_l(BlockState state, World world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileJarBrain) {
            TileJarBrain tb = (TileJarBrain) te;
            // XP is scaled against 1000: 500 xp gives floor(0.5*14)+1 = 8; any positive amount
            // gives at least 1. At or above 1000 xp the value is 15.
            float r = Math.min(tb.xp / 1000f, 1f);
            return MathHelper.func_76141_d(r * 14f) + (tb.xp > 0 ? 1 : 0);
        }
        if (te instanceof TileJarFillable) {
            TileJarFillable tj = (TileJarFillable) te;
            // Example: amount 32 of maxAmount 64 gives floor(0.5*14) + 1 = 8; a full jar gives 15;
            // an empty one gives 0.
            float r = (float) tj.amount / (float) tj.maxAmount;
            return MathHelper.func_76141_d(r * 14f) + (tj.amount > 0 ? 1 : 0);
        }
        // Any other tile, or no tile, gives 0.
        return 0;
    }

    @Override
    public boolean func_149740_M(BlockState state) { return true; }

    // ── Enchanting table bonus ────────────────────────────────────────────────
    @Override public float getEnchantPowerBonus(BlockState state, IBlockReader world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        // Only brain jars add to enchanting, each by 2.0; fillable and void jars add 0.
        return te instanceof TileJarBrain ? 2.0f : 0f;
    }

    // ── Particles ────────────────────────────────────────────────────────────
    @Override public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileJarBrain) {
            TileJarBrain tb = (TileJarBrain) te;
            // Particles appear only at 1000 xp or more, the same amount that maxes the signal.
            // Each call spawns one particle between 0.3 and 0.7 across the block and 0.9 up.
            if (tb.xp >= 1000) {
                double x = pos.func_177958_n() + 0.3 + rand.nextFloat() * 0.4;
                double y = pos.func_177956_o() + 0.9;
                double z = pos.func_177952_p() + 0.3 + rand.nextFloat() * 0.4;
                world.func_195594_a(ParticleTypes.field_197607_R, x, y, z, 0, 0, 0);
            }
        }
    }
}
