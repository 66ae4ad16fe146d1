/*
 * Serves four table variants from one block class, with the TableType passed to the constructor
 * choosing the tile type, the shapes from func_220053_a and func_196247_c, which screen
 * func_225533_a_ opens, and whether scheduled ticks do anything. The RESEARCH variant drives its
 * tile through func_225534_a_, which asks TileResearchTable.serverTickBody whether to queue
 * another tick. The PLAIN variant opens nothing. Instead, onWandRightClick replaces it with the
 * arcane workbench block and may move the held casting wand into the new workbench. When the block
 * at the position changes to another block, func_196243_a drops the contents of any tile that is
 * an IInventory.
 */
package dratabex.common.blocks;

import java.util.Random;
import java.util.function.Consumer;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockRenderType;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.inventory.container.SimpleNamedContainerProvider;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.TickPriority;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.NetworkHooks;

import dratabex.api.wands.IWandable;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.container.ContainerArcaneWorkbench;
import dratabex.common.container.ContainerDeconstructionTable;
import dratabex.common.container.ContainerResearchTable;
import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.tiles.TileArcaneWorkbench;
import dratabex.common.tiles.TileDeconstructionTable;
import dratabex.common.tiles.TileResearchTable;

/**
 * Represents all four table variants as a single class, differentiated
 * by {@link TableType}.
 */
public class BlockTable extends Block implements IWandable {

    /**
     * Each constant selects behaviour inside this one class by comparison with tableType. PLAIN
     * and RESEARCH reach the default branches of the shape overrides, so they use the superclass
     * shapes.
     */
    public enum TableType {
        PLAIN,
        RESEARCH,
        ARCANE_WORKBENCH,
        DECONSTRUCTION
    }

    /**
     * Spans 0.5 to 15.5 on the first and third axes and 0 to 14.5 on the second, and is shared by
     * every ARCANE_WORKBENCH block.
     */
    private static final VoxelShape WORKBENCH_SHAPE = Block.func_208617_a(
        0.5, 0, 0.5, 15.5, 14.5, 15.5);

    /**
     * Same height as WORKBENCH_SHAPE, but runs 0 to 15 on the third axis instead of 0.5 to 15.5.
     */
    private static final VoxelShape DECONSTRUCTION_SHAPE = Block.func_208617_a(
        0.5, 0, 0, 15.5, 14.5, 15);

    /**
     * Fixed per block instance at construction. Every override below branches on it rather than on
     * the BlockState, so one block instance always acts as a single variant.
     */
    private final TableType tableType;

    public BlockTable(TableType type, AbstractBlock.Properties props) {
        super(props);
        this.tableType = type;
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        // Every variant, PLAIN included, gets a tile entity.
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        // Maps the variant to a tile type held in ConfigTileEntities. PLAIN shares its branch with
        // default, so both yield the TABLE type.
        switch (tableType) {
            case ARCANE_WORKBENCH:
                return ConfigTileEntities.ARCANE_WORKBENCH.get().func_200968_a();
            case RESEARCH:
                return ConfigTileEntities.RESEARCH_TABLE.get().func_200968_a();
            case DECONSTRUCTION:
                return ConfigTileEntities.DECONSTRUCTION_TABLE.get().func_200968_a();
            case PLAIN:
            default:
                return ConfigTileEntities.TABLE.get().func_200968_a();
        }
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        return BlockRenderType.MODEL;
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext ctx) {
        // Only ARCANE_WORKBENCH and DECONSTRUCTION replace the superclass shape. PLAIN and
        // RESEARCH take the default branch.
        switch (tableType) {
            case ARCANE_WORKBENCH:
                return WORKBENCH_SHAPE;
            case DECONSTRUCTION:
                return DECONSTRUCTION_SHAPE;
            default:
                return super.func_220053_a(state, world, pos, ctx);
        }
    }

    @Override
    public VoxelShape func_196247_c(BlockState state, IBlockReader world, BlockPos pos) {
        // Keeps this override in step with func_220053_a. The two variants with custom shapes
        // return VoxelShapes.func_197880_a here, and the rest defer to the superclass.
        if (tableType == TableType.ARCANE_WORKBENCH || tableType == TableType.DECONSTRUCTION) {
            return VoxelShapes.func_197880_a();
        }
        return super.func_196247_c(state, world, pos);
    }

