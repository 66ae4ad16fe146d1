// Stand-in for net.minecraft.block.AbstractBlock (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.ToIntFunction;

import net.minecraft.block.material.Material;
import net.minecraft.block.material.MaterialColor;
import net.minecraft.block.material.PushReaction;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.state.Property;
import net.minecraft.tags.ITag;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ToolType;

/**
 * The per-state behaviour of a block. Every hook takes the state and has a plain default; subclasses override.
 * The world calls onBlockAdded / onReplaced / neighborChanged / updatePostPlacement / tick / randomTick /
 * onEntityCollision, the host calls onBlockActivated on a player's use.
 */
public abstract class AbstractBlock extends net.minecraftforge.registries.ForgeRegistryEntry<net.minecraft.block.Block> {
    /** material */
    protected final Material field_149764_J;
    final AbstractBlock.Properties properties;

    public AbstractBlock(AbstractBlock.Properties properties) {
        this.properties = properties;
        this.field_149764_J = properties.material;
    }

    // ---- hooks (defaults) -------------------------------------------------------------------------------------

    /** onBlockActivated: a player used the block. PASS lets the held item act. */
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player,
            Hand hand, BlockRayTraceResult hit) {
        return ActionResultType.PASS;
    }

    /** onBlockAdded: the state was just set at pos, replacing oldState. */
    public void func_220082_b(BlockState state, World world, BlockPos pos, BlockState oldState, boolean isMoving) {
    }

    /** onReplaced: the state at pos is being replaced by newState; drops the tile entity if it no longer fits. */
    public void func_196243_a(BlockState state, World world, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.hasTileEntity() && (state.func_177230_c() != newState.func_177230_c() || !newState.hasTileEntity())) {
            world.removeTileEntity(pos);
        }
    }

    /** neighborChanged: a neighbour at fromPos changed (block = the neighbour's old block). */
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos fromPos,
            boolean isMoving) {
    }

    /** updatePostPlacement: the neighbour on side facing is now facingState; returns this position's new state. */
    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world,
            BlockPos currentPos, BlockPos facingPos) {
        return state;
    }

    /** tick: a scheduled tick. */
    public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
    }

    /** randomTick: a random tick (only for blocks that tick randomly); by default a scheduled tick. */
    public void func_225542_b_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
        this.func_225534_a_(state, world, pos, rand);
    }

    /** onEntityCollision: an entity is inside the block's space. */
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
    }

    /** eventReceived: a block event (World.addBlockEvent) arrived. */
    public boolean func_189539_a(BlockState state, World world, BlockPos pos, int id, int param) {
        return false;
    }

    /** getDrops: one of the block's item, unless the block drops nothing. */
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        List<ItemStack> drops = new ArrayList<>();
        // Ignores the loot table: this gives one of the block's item, or nothing after noDrops,
        // unlike Minecraft, which rolls the block's loot table from the builder.
        if (properties.noDrops) return drops;
        Item item = this.func_199767_j();
        if (item != null) {
            ItemStack stack = new ItemStack(item);
            if (!stack.func_190926_b()) drops.add(stack);
        }
        return drops;
    }

    /** isValidPosition: whether the state can stay at pos. */
    public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos) {
        return true;
    }

    /** isReplaceable: whether placing a block here replaces this one. */
    public boolean func_196253_a(BlockState state, BlockItemUseContext context) {
        // Checks only the material, unlike Minecraft, which also refuses when the held item is
        // this block's own item.
        return field_149764_J.func_76222_j();
    }

    /** getShape: the outline; a full cube. */
    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return VoxelShapes.func_197868_b();
    }

    /** getCollisionShape: the outline, or nothing for blocks that do not block movement. */
    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return properties.canCollide ? this.func_220053_a(state, world, pos, context) : VoxelShapes.func_197880_a();
    }

    /** getRenderShape: the outline seen by no entity. */
    public VoxelShape func_196247_c(BlockState state, IBlockReader world, BlockPos pos) {
        return this.func_220053_a(state, world, pos, ISelectionContext.dummy());
    }

    /** getRayTraceShape: nothing extra. */
    public VoxelShape func_230322_a_(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return VoxelShapes.func_197880_a();
    }

    /** getRenderType */
    public BlockRenderType func_149645_b(BlockState state) {
        return BlockRenderType.MODEL;
    }

    /** isSideInvisible (client) */
    public boolean func_200122_a(BlockState state, BlockState adjacentState, Direction side) {
        return false;
    }

    /** isTransparent (client lighting) */
    public boolean func_220074_n(BlockState state) {
        return false;
    }

    /** getAmbientOcclusionLightValue (client) */
    public float func_220080_a(BlockState state, IBlockReader world, BlockPos pos) {
        // Always 1.0 in this stub; Minecraft gives 0.2 for a state whose collision shape is
        // opaque.
        return 1.0F;
    }

    /** getPushReaction: from the material. */
    public PushReaction func_149656_h(BlockState state) {
        return field_149764_J.getPushReaction();
    }

    /** canProvidePower */
    public boolean func_149744_f(BlockState state) {
        return false;
    }

    /** getWeakPower */
    public int func_180656_a(BlockState state, IBlockReader world, BlockPos pos, Direction side) {
        return 0;
    }

    /** getStrongPower */
    public int func_176211_b(BlockState state, IBlockReader world, BlockPos pos, Direction side) {
        return 0;
    }

    /** hasComparatorInputOverride */
    public boolean func_149740_M(BlockState state) {
        return false;
    }

    /** getComparatorInputOverride */
    public int func_180641_l(BlockState state, World world, BlockPos pos) {
        return 0;
    }

    /** getPlayerRelativeBlockHardness: the share of the block broken per tick (0 for unbreakable blocks). */
    public float func_180647_a(BlockState state, PlayerEntity player, IBlockReader world, BlockPos pos) {
        float hardness = state.func_185887_b(world, pos);
        if (hardness < 0.0F) return 0.0F;
        if (hardness == 0.0F) return 1.0F;
        // Ignores the player's dig speed and tool. Minecraft divides the dig speed by hardness,
        // then by 30 if the player can harvest the block, else 100; this stub uses 100 whenever a
        // tool is required. Hardness 2, no tool needed: 1 / 2 / 30 ≈ 0.017 per tick, about 60
        // ticks to break.
        return 1.0F / hardness / (properties.requiresTool ? 100.0F : 30.0F);
    }

    /** rotate */
    public BlockState func_185499_a(BlockState state, Rotation rotation) {
        return state;
    }

    /** mirror */
    public BlockState func_185471_a(BlockState state, Mirror mirror) {
        return state;
    }

    /** asItem */
    public abstract Item func_199767_j();

    // ---- host-internal queries ----------------------------------------------------------------------------------

    /** Host-internal: the fluid the state holds (none by default). */
    public FluidState getFluidState(BlockState state) {
        return Fluids.EMPTY.func_207188_f();
    }

    /** Host-internal: the sounds of the state. */
    public SoundType getSoundType(BlockState state) {
        return properties.sound;
    }

    /** Host-internal: hardness (-1 = unbreakable). */
    public float getHardness() {
        return properties.hardness;
    }

    /** Host-internal: whether the right tool is needed for drops. */
    public boolean requiresTool() {
        return properties.requiresTool;
    }

    /** Host-internal: whether a mob of that type may spawn on the state. */
    public boolean canEntitySpawn(BlockState state, IBlockReader world, BlockPos pos, EntityType<?> type) {
        return properties.allowsSpawn.test(state, world, pos, type);
    }

    /** Host-internal: whether the state suffocates entities inside it. */
    public boolean causesSuffocation(BlockState state, IBlockReader world, BlockPos pos) {
        return properties.suffocates.test(state, world, pos);
    }

    /** Host-internal: whether the state blocks vision. */
    public boolean blocksVision(BlockState state, IBlockReader world, BlockPos pos) {
        return properties.blocksVision.test(state, world, pos);
    }

    public static abstract class AbstractBlockState extends net.minecraft.state.StateHolder<net.minecraft.block.Block, net.minecraft.block.BlockState> {
        protected AbstractBlockState(Block block, Map<Property<?>, Comparable<?>> values) {
            super(block, values);
        }

        private BlockState self() {
            return (BlockState) this;
        }

        /** getBlock */
        public Block func_177230_c() {
            return owner;
        }

        /** getMaterial */
        public Material func_185904_a() {
            return owner.field_149764_J;
        }

        /** isAir */
        public boolean func_196958_f() {
            return owner.properties.isAir;
        }

        /** isIn(Block) */
        public boolean func_203425_a(Block block) {
            return owner == block;
        }

        /** isIn(ITag) */
        public boolean func_235714_a_(ITag<Block> tag) {
            return tag.func_230235_a_(owner);
        }

        /** getBlockHardness */
        public float func_185887_b(IBlockReader world, BlockPos pos) {
            return owner.properties.hardness;
        }

        /** getRenderType */
        public BlockRenderType func_185901_i() {
            return owner.func_149645_b(self());
        }

        /** rotate */
        public BlockState func_185907_a(Rotation rotation) {
            return owner.func_185499_a(self(), rotation);
        }

        /** getCollisionShape */
        public VoxelShape func_196952_d(IBlockReader world, BlockPos pos) {
            return owner.func_220071_b(self(), world, pos, ISelectionContext.dummy());
        }

        /** isSolid: the block fills its space for rendering and light (not made notSolid). */
        public boolean func_200132_m() {
            return owner.properties.solid;
        }

        /** isOpaqueCube */
        public boolean func_200015_d(IBlockReader world, BlockPos pos) {
            if (!owner.properties.solid || !owner.field_149764_J.isOpaque()) return false;
            VoxelShape shape = getShape(world, pos);
            for (Direction side : Direction.values()) {
                if (!shape.coversFace(side)) return false;
            }
            return true;
        }

        /** isSolidSide: the collision shape covers that whole face. */
        public boolean func_224755_d(IBlockReader world, BlockPos pos, Direction side) {
            return func_196952_d(world, pos).coversFace(side);
        }

        /** getFluidState */
        public FluidState func_204520_s() {
            return owner.getFluidState(self());
        }

        /** getSoundType */
        public SoundType func_215695_r() {
            return owner.getSoundType(self());
        }

        /** Host-internal: the outline seen by no entity. */
        public VoxelShape getShape(IBlockReader world, BlockPos pos) {
            return owner.func_220053_a(self(), world, pos, ISelectionContext.dummy());
        }

        /** Host-internal: whether the world should give this state random ticks. */
        public boolean ticksRandomly() {
            return owner.func_149653_t(self());
        }

        /** isValidPosition: whether the state can stay at pos. */
        public boolean func_196955_c(IWorldReader world, BlockPos pos) {
            return owner.func_196260_a(self(), world, pos);
        }
    }

    /** A test on a state at a position with one more argument (e.g. the entity type for spawns). */
    public static interface IExtendedPositionPredicate<A> {
        boolean test(BlockState state, IBlockReader world, BlockPos pos, A value);
    }

    /** A test on a state at a position. */
    public static interface IPositionPredicate {
        boolean test(BlockState state, IBlockReader world, BlockPos pos);
    }

    /** What a block is made of and how it behaves; built fluently and passed to the block's constructor. */
    public static class Properties {
        Material material;
        MaterialColor color;
        float hardness;
        float resistance;
        ToIntFunction<BlockState> lightLevel = state -> 0;
        SoundType sound = SoundType.field_185851_d;
        boolean ticksRandomly;
        boolean noDrops;
        boolean solid = true;
        boolean canCollide = true;
        boolean requiresTool;
        boolean isAir;
        ToolType harvestTool;
        int harvestLevel = -1;
        IExtendedPositionPredicate<EntityType<?>> allowsSpawn = (state, world, pos, type) -> true;
        /**
         * Tests isSolid and the material in this stub; Minecraft's default tests the material and
         * whether the collision shape is opaque. The same goes for blocksVision below.
         */
        IPositionPredicate suffocates = (state, world, pos) -> state.func_200132_m() && state.func_185904_a().blocksMovement();
        IPositionPredicate blocksVision = (state, world, pos) -> state.func_200132_m() && state.func_185904_a().blocksMovement();

        private Properties(Material material, MaterialColor color) {
            this.material = material;
            this.color = color;
        }

        /** create */
        public static AbstractBlock.Properties func_200945_a(Material material) {
            return new Properties(material, material.getColor());
        }

        /** create with a map colour */
        public static AbstractBlock.Properties func_200949_a(Material material, MaterialColor color) {
            return new Properties(material, color);
        }

        /** from: a copy of another block's properties. */
        public static AbstractBlock.Properties func_200950_a(AbstractBlock block) {
            Properties from = block.properties;
            Properties p = new Properties(from.material, from.color);
            p.hardness = from.hardness;
            p.resistance = from.resistance;
            p.lightLevel = from.lightLevel;
            p.sound = from.sound;
            p.ticksRandomly = from.ticksRandomly;
            p.noDrops = from.noDrops;
            p.solid = from.solid;
            p.canCollide = from.canCollide;
            p.requiresTool = from.requiresTool;
            p.isAir = from.isAir;
            p.harvestTool = from.harvestTool;
            p.harvestLevel = from.harvestLevel;
            p.allowsSpawn = from.allowsSpawn;
            p.suffocates = from.suffocates;
            p.blocksVision = from.blocksVision;
            return p;
        }

        /** doesNotBlockMovement */
        public AbstractBlock.Properties func_200942_a() {
            this.canCollide = false;
            this.solid = false;
            return this;
        }

        /** notSolid */
        public AbstractBlock.Properties func_226896_b_() {
            this.solid = false;
            return this;
        }

        /** hardnessAndResistance(hardness, resistance) */
        public AbstractBlock.Properties func_200948_a(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = Math.max(0.0F, resistance);
            return this;
        }

        /** hardnessAndResistance(both) */
        public AbstractBlock.Properties func_200943_b(float value) {
            return func_200948_a(value, value);
        }

        /** zeroHardnessAndResistance */
        public AbstractBlock.Properties func_200946_b() {
            return func_200948_a(0.0F, 0.0F);
        }

        /** tickRandomly */
        public AbstractBlock.Properties func_200944_c() {
            this.ticksRandomly = true;
            return this;
        }

        /** sound */
        public AbstractBlock.Properties func_200947_a(SoundType sound) {
            this.sound = sound;
            return this;
        }

        /** noDrops */
        public AbstractBlock.Properties func_222380_e() {
            this.noDrops = true;
            return this;
        }

        /** setLightLevel: light (0..15) per state. */
        public AbstractBlock.Properties func_235838_a_(ToIntFunction<BlockState> lightLevel) {
            this.lightLevel = lightLevel;
            return this;
        }

        /** setAllowsSpawn */
        public AbstractBlock.Properties func_235827_a_(AbstractBlock.IExtendedPositionPredicate<EntityType<?>> predicate) {
            this.allowsSpawn = predicate;
            return this;
        }

        /** setSuffocates */
        public AbstractBlock.Properties func_235842_b_(AbstractBlock.IPositionPredicate predicate) {
            this.suffocates = predicate;
            return this;
        }

        /** setBlocksVision */
        public AbstractBlock.Properties func_235847_c_(AbstractBlock.IPositionPredicate predicate) {
            this.blocksVision = predicate;
            return this;
        }

        /** setRequiresTool */
        public AbstractBlock.Properties func_235861_h_() {
            this.requiresTool = true;
            return this;
        }

        /** Forge: the tool that harvests the block. */
        public AbstractBlock.Properties harvestTool(ToolType tool) {
            this.harvestTool = tool;
            return this;
        }

        /** Forge: the tool level needed. */
        public AbstractBlock.Properties harvestLevel(int level) {
            this.harvestLevel = level;
            return this;
        }

        /** Host-internal: marks the block as air (only the air blocks). */
        public AbstractBlock.Properties air() {
            this.isAir = true;
            return this;
        }
    }
}
