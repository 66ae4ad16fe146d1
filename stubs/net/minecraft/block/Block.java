// Stand-in for net.minecraft.block.Block (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.item.BlockItem;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.loot.LootParameters;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ToolType;

/**
 * A block: its properties, its states (built from fillStateContainer) and its default state, plus the hooks of
 * AbstractBlock and Forge's per-block hooks (tile entity, light, explosion, removal...).
 */
public class Block extends net.minecraft.block.AbstractBlock implements net.minecraft.util.IItemProvider {
    /** stateContainer */
    protected final StateContainer<Block, BlockState> field_176227_L;
    private BlockState defaultState;

    public Block(AbstractBlock.Properties properties) {
        super(properties);
        StateContainer.Builder<Block, BlockState> builder = new StateContainer.Builder<>(this);
        this.func_206840_a(builder);
        this.field_176227_L = builder.create(BlockState::new);
        this.func_180632_j(this.field_176227_L.func_177621_b());
    }

    /** fillStateContainer: the block adds its properties here. */
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
    }

    /** getDefaultState */
    public final BlockState func_176223_P() {
        return defaultState;
    }

    /** setDefaultState */
    protected final void func_180632_j(BlockState state) {
        this.defaultState = state;
    }

    /** Host-internal: every state of the block. */
    public StateContainer<Block, BlockState> getStateContainer() {
        return field_176227_L;
    }

    /** getStateForPlacement: the state a placed block takes (null refuses the placement). */
    public BlockState func_196258_a(BlockItemUseContext context) {
        return this.func_176223_P();
    }

    /** onBlockPlacedBy: after a placer (player) set the block from an item stack. */
    public void func_180633_a(World world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
    }

    /** onEntityWalk: an entity walks on top of the block. */
    public void func_176199_a(World world, BlockPos pos, Entity entity) {
    }

    /** onExplosionDestroy */
    public void func_180652_a(World world, BlockPos pos, Explosion explosion) {
    }

    /** animateTick (client particles) */
    public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand) {
    }

    /** ticksRandomly */
    public boolean func_149653_t(BlockState state) {
        return properties.ticksRandomly;
    }

    /** getExplosionResistance */
    public float func_149638_a() {
        return properties.resistance;
    }

    /** propagatesSkylightDown */
    public boolean func_200123_i(BlockState state, IBlockReader world, BlockPos pos) {
        // Read from a property here; the game instead tests for a non-full shape and no fluid.
        return !properties.solid;
    }

    /** getItem: the stack a player picks from the block. */
    public ItemStack func_185473_a(IBlockReader world, BlockPos pos, BlockState state) {
        return new ItemStack(this);
    }

    /** asItem: the block's item (BlockItem.itemOf: its BlockItem, air when it has none). */
    @Override
    public Item func_199767_j() {
        return BlockItem.itemOf(this);
    }

    /** makeCuboidShape: a box in pixels (0..16). */
    public static VoxelShape func_208617_a(double x1, double y1, double z1, double x2, double y2, double z2) {
        return VoxelShapes.create(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D);
    }

    /** hasEnoughSolidSide: the block at pos has a full face on that side. */
    public static boolean func_220055_a(IWorldReader world, BlockPos pos, Direction side) {
        return world.func_180495_p(pos).func_224755_d(world, pos, side);
    }

    /** spawnDrops: drops the state's loot (its tile entity at pos included) as item entities. */
    public static void func_220075_c(BlockState state, World world, BlockPos pos) {
        dropLoot(state, world, pos, world.func_175625_s(pos), ItemStack.field_190927_a);
    }

    /** spawnDrops: drops the state's loot for a tile entity (may be null), the breaker and the tool used (its enchantments count). */
    public static void func_220054_a(BlockState state, World world, BlockPos pos, TileEntity tile, Entity entity, ItemStack tool) {
        dropLoot(state, world, pos, tile, tool == null ? ItemStack.field_190927_a : tool);
    }

    /** getDrops: the state's loot for a tile entity (may be null), the breaker and the tool used, without dropping it. */
    public static java.util.List<ItemStack> func_220077_a(BlockState state, ServerWorld world, BlockPos pos, TileEntity tile, Entity entity, ItemStack tool) {
        // The breaker is ignored here; the game also passes it and the origin to the loot context.
        LootContext.Builder builder = new LootContext.Builder(world)
                .withParameter(LootParameters.field_216288_h, tile)
                .withParameter(LootParameters.field_216289_i, tool == null ? ItemStack.field_190927_a : tool);
        return state.func_177230_c().func_220076_a(state, builder);
    }

    /** Host-internal: drops the state's loot for a tile entity (may be null) and a tool (may be empty). */
    public static void dropLoot(BlockState state, World world, BlockPos pos, TileEntity tile, ItemStack tool) {
        if (!(world instanceof ServerWorld)) return;
        LootContext.Builder builder = new LootContext.Builder((ServerWorld) world)
                .withParameter(LootParameters.field_216288_h, tile)
                .withParameter(LootParameters.field_216289_i, tool);
        for (ItemStack stack : state.func_177230_c().func_220076_a(state, builder)) {
            spawnAsEntity(world, pos, stack);
        }
    }

    /** Host-internal: an item entity with the stack at the middle of pos. */
    public static void spawnAsEntity(World world, BlockPos pos, ItemStack stack) {
        // Dropped exactly at the centre, with no random offset, pickup delay or doTileDrops check,
        // unlike the game.
        if (world.field_72995_K || stack == null || stack.func_190926_b()) return;
        world.func_217376_c(new ItemEntity(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D,
                pos.func_177952_p() + 0.5D, stack));
    }

    // ---- Forge per-block hooks ---------------------------------------------------------------------------------

    /** Forge: whether the state has a tile entity (ITileEntityProvider blocks do). */
    public boolean hasTileEntity(BlockState state) {
        return this instanceof ITileEntityProvider;
    }

    /** Forge: a new tile entity for the state, or null. */
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return this instanceof ITileEntityProvider ? ((ITileEntityProvider) this).func_196283_a_(world) : null;
    }

    /** Forge: light emitted (0..15), from the properties' light function. */
    public int getLightValue(BlockState state, IBlockReader world, BlockPos pos) {
        return properties.lightLevel.applyAsInt(state);
    }

    /** Forge */
    public boolean isAir(BlockState state, IBlockReader world, BlockPos pos) {
        return state.func_196958_f();
    }

    /** Forge */
    public float getExplosionResistance(BlockState state, IBlockReader world, BlockPos pos, Explosion explosion) {
        return this.func_149638_a();
    }

    /** Forge: the world calls this when an explosion removes the block. */
    public void onBlockExploded(BlockState state, World world, BlockPos pos, Explosion explosion) {
        world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
        this.func_180652_a(world, pos, explosion);
    }

    /** Forge: a player breaks the block; replaces it with the fluid's block (air). False keeps it. */
    public boolean removedByPlayer(BlockState state, World world, BlockPos pos, PlayerEntity player,
            boolean willHarvest, FluidState fluid) {
        // Skips onBlockHarvested, which Forge calls before replacing the block.
        return world.func_180501_a(pos, fluid.func_206883_i(), world.field_72995_K ? 11 : 3);
    }

    /** Forge */
    public boolean canEntityDestroy(BlockState state, IBlockReader world, BlockPos pos, Entity entity) {
        return true;
    }

    /** Forge */
    public boolean canConnectRedstone(BlockState state, IBlockReader world, BlockPos pos, Direction side) {
        return state.func_177230_c().func_149744_f(state) && side != null;
    }

    /** Forge */
    public boolean isStickyBlock(BlockState state) {
        // Always false; Forge answers true for slime and honey blocks.
        return false;
    }

    /** Forge: enchanting power given to a nearby table (bookshelves give 1). */
    public float getEnchantPowerBonus(BlockState state, IBlockReader world, BlockPos pos) {
        return this == Blocks.field_150342_X ? 1.0F : 0.0F;
    }

    /** Forge: experience dropped when mined. */
    public int getExpDrop(BlockState state, IWorldReader world, BlockPos pos, int fortune, int silktouch) {
        return 0;
    }

    /** Forge */
    public int getFlammability(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
        // Always zero, so nothing burns; Forge asks the fire block's flammability table.
        return 0;
    }

    /** Forge */
    public int getFireSpreadSpeed(BlockState state, IBlockReader world, BlockPos pos, Direction face) {
        // Always zero too, unlike Forge, which reads the fire block's table.
        return 0;
    }

    /** Forge */
    public ToolType getHarvestTool(BlockState state) {
        return properties.harvestTool;
    }

    /** Forge */
    public int getHarvestLevel(BlockState state) {
        return properties.harvestLevel;
    }

    @Override
    public String toString() {
        return "Block{" + this.getRegistryName() + "}";
    }
}