    @Override
    public boolean func_220074_n(BlockState state) {
        return true;
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos,
                                           PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        // PLAIN tables, and players for whom func_225608_bj_ returns true, get PASS before the
        // tile is even read.
        if (tableType == TableType.PLAIN || player.func_225608_bj_()) {
            return ActionResultType.PASS;
        }

        // When field_72995_K is set, the method returns SUCCESS before reading the tile. So every
        // openGui call below runs only with the flag false, and only there is the player cast to
        // ServerPlayerEntity.
        if (world.field_72995_K) {
            return ActionResultType.SUCCESS;
        }

        // The tile is checked against the class each variant expects. If the ARCANE_WORKBENCH or
        // RESEARCH tile is absent or of another class, control falls through to the final PASS.
        TileEntity te = world.func_175625_s(pos);
        if (tableType == TableType.ARCANE_WORKBENCH && te instanceof TileArcaneWorkbench) {
            TileArcaneWorkbench workbench = (TileArcaneWorkbench) te;
            // The extra-data consumer writes pos into the buffer with func_179255_a.
            // NetworkHooks.openGui sends that buffer along, so the other side can read the
            // position back when it builds its container.
            NetworkHooks.openGui((ServerPlayerEntity) player, new INamedContainerProvider() {
                @Override
                public ITextComponent func_145748_c_() {
                    return new TranslationTextComponent("block.dratabex.arcane_workbench");
                }

                @Override
                public Container createMenu(int id, PlayerInventory inv, PlayerEntity p) {
                    // The provider is built per click, so the container wraps the workbench
                    // instance found at pos at that moment.
                    return new ContainerArcaneWorkbench(id, inv, workbench);
                }
            }, (Consumer<PacketBuffer>) buf -> buf.func_179255_a(pos));
            return ActionResultType.CONSUME;
        } else if (tableType == TableType.RESEARCH && te instanceof TileResearchTable) {
            TileResearchTable researchTable = (TileResearchTable) te;
            NetworkHooks.openGui((ServerPlayerEntity) player, new INamedContainerProvider() {
                @Override
                public ITextComponent func_145748_c_() {
                    return new TranslationTextComponent("block.dratabex.research_table");
                }

                @Override
                public Container createMenu(int id, PlayerInventory inv, PlayerEntity p) {
                    return new ContainerResearchTable(id, inv, researchTable);
                }
            }, (Consumer<PacketBuffer>) buf -> buf.func_179255_a(pos));
            return ActionResultType.CONSUME;
        } else if (tableType == TableType.DECONSTRUCTION) {
            if (te instanceof TileDeconstructionTable) {
                TileDeconstructionTable table = (TileDeconstructionTable) te;
                // Uses the BlockPos overload of openGui, which writes pos as the extra data, the
                // same value the other two branches write by hand.
                NetworkHooks.openGui((ServerPlayerEntity) player, new SimpleNamedContainerProvider(
                    (id, inv, p) -> new ContainerDeconstructionTable(id, inv, table),
                    new TranslationTextComponent("block.dratabex.deconstruction_table")), pos);
            }
            return ActionResultType.CONSUME;
        }

        // Reached only by ARCANE_WORKBENCH or RESEARCH after their tile check failed.
        return ActionResultType.PASS;
    }

    @Override
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when newState belongs to another block, so state changes within this block
        // keep the tile and its items. super.func_196243_a is also called only inside this branch.
        if (!state.func_203425_a(newState.func_177230_c())) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof IInventory) {
                InventoryHelper.func_180175_a(world, pos, (IInventory) te);
            }
            super.func_196243_a(state, world, pos, newState, isMoving);
        }
    }

    @Override
    public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
        // Scheduled ticks matter only for RESEARCH, and the other variants return at once.
        if (tableType != TableType.RESEARCH) {
            return;
        }

        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof TileResearchTable)) {
            return;
        }

        TileResearchTable table = (TileResearchTable) te;
        // serverTickBody decides whether the cycle goes on. True queues the next tick for this
        // block at pos with 600 in the delay slot. False queues nothing here, so the chain stops.
        if (table.serverTickBody(world)) {
            world.func_205220_G_().func_205362_a(pos, this, 600, TickPriority.NORMAL);
        }
    }

    // --- IWandable ---

    @Override
    public int onWandRightClick(World world, ItemStack wand, PlayerEntity player, BlockPos pos, Direction side) {
        // Only a PLAIN table reacts. The others get -1, and a conversion returns 0.
        if (tableType != TableType.PLAIN) {
            return -1;
        }

        // The block at pos is replaced with the arcane workbench block first. The tile read on the
        // next line therefore belongs to the new block.
        world.func_180501_a(pos, ConfigBlocks.blockArcaneWorkbench.get().func_176223_P(), 3);
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileArcaneWorkbench) {
            TileArcaneWorkbench workbench = (TileArcaneWorkbench) te;

            // The wand moves only if its item is ItemWandCasting and isStaff is false. A copy goes
            // into workbench slot 9, and the player's inventory slot at field_70461_c is set to
            // ItemStack.field_190927_a.
            if (wand.func_77973_b() instanceof ItemWandCasting
                    && !((ItemWandCasting) wand.func_77973_b()).isStaff(wand)) {
                workbench.func_70299_a(9, wand.func_77946_l());
                player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, ItemStack.field_190927_a);
            }
            // func_70296_d is called on the workbench whether or not a wand was moved.
            workbench.func_70296_d();
        }

        // Passes the current state as both old and new state. It then plays the sound at the
        // block's centre on the first and third axes, 0.1 above its base, with the factors 0.15
        // and 0.5.
        world.func_184138_a(pos, world.func_180495_p(pos), world.func_180495_p(pos), 3);
        world.func_184148_a(null, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.1D, pos.func_177952_p() + 0.5D,
            SoundEvents.field_187909_gi, SoundCategory.BLOCKS, 0.15F, 0.5F);
        return 0;
    }

    @Override
    public ItemStack onWandRightClick(World world, ItemStack wand, PlayerEntity player) {
        return null;
    }

    @Override
    public void onUsingWandTick(ItemStack wand, PlayerEntity player, int count) {
    }

    @Override
    public void onWandStoppedUsing(ItemStack wand, World world, PlayerEntity player, int count) {
    }
}
