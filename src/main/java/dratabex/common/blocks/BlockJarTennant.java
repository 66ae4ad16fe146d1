/*
 * Main block of a 2×2×2 jar. It only places where all seven neighbouring cells toward +x, +y and
 * +z are air, and then fills them with dummy blocks whose tiles store the way back to it. Its
 * TileJarFillable holds the aspect, amount, capacity, filter and facing; right-clicks change
 * these, drops carry them and comparators read them. Removing either part sets a shared per-thread
 * flag, so the main block and its dummies do not keep triggering each other's removal hooks.
 * Facing is set on both sides at placement, while dummy placement, removal and most right-click
 * changes run only on the server and reach clients through block updates.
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
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.loot.LootContext;
import net.minecraft.loot.LootParameters;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.tileentity.TileEntity;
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
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;

import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.tiles.TileJarFillable;
import dratabex.common.tiles.TileJarTennantDummy;

/**
 * Main block of the 2×2×2 jar multiblock. Holds a {@link TileJarFillable};
 * the other seven positions are filled with {@link BlockJarTennantDummy}
 * blocks whose tile entities point back at this block.
 */
public class BlockJarTennant extends Block {
    /** Selection shape of the main block. */
    private static final VoxelShape SHAPE = Block.func_208617_a(6, 0, 6, 16, 16, 16);

    public BlockJarTennant(AbstractBlock.Properties props) {
        super(props);
    }

