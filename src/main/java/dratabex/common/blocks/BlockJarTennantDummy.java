/*
 * Invisible filler blocks for the 2×2×2 jar. The main block places each one with a position type
 * 0–6 that picks its outline, and the dummy's tile keeps the way back to the main block. Clicks on
 * a dummy are forwarded to the main block, and removing a dummy breaks the main block with its
 * drops. The dummy itself drops nothing and reports the main block's item. Every lookup of the
 * main block first checks that the block found there is still the main jar.
 */
package dratabex.common.blocks;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.tiles.TileJarTennantDummy;

/**
 * Filler block of the 2×2×2 jar.
 *
 * Delegates right-clicks to the main {@link BlockJarTennant}, found via
 * the offset stored in its tile entity. The {@code POSITION_TYPE} state
 * property selects which of the 7 dummy positions this block is.
 */
public class BlockJarTennantDummy extends Block {

    /** Which of the seven dummy positions around the main block this is;
     *  indexes {@link #SHAPES}. */
    public static final IntegerProperty POSITION_TYPE =
            IntegerProperty.func_177719_a("pos_type", 0, 6);

    /** Selection boxes per position type. */
    private static final VoxelShape SHAPE_PX = Block.func_208617_a(0, 0, 6, 10, 16, 16);
    private static final VoxelShape SHAPE_PZ = Block.func_208617_a(6, 0, 0, 16, 16, 10);
    private static final VoxelShape SHAPE_PXZ = Block.func_208617_a(0, 0, 0, 10, 16, 10);
    /**
     * Upper-layer boxes are only 6 pixels high, so the full outline reaches 22 pixels. The lower
     * side boxes span 0–10 toward the main block, so together with its 6–16 box the outline is 20
     * pixels wide across the cell border.
     */
    private static final VoxelShape SHAPE_Y = Block.func_208617_a(6, 0, 6, 16, 6, 16);
    private static final VoxelShape SHAPE_XY = Block.func_208617_a(0, 0, 6, 10, 6, 16);
    private static final VoxelShape SHAPE_ZY = Block.func_208617_a(6, 0, 0, 16, 6, 10);
    private static final VoxelShape SHAPE_XZY = Block.func_208617_a(0, 0, 0, 10, 6, 10);

    /**
     * The order must match the position types in the main block's offset table: index 0 is the +x
     * cell, 3 the cell above, and 6 the far upper corner.
     */
    private static final VoxelShape[] SHAPES = {
            SHAPE_PX, SHAPE_PZ, SHAPE_PXZ,
            SHAPE_Y, SHAPE_XY, SHAPE_ZY, SHAPE_XZY
    };

    public BlockJarTennantDummy(AbstractBlock.Properties props) {
        super(props);
        // Position type defaults to 0 until placement sets the real value.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(POSITION_TYPE, Integer.valueOf(0)));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Registering the property is what lets states carry pos_type values 0–6.
        builder.func_206894_a(POSITION_TYPE);
    }

    // ---- TileEntityProvider ----------------------------------------------

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return ConfigTileEntities.JAR_TENNANT_DUMMY.get().func_200968_a();
    }

    // ---- Shape / collision / render type ---------------------------------

    @Override
    @SuppressWarnings("deprecation")
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos,
            ISelectionContext context) {
        int type = state.func_177229_b(POSITION_TYPE);
        // The property range 0–6 matches the seven shapes, so this guard only matters if the two
        // ever diverge.
        if (type < 0 || type >= SHAPES.length) return SHAPES[0];
        return SHAPES[type];
    }

    @Override
    @SuppressWarnings("deprecation")
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos,
            ISelectionContext context) {
        // Collision is a full cube for every position type, unlike the smaller outline.
        return VoxelShapes.func_197868_b();
    }

    @Override
    @SuppressWarnings("deprecation")
    public BlockRenderType func_149645_b(BlockState state) {
        // Nothing is drawn for the dummy itself.
        return BlockRenderType.INVISIBLE;
    }

    @Override
    @SuppressWarnings("deprecation")
    public VoxelShape func_196247_c(BlockState state, IBlockReader world, BlockPos pos) {
        return VoxelShapes.func_197880_a();
    }

    // ---- Right-click delegates to main block -----------------------------

    @Override
    @SuppressWarnings("deprecation")
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand,
            BlockRayTraceResult hitResult) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileJarTennantDummy) {
            // Forwards the whole click, including the hit face, so filter removal and the other
            // actions work from any part of the jar.
            BlockPos mainPos = ((TileJarTennantDummy) te).getMainPos();
            BlockState mainState = world.func_180495_p(mainPos);
            // If the main block is gone, the click passes on unhandled.
            if (mainState.func_177230_c() == ConfigBlocks.blockJarTennant.get()) {
                return mainState.func_177230_c().func_225533_a_(mainState, world, mainPos, player, hand, hitResult);
            }
        }
        return ActionResultType.PASS;
    }

    @Override
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        // Dummies drop nothing; the jar item comes only from the main block's loot.
        return Collections.emptyList();
    }

    /** When a dummy is removed, break the main block too, with drops. */
    @Override
    @SuppressWarnings("deprecation")
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Same conditions as the main block's hook: a different block, the server side, and no
        // removal already in progress.
        if (!state.func_203425_a(newState.func_177230_c()) && !world.field_72995_K && !BlockJarTennant.isRemovingMultiblock()) {
            BlockJarTennant.setRemovingMultiblock(true);
            try {
                TileEntity te = world.func_175625_s(pos);
                if (te instanceof TileJarTennantDummy) {
                    BlockPos mainPos = ((TileJarTennantDummy) te).getMainPos();
                    if (world.func_180495_p(mainPos).func_177230_c()
                            == ConfigBlocks.blockJarTennant.get()) {
                        // Breaks the main block with drops. While the flag is set, the main
                        // block's own removal hook skips clearing the dummies.
                        world.func_175655_b(mainPos, true);
                    }
                }
            } finally {
                BlockJarTennant.setRemovingMultiblock(false);
            }
        }
        super.func_196243_a(state, world, pos, newState, isMoving);
    }

    // ---- Item form is the main block's item ------------------------------

    @Override
    public Item func_199767_j() {
        // Returns the main jar's item, so whatever asks a dummy for its item gets the jar.
        return ConfigBlocks.blockJarTennant.get().func_199767_j();
    }
}