    // ---- TileEntityProvider ----------------------------------------------

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return ConfigTileEntities.JAR_TENNANT.get().func_200968_a();
    }

    // ---- Place / can-place ------------------------------------------------

    /**
     * A jar occupies a 2×2×2 area: the main block plus 7 dummy positions,
     * each of which must be air.
     */
    @Override
    public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos) {
        // Checks the same seven offsets that placement fills; any non-air cell rejects the spot.
        for (int[] off : DUMMY_OFFSETS) {
            BlockPos dummyPos = pos.func_177982_a(off[0], off[1], off[2]);
            if (!world.func_180495_p(dummyPos).func_196958_f()) {
                return false;
            }
        }
        return true;
    }

    @Override
    @SuppressWarnings("deprecation")
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos,
            ISelectionContext context) {
        // The outline covers the 10×16×10 pixel corner nearest the +x/+z dummies; the dummy
        // outlines extend it across the cell borders.
        return SHAPE;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean func_220074_n(BlockState state) {
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    public BlockRenderType func_149645_b(BlockState state) {
        // Drawn by the tile entity renderer.
        return BlockRenderType.ENTITYBLOCK_ANIMATED;
    }

    @Override
    @SuppressWarnings("deprecation")
    public VoxelShape func_196247_c(BlockState state, IBlockReader world, BlockPos pos) {
        return VoxelShapes.func_197880_a();
    }

    // ---- Placement + neighbor management ---------------------------------

    /** Dummy positions around the main block. Each entry is
     *  {@code {xOff, yOff, zOff, POSITION_TYPE}}; the last value is the
     *  dummy's {@link BlockJarTennantDummy#POSITION_TYPE}. */
    public static final int[][] DUMMY_OFFSETS = {
        // xOff yOff zOff POSITION_TYPE
        {1, 0, 0, 0},  // X = main.X + 1
        {0, 0, 1, 1},  // Z = main.Z + 1
        {1, 0, 1, 2},  // XZ = main.X + 1, main.Z + 1
        {0, 1, 0, 3},  // Y = main.Y + 1
        {1, 1, 0, 4},  // XY
        {0, 1, 1, 5},  // ZY
        {1, 1, 1, 6},  // XZY
    };

    @Override
    public void func_180633_a(World world, BlockPos pos, BlockState state, LivingEntity placer,
            ItemStack stack) {
        // Set facing based on placer yaw (4 cardinal directions)
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof TileJarFillable) {
            // Yaw becomes a quarter 0–3 by rounding yaw/90 and masking with 3. For example, yaw 90
            // gives floor(1.5) = 1 and facing 5, while yaw -90 gives floor(-0.5) = -1, which &3
            // turns into 3 and facing 4.
            int quarter = MathHelper.func_76128_c(placer.field_70177_z * 4.0F / 360.0F + 0.5D) & 3;
            int facing;
            switch (quarter) {
                case 0: facing = 2; break;
                case 1: facing = 5; break;
                case 2: facing = 3; break;
                case 3: default: facing = 4; break;
            }
            ((TileJarFillable) tile).facing = facing;
        }

        // Facing is set above on both sides, but dummies are placed only on the server.
        if (world.field_72995_K) return;

        // Place the seven dummy blocks.
        for (int[] off : DUMMY_OFFSETS) {
            BlockPos dummyPos = pos.func_177982_a(off[0], off[1], off[2]);
            // Cells that are no longer air are skipped rather than replaced, so a partly blocked
            // spot ends up with fewer than seven dummies.
            if (world.func_175623_d(dummyPos)) {
                BlockState dummyState = ConfigBlocks.blockJarTennantDummy.get()
                        .func_176223_P()
                        .func_206870_a(BlockJarTennantDummy.POSITION_TYPE, Integer.valueOf(off[3]));
                // Flag 2 sends the change to clients.
                world.func_180501_a(dummyPos, dummyState, 2);
                // Pair the dummy with the main via main-relative offset.
                // This lets the dummy find the main block for right-clicks
                // and removal.
                TileEntity dummyTe = world.func_175625_s(dummyPos);
                // The tile exists only once the state is set, so the lookup must follow the state
                // change. The stored values are the negated x and z offsets; for example, the {1,
                // 0, 1} dummy records (-1, -1).
                if (dummyTe instanceof TileJarTennantDummy) {
                    ((TileJarTennantDummy) dummyTe)
                            .setMainOffset(-off[0], -off[2]);
                }
            }
        }
    }

    /** Re-entrance guard while the main block and its dummies remove each
     *  other, so the multiblock is taken apart exactly once. */
    static final ThreadLocal<Boolean> removingMultiblockTL =
            ThreadLocal.withInitial(() -> Boolean.FALSE);

    /**
     * The flag is per thread, so a removal in progress on one thread does not mute removal hooks
     * on another.
     */
    static boolean isRemovingMultiblock() {
        return removingMultiblockTL.get();
    }

    static void setRemovingMultiblock(boolean removing) {
        removingMultiblockTL.set(removing);
    }

    /** When the main block is replaced, also remove its dummies. */
    @Override
    @SuppressWarnings("deprecation")
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when the cell really changes to another block (not a state change of this
        // block), only on the server, and only when no multiblock removal is already in progress.
        if (!state.func_203425_a(newState.func_177230_c()) && !world.field_72995_K && !isRemovingMultiblock()) {
            setRemovingMultiblock(true);
            try {
                for (int[] off : DUMMY_OFFSETS) {
                    BlockPos dummyPos = pos.func_177982_a(off[0], off[1], off[2]);
                    if (world.func_180495_p(dummyPos).func_177230_c()
                            == ConfigBlocks.blockJarTennantDummy.get()) {
                        // Only cells still holding a dummy are cleared. They are removed directly
                        // rather than broken, and each dummy's own removal hook sees the flag and
                        // does nothing more.
                        world.func_217377_a(dummyPos, false);
                    }
                }
            } finally {
                // Reset in finally so an exception while clearing cannot leave the flag stuck and
                // silence later removals on this thread.
                setRemovingMultiblock(false);
            }
        }
        // The base block's hook still runs on every replacement.
        super.func_196243_a(state, world, pos, newState, isMoving);
    }

    // ---- Right-click: remove filter / empty / rotate / info --------------

    @Override
    @SuppressWarnings("deprecation")
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand,
            BlockRayTraceResult hitResult) {
        TileEntity te = world.func_175625_s(pos);
        // Without the jar tile nothing is handled, and the click passes on.
        if (!(te instanceof TileJarFillable)) return ActionResultType.PASS;
        TileJarFillable jar = (TileJarFillable) te;
        Direction hitFace = hitResult.func_216354_b();
        ItemStack heldItem = player.func_184586_b(hand);

        // ---- Sneak + click on the front face with a filter: remove filter ----
        if (player.func_225608_bj_() && jar.aspectFilter != null) {
            // Filter removal needs a sneak click on the face whose index equals the stored facing.
            // Any other face falls through to the checks below; with an empty hand, for example,
            // it rotates the jar instead.
            if (hitFace.func_176745_a() == jar.facing) {
                // Clear the filter and drop its label item
                jar.aspectFilter = null;
                // The filter is cleared on both sides, but the item drop, the change flag and the
                // update happen only on the server. The item spawns a third of a block out from
                // the centre, toward the hit face.
                if (!world.field_72995_K) {
                    world.func_217376_c(new ItemEntity(world,
                            pos.func_177958_n() + 0.5 + hitFace.func_82601_c() / 3.0,
                            pos.func_177956_o() + 0.5,
                            pos.func_177952_p() + 0.5 + hitFace.func_82599_e() / 3.0,
                            new ItemStack(Items.field_151121_aF)));
                    jar.func_70296_d();
                    // Sends the unchanged state with flag 2 so clients receive the new tile data.
                    world.func_184138_a(pos, state, state, 2);
                }
                // Gives success on the client and consume on the server.
                return ActionResultType.func_233537_a_(world.field_72995_K);
            }
        }

        // ---- Sneak + focusless wand: empty the jar ---------------------------
        if (player.func_225608_bj_() && !heldItem.func_190926_b()
                && heldItem.func_77973_b() instanceof ItemWandCasting
                && ((ItemWandCasting) heldItem.func_77973_b()).getFocus(heldItem) == null) {
            // Sneaking with a wand that has no focus empties the jar. This is checked before
            // rotation, so rotating needs a truly empty hand.
            if (!world.field_72995_K) {
                // The amount drops to 0 however full the jar was.
                jar.amount = 0;
                // A filtered jar keeps its aspect
                if (jar.aspectFilter == null) {
                    jar.aspect = null;
                }
                jar.func_70296_d();
                world.func_184138_a(pos, state, state, 2);
                world.func_184133_a(null, pos,
                        SoundEvents.field_187624_K,
                        SoundCategory.BLOCKS, 0.4F, 1.0F);
            } else {
                // Client side: spawn particles
                Random rand = world.field_73012_v;
                // Twelve particles rise from the upper half of the cell, on the client side only.
                for (int i = 0; i < 12; ++i) {
                    world.func_195594_a(ParticleTypes.field_197601_L,
                            pos.func_177958_n() + 0.2 + rand.nextFloat() * 0.6,
                            pos.func_177956_o() + 0.5 + rand.nextFloat() * 0.5,
                            pos.func_177952_p() + 0.2 + rand.nextFloat() * 0.6,
                            0.0, 0.05, 0.0);
                }
            }
            return ActionResultType.func_233537_a_(world.field_72995_K);
        }

        // ---- Sneak + empty hand: rotate --------------------------------------
        if (player.func_225608_bj_() && heldItem.func_190926_b()) {
            if (!world.field_72995_K) {
                // Each sneak click advances facing one step in the cycle 2 → 5 → 3 → 4 → 2; any
                // other value resets to 2.
                switch (jar.facing) {
                    case 2: jar.facing = 5; break;
                    case 3: jar.facing = 4; break;
                    case 4: jar.facing = 2; break;
                    case 5: jar.facing = 3; break;
                    default: jar.facing = 2; break;
                }
                jar.func_70296_d();
                world.func_184138_a(pos, state, state, 2);
            }
            return ActionResultType.func_233537_a_(world.field_72995_K);
        }

        // ---- Not sneak + empty hand: info msg --------------------------------
        if (!player.func_225608_bj_() && heldItem.func_190926_b()) {
            if (!world.field_72995_K) {
                // Shows, e.g., "<name>: 32/64" in the action bar. A jar with an aspect but amount
                // 0 counts as empty.
                if (jar.aspect != null && jar.amount > 0) {
                    player.func_146105_b(
                            new StringTextComponent(
                                    TextFormatting.AQUA
                                            + jar.aspect.getLocalizedName()
                                            + TextFormatting.WHITE + ": "
                                            + TextFormatting.YELLOW
                                            + jar.amount + "/" + jar.maxAmount),
                            true);
                } else {
                    player.func_146105_b(
                            new StringTextComponent(
                                    TextFormatting.GRAY + "Empty"),
                            true);
                }
            }
            return ActionResultType.func_233537_a_(world.field_72995_K);
        }

        // Any other combination, such as a non-sneak click while holding an item, passes the click
        // on.
        return ActionResultType.PASS;
    }

    @Override
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        // A jar holding essentia or a filter keeps its tile data on the
        // dropped item.
        TileEntity te = builder
                .func_216019_b(LootParameters.field_216288_h);
        if (te instanceof TileJarFillable) {
            TileJarFillable jar = (TileJarFillable) te;
            // An empty jar without a filter falls back to the block's normal loot table.
            if (jar.amount > 0 || jar.aspectFilter != null) {
                ItemStack stack = new ItemStack(this);
                CompoundNBT tileNbt = new CompoundNBT();
                // Only the custom fields are written here; the node jar also writes its aspect
                // list.
                jar.writeCustomNBT(tileNbt);
                stack.func_196082_o().func_218657_a("BlockEntityTag", tileNbt);
                return Collections.singletonList(stack);
            }
        }
        return super.func_220076_a(state, builder);
    }

    // ---- Comparators -----------------------------------------------------

    /** Comparators read the jar's fill level. */
    public boolean func_149740_M(BlockState state) {
        return true;
    }

    @Override
    public int func_180641_l(BlockState state, World world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileJarFillable) {
            TileJarFillable jar = (TileJarFillable) te;
            // Any positive amount gives at least 1, so a nearly empty jar still reads as
            // non-empty.
            if (jar.amount <= 0) return 0;
            float ratio = (float) jar.amount / jar.maxAmount;
            // Example: 32 of 64 gives floor(0.5 × 14) + 1 = 8, and a full jar gives 14 + 1 = 15.
            return MathHelper.func_76141_d(ratio * 14.0F) + 1;
        }
        return 0;
    }

}
