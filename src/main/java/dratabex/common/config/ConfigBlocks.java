/*
 * Declares every block of the mod as a lazily built registry entry and, for most of them, a
 * matching block item placed in one creative tab. Each static field hands a Supplier to a
 * DeferredRegister through a small helper, so no block or item object is created during class
 * initialization. Those objects are built only when Forge fires its registry events, after
 * register(modBus) has attached both registers to the mod bus. Item suppliers call get() on the
 * block's RegistryObject, which relies on blocks being registered before items. initBlackLists
 * reads several of these entries and so only works once registration has filled them.
 */
package dratabex.common.config;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.FenceBlock;
import net.minecraft.block.LeavesBlock;
import net.minecraft.block.RotatedPillarBlock;
import net.minecraft.block.SaplingBlock;
import net.minecraft.block.SlabBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.StairsBlock;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.MaterialColor;
import net.minecraft.block.trees.Tree;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.TallBlockItem;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.feature.BaseTreeFeatureConfig;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.NoFeatureConfig;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import dratabex.api.DratabexApi;
import dratabex.api.aspects.Aspect;
import dratabex.client.ClientISTERProvider;
import dratabex.common.blocks.BlockAiryBarrier;
import dratabex.common.blocks.BlockAiryLight;
import dratabex.common.blocks.BlockAlchemicalForge;
import dratabex.common.blocks.BlockAlembic;
import dratabex.common.blocks.BlockArcaneDoor;
import dratabex.common.blocks.BlockArcaneFurnace;
import dratabex.common.blocks.BlockArcaneLamp;
import dratabex.common.blocks.BlockArcaneLampLight;
import dratabex.common.blocks.BlockArcanePressurePlate;
import dratabex.common.blocks.BlockCandle;
import dratabex.common.blocks.BlockChestHungry;
import dratabex.common.blocks.BlockCorruption;
import dratabex.common.blocks.BlockCorruptionFibres;
import dratabex.common.blocks.BlockCorruptionTendril;
import dratabex.common.blocks.BlockCrucible;
import dratabex.common.blocks.BlockCrystal;
import dratabex.common.blocks.BlockCustomOre;
import dratabex.common.blocks.BlockCustomPlant;
import dratabex.common.blocks.BlockEldritchAltar;
import dratabex.common.blocks.BlockEldritchLock;
import dratabex.common.blocks.BlockEldritchObelisk;
import dratabex.common.blocks.BlockEldritchStone;
import dratabex.common.blocks.BlockEldritchTrap;
import dratabex.common.blocks.BlockEssenceCrystalizer;
import dratabex.common.blocks.BlockEssenceReservoir;
import dratabex.common.blocks.BlockEssenceTube;
import dratabex.common.blocks.BlockFleshBlock;
import dratabex.common.blocks.BlockFluidDeath;
import dratabex.common.blocks.BlockFluidPure;
import dratabex.common.blocks.BlockFluxGas;
import dratabex.common.blocks.BlockFluxGoo;
import dratabex.common.blocks.BlockGolemFetter;
import dratabex.common.blocks.BlockHole;
import dratabex.common.blocks.BlockJar;
import dratabex.common.blocks.BlockJarNode;
import dratabex.common.blocks.BlockJarTennant;
import dratabex.common.blocks.BlockJarTennantDummy;
import dratabex.common.blocks.BlockLifter;
import dratabex.common.blocks.BlockLootContainer;
import dratabex.common.blocks.BlockManaBattery;
import dratabex.common.blocks.BlockManaPod;
import dratabex.common.blocks.BlockMirror;
import dratabex.common.blocks.BlockNitor;
import dratabex.common.blocks.BlockNode;
import dratabex.common.blocks.BlockNodeEnergized;
import dratabex.common.blocks.BlockOrnateSkull;
import dratabex.common.blocks.BlockPavingTravel;
import dratabex.common.blocks.BlockPavingWarding;
import dratabex.common.blocks.BlockSensor;
import dratabex.common.blocks.BlockSpa;
import dratabex.common.blocks.BlockStoneDevice;
import dratabex.common.blocks.BlockTable;
import dratabex.common.blocks.BlockTileEntity;
import dratabex.common.blocks.BlockWarded;
import dratabex.common.blocks.BlockWardedGlass;
import dratabex.common.blocks.BlockWardingStone;
import dratabex.common.blocks.BlockWoodenDevice;
import dratabex.common.lib.world.DratabexWorldGenerator;

/**
 * Static fields initialize in textual order, which is why BLOCKS and BLOCK_ITEMS come first. Every
 * registerBlock call below uses them during class initialization, and a register declared further
 * down would still be null at that point. The block and item objects themselves are built later,
 * when each Supplier is invoked.
 */
public class ConfigBlocks {

    /**
     * All block ids are under the "dratabex" namespace.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS,
            "dratabex");
    /**
     * Item register sharing the same namespace as BLOCKS. The item helpers register each item
     * under exactly the block's name, so an id such as warded_jar names both a block and its item.
     * DeferredRegister rejects a second entry with a name it already holds, so every name passed
     * to an item-creating helper must be unique within this register too.
     */
    public static final DeferredRegister<Item> BLOCK_ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS,
            "dratabex");

    /**
     * Creative tab keyed by the string "dratabex". Every item built by registerBlock and
     * registerBlockWithClientISTER passes this tab to its Item.Properties through func_200916_a,
     * and so does the separately registered arcane door item.
     */
    public static final ItemGroup DRATABEX_TAB = new ItemGroup("dratabex") {
        @Override
        public ItemStack func_78016_d() {
            // Resolves arcane_stone through its RegistryObject each time this method runs, not
            // when the tab field is initialized. The tab object can therefore exist before any
            // block does, but invoking this method before block registration has filled
            // blockCosmeticSolid would fail inside get().
            return new ItemStack(blockCosmeticSolid.get());
        }
    };

    /**
     * The two ore blocks differ only in their OreType and the integer argument, 0 for cinnabar and
     * 7 for amber. Each supplier calls oreProps() itself, so each ore builds its own Properties
     * chain and the two never share one builder object.
     */
    public static final RegistryObject<Block> blockCustomOre = registerBlock("ore_cinnabar",
            () -> new BlockCustomOre(BlockCustomOre.OreType.CINNABAR, 0, oreProps()));
    /**
     * The field name and the registry id differ here as in many entries, blockCustomOreAmber
     * versus ore_amber. Saved worlds and data files refer to the id string, so renaming the Java
     * field is local, while changing the id breaks references to the old id.
     */
    public static final RegistryObject<Block> blockCustomOreAmber = registerBlock("ore_amber",
            () -> new BlockCustomOre(BlockCustomOre.OreType.AMBER, 7, oreProps()));

    /**
     * arcane_stone is used in two other places: it is the creative tab icon, and its default state
     * is the base of arcane_stone_stairs. Removing it or changing its id affects both. Its chain
     * has pickaxe harvest settings with harvestLevel 0, the lowest level used in this file.
     */
    public static final RegistryObject<Block> blockCosmeticSolid = registerBlock("arcane_stone",
            () -> new Block(Block.Properties.func_200945_a(Material.field_151576_e).func_200948_a(2.0f, 10.0f)
                    .func_200947_a(SoundType.field_185851_d).func_235861_h_()
                    .harvestTool(ToolType.PICKAXE).harvestLevel(0)));

    /**
     * Same chain as arcane_stone except for two values: the second func_200948_a argument is
     * 999.0f instead of 10.0f, and harvestLevel is 1 instead of 0.
     */
    public static final RegistryObject<Block> blockCosmeticSolidArcaneBrick = registerBlock("arcane_stone_brick",
            () -> new Block(Block.Properties.func_200945_a(Material.field_151576_e).func_200948_a(2.0f, 999.0f)
                    .func_200947_a(SoundType.field_185851_d).func_235861_h_()
                    .harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    /**
     * Unlike the stone blocks around it, crusted_stone sets no harvestTool or harvestLevel and
     * omits func_235861_h_. Its func_235838_a_ lambda ignores the state it receives and returns 4
     * for every state.
     */
    public static final RegistryObject<Block> blockCosmeticSolidCrusted = registerBlock("crusted_stone",
            () -> new Block(Block.Properties.func_200945_a(Material.field_151576_e).func_200948_a(2.0f, 10.0f)
                    .func_200947_a(SoundType.field_185851_d).func_235838_a_(s -> 4)));

    /**
     * Built with func_200949_a, which takes a MaterialColor as well as the Material, where most
     * entries use func_200945_a with a Material alone. It has harvestLevel 2, above the level 1
     * used by most device blocks.
     */
    public static final RegistryObject<Block> blockArcanium = registerBlock("arcanium_block",
            () -> new Block(Block.Properties.func_200949_a(Material.field_151573_f,
                    MaterialColor.field_151678_z).func_200948_a(5.0f, 20.0f)
                    .func_200947_a(SoundType.field_185852_e).func_235861_h_()
                    .harvestTool(ToolType.PICKAXE).harvestLevel(2)));

    /**
     * amber_block and amber_brick have identical property chains and the plain Block class, so
     * they differ only by id. Any change in behavior has to be made in both suppliers.
     */
    public static final RegistryObject<Block> blockAmberBlock = registerBlock("amber_block",
            () -> new Block(Block.Properties.func_200949_a(Material.field_151576_e,
                    MaterialColor.field_151673_t).func_200948_a(1.5f, 5.0f)
                    .func_200947_a(SoundType.field_185851_d)));

    public static final RegistryObject<Block> blockAmberBrick = registerBlock("amber_brick",
            () -> new Block(Block.Properties.func_200949_a(Material.field_151576_e,
                    MaterialColor.field_151673_t).func_200948_a(1.5f, 5.0f)
                    .func_200947_a(SoundType.field_185851_d)));

    /**
     * warded_glass uses its own BlockWardedGlass class. Its func_200948_a values of 30.0f and
     * 999.0f match warded_block and abyssal_stone rather than the other glass-material entries
     * such as the jars, mirrors and crystals.
     */
    public static final RegistryObject<Block> blockWardedGlass = registerBlock("warded_glass",
            () -> new BlockWardedGlass(Block.Properties.func_200945_a(Material.field_151592_s)
                    .func_200948_a(30.0f, 999.0f).func_200947_a(SoundType.field_185853_f).func_226896_b_()));

    /**
     * The field name blockCosmeticSolidPaving does not match its id paving_stone_of_travel. The
     * paving stone of warding below has the same chain but its own class, BlockPavingWarding.
     */
    public static final RegistryObject<Block> blockCosmeticSolidPaving = registerBlock("paving_stone_of_travel",
            () -> new BlockPavingTravel(Block.Properties.func_200945_a(Material.field_151576_e)
                    .func_200948_a(2.0f, 10.0f).func_200947_a(SoundType.field_185851_d)));

    public static final RegistryObject<Block> blockPavingWarding = registerBlock("paving_stone_of_warding",
            () -> new BlockPavingWarding(Block.Properties.func_200945_a(Material.field_151576_e)
                    .func_200948_a(2.0f, 10.0f).func_200947_a(SoundType.field_185851_d)));

    /**
     * The func_235827_a_ lambda ignores all four arguments and returns false for every state,
     * reader, position and entity type. blockEldritchStone further down repeats this exact chain
     * under the id abyssal_stone_block. initBlackLists adds only that second entry, and this entry
     * is the one used as the base of abyssal_stone_stairs.
     */
    public static final RegistryObject<Block> blockCosmeticSolidEldritchStone = registerBlock("abyssal_stone",
            () -> new BlockEldritchStone(Block.Properties.func_200945_a(Material.field_151576_e)
                    .func_200948_a(30.0f, 999.0f).func_200947_a(SoundType.field_185851_d).func_235861_h_()
                    .harvestTool(ToolType.PICKAXE).harvestLevel(2)
                    .func_235827_a_((s, r, p, t) -> false)));

    /**
     * obsidian_tile and obsidian_totem share one chain, including func_200948_a(50.0f, 1200.0f)
     * and harvestLevel 1. They are plain Block instances told apart only by id.
     */
    public static final RegistryObject<Block> blockCosmeticSolidObsidianTile = registerBlock("obsidian_tile",
            () -> new Block(Block.Properties.func_200949_a(Material.field_151576_e,
                    MaterialColor.field_151646_E).func_200948_a(50.0f, 1200.0f)
                    .func_200947_a(SoundType.field_185851_d).func_235861_h_()
                    .harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    public static final RegistryObject<Block> blockCosmeticSolidObsidianTotem = registerBlock("obsidian_totem",
            () -> new Block(Block.Properties.func_200949_a(Material.field_151576_e,
                    MaterialColor.field_151646_E).func_200948_a(50.0f, 1200.0f)
                    .func_200947_a(SoundType.field_185851_d).func_235861_h_()
                    .harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    /**
     * flesh_block and tallow_block use the same Material and sound and the single
     * func_200943_b(0.8F) call. Only tallow passes a MaterialColor through func_200949_a, and only
     * flesh has its own class.
     */
    public static final RegistryObject<Block> blockFleshBlock = registerBlock("flesh_block",
            () -> new BlockFleshBlock(Block.Properties.func_200945_a(Material.field_151571_B)
                    .func_200943_b(0.8F).func_200947_a(SoundType.field_185859_l)));

    public static final RegistryObject<Block> blockTallowBlock = registerBlock("tallow_block",
            () -> new Block(Block.Properties.func_200949_a(Material.field_151571_B,
                    MaterialColor.field_151658_d).func_200943_b(0.8F)
                    .func_200947_a(SoundType.field_185859_l)));

    /**
     * ornate_skull is the only entry using SoundType.field_235593_O_. It also uses func_200949_a
     * with a MaterialColor, the same one tallow_block passes.
     */
    public static final RegistryObject<Block> blockOrnateSkull = registerBlock("ornate_skull",
            () -> new BlockOrnateSkull(Block.Properties.func_200949_a(Material.field_151576_e,
                    MaterialColor.field_151658_d).func_200948_a(1.5f, 6.0f)
                    .func_200947_a(SoundType.field_235593_O_).func_226896_b_()));

    /**
     * golem_fetter copies the basic arcane stone values but adds func_226896_b_ and leaves out
     * every harvest setting.
     */
    public static final RegistryObject<Block> blockGolemFetter = registerBlock("golem_fetter",
            () -> new BlockGolemFetter(Block.Properties.func_200945_a(Material.field_151576_e)
                    .func_200948_a(2.0f, 10.0f).func_200947_a(SoundType.field_185851_d).func_226896_b_()));

    /**
     * blockCosmeticOpaque is the base state for elderwood_stairs, and
     * blockCosmeticOpaqueLustrewood plays the same part for lustrewood_stairs. Both plank entries
     * share a chain apart from their MaterialColor.
     */
    public static final RegistryObject<Block> blockCosmeticOpaque = registerBlock("elderwood_planks",
            () -> new Block(Block.Properties.func_200949_a(Material.field_151575_d,
                    MaterialColor.field_151654_J).func_200948_a(2.5f, 10.0f).func_200947_a(SoundType.field_185848_a)));

    public static final RegistryObject<Block> blockCosmeticOpaqueLustrewood = registerBlock("lustrewood_planks",
            () -> new Block(Block.Properties.func_200949_a(Material.field_151575_d,
                    MaterialColor.field_151677_p).func_200948_a(2.5f, 10.0f).func_200947_a(SoundType.field_185848_a)));

    /**
     * Logs use the RotatedPillarBlock class from the base game directly, so no mod block class is
     * involved. The elderwood and lustrewood logs differ only in MaterialColor and id.
     */
    public static final RegistryObject<Block> blockMagicalLog = registerBlock("elderwood_log",
            () -> new RotatedPillarBlock(Block.Properties.func_200949_a(Material.field_151575_d,
                    MaterialColor.field_151654_J).func_200943_b(2.0f).func_200947_a(SoundType.field_185848_a)));

    public static final RegistryObject<Block> blockLustrewoodLog = registerBlock("lustrewood_log",
            () -> new RotatedPillarBlock(Block.Properties.func_200949_a(Material.field_151575_d,
                    MaterialColor.field_151677_p).func_200943_b(2.0f).func_200947_a(SoundType.field_185848_a)));

    /**
     * The two trailing predicates return false for every state, reader and position, so their
     * result never depends on where the leaves sit. Lustrewood leaves below repeat this chain and
     * add only a func_235838_a_ lambda that returns 7.
     */
    public static final RegistryObject<Block> blockMagicalLeaves = registerBlock("elderwood_leaves",
            () -> new LeavesBlock(Block.Properties.func_200945_a(Material.field_151584_j).func_200943_b(0.2F)
                    .func_200947_a(SoundType.field_185850_c).func_226896_b_().func_200944_c()
                    .func_235842_b_((s, r, p) -> false).func_235847_c_((s, r, p) -> false)));

    public static final RegistryObject<Block> blockLustrewoodLeaves = registerBlock("lustrewood_leaves",
            () -> new LeavesBlock(Block.Properties.func_200945_a(Material.field_151584_j).func_200943_b(0.2F)
                    .func_200947_a(SoundType.field_185850_c).func_226896_b_().func_200944_c()
                    .func_235838_a_(s -> 7)
                    .func_235842_b_((s, r, p) -> false).func_235847_c_((s, r, p) -> false)));

    /**
     * The three BlockCustomPlant entries, moonpetal, pyrebloom and mystic_morel, share one chain,
     * including a constant 8 from func_235838_a_. Only their PlantType argument tells them apart.
     */
    public static final RegistryObject<Block> blockMoonpetal = registerBlock("moonpetal",
            () -> new BlockCustomPlant(BlockCustomPlant.PlantType.MOONPETAL,
                    Block.Properties.func_200945_a(Material.field_151585_k).func_200942_a().func_226896_b_()
                            .func_200946_b().func_200947_a(SoundType.field_185850_c).func_235838_a_(s -> 8)));

    public static final RegistryObject<Block> blockPyrebloom = registerBlock("pyrebloom",
            () -> new BlockCustomPlant(BlockCustomPlant.PlantType.PYREBLOOM,
                    Block.Properties.func_200945_a(Material.field_151585_k).func_200942_a().func_226896_b_()
                            .func_200946_b().func_200947_a(SoundType.field_185850_c).func_235838_a_(s -> 8)));

    /**
     * ethereal_bloom is a generic BlockTileEntity with the plant chain and a constant 10.
     * ConfigTileEntities.ETHEREAL_BLOOM::get is passed as a method reference rather than called.
     * The tile entity type is therefore looked up only when BlockTileEntity invokes it, not while
     * this block is built, since tile entity types are registered after blocks.
     */
    public static final RegistryObject<Block> blockEtherealBloom = registerBlock("ethereal_bloom",
            () -> new BlockTileEntity(ConfigTileEntities.ETHEREAL_BLOOM::get,
                    Block.Properties.func_200945_a(Material.field_151585_k).func_200942_a().func_226896_b_()
                            .func_200946_b().func_200947_a(SoundType.field_185850_c).func_235838_a_(s -> 10)));

    /**
     * mana_pod gets no item. Instead of a constant lambda, its func_235838_a_ argument is
     * BlockManaPod::lightLevel, so the value comes from that method for each BlockState rather
     * than being fixed.
     */
    public static final RegistryObject<Block> blockManaPod = registerBlockNoItem("mana_pod",
            () -> new BlockManaPod(Block.Properties.func_200945_a(Material.field_151585_k).func_200942_a()
                    .func_226896_b_().func_200944_c().func_200946_b().func_200947_a(SoundType.field_222472_s)
                    .func_235838_a_(BlockManaPod::lightLevel)));

    public static final RegistryObject<Block> blockMysticMorel = registerBlock("mystic_morel",
            () -> new BlockCustomPlant(BlockCustomPlant.PlantType.MYSTIC_MOREL,
                    Block.Properties.func_200945_a(Material.field_151585_k).func_200942_a().func_226896_b_()
                            .func_200946_b().func_200947_a(SoundType.field_185850_c).func_235838_a_(s -> 8)));

    /**
     * This sapling gets an anonymous Tree whose growth calls DratabexWorldGenerator.ELDERWOOD_TREE
     * directly instead of going through a configured feature. The block chain after the Tree has
     * no harvest or hardness settings.
     */
    public static final RegistryObject<Block> blockSaplingElderwood = registerBlock("sapling_elderwood",
            () -> new SaplingBlock(new Tree() {
                @Override
                protected ConfiguredFeature<BaseTreeFeatureConfig, ?> func_225546_b_(Random rand,
                        boolean bees) {
                    return null;
                }

                @Override
                public boolean func_230339_a_(ServerWorld world, ChunkGenerator gen, BlockPos pos,
                        BlockState state, Random rand) {
                    // This must come before the feature call. Both the overwrite and the restore
                    // below use flag 4, so the two writes match.
                    world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 4);
                    boolean success = DratabexWorldGenerator.ELDERWOOD_TREE.get().func_241855_a(
                            world, gen, rand, pos, NoFeatureConfig.field_236559_b_);
                    // Restore path. The state argument holds the sapling state that was replaced,
                    // so writing it back undoes the earlier overwrite and a failed attempt leaves
                    // the sapling in place. On success the position keeps whatever the feature put
                    // there.
                    if (!success) {
                        world.func_180501_a(pos, state, 4);
                    }
                    return success;
                }
            }, Block.Properties.func_200945_a(Material.field_151585_k).func_200942_a().func_200944_c()
                    .func_200946_b().func_200947_a(SoundType.field_185850_c)));

    /**
     * Mirror of the elderwood sapling using LUSTREWOOD_TREE. The two anonymous Tree classes share
     * no code, so a change to the growth steps has to be made in both.
     */
    public static final RegistryObject<Block> blockSaplingLustrewood = registerBlock("sapling_lustrewood",
            () -> new SaplingBlock(new Tree() {
                @Override
                protected ConfiguredFeature<BaseTreeFeatureConfig, ?> func_225546_b_(Random rand,
                        boolean bees) {
                    return null;
                }

                @Override
                public boolean func_230339_a_(ServerWorld world, ChunkGenerator gen, BlockPos pos,
                        BlockState state, Random rand) {
                    world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 4);
                    boolean success = DratabexWorldGenerator.LUSTREWOOD_TREE.get().func_241855_a(
                            world, gen, rand, pos, NoFeatureConfig.field_236559_b_);
                    if (!success) {
                        world.func_180501_a(pos, state, 4);
                    }
                    return success;
                }
            }, Block.Properties.func_200945_a(Material.field_151585_k).func_200942_a().func_200944_c()
                    .func_200946_b().func_200947_a(SoundType.field_185850_c)));

    /**
     * Sixteen candles differ only in id and the integer argument. The unsuffixed candle takes 0,
     * and each colored variant takes the next integer in declaration order, up to 15 for
     * candle_black. Every supplier calls candleProps() itself, so each candle gets its own
     * Properties chain.
     */
    public static final RegistryObject<Block> blockCandle = registerBlock("candle",
            () -> new BlockCandle(candleProps(), 0));
    public static final RegistryObject<Block> blockCandleOrange = registerBlock("candle_orange",
            () -> new BlockCandle(candleProps(), 1));
    public static final RegistryObject<Block> blockCandleMagenta = registerBlock("candle_magenta",
            () -> new BlockCandle(candleProps(), 2));
    public static final RegistryObject<Block> blockCandleLightBlue = registerBlock("candle_light_blue",
            () -> new BlockCandle(candleProps(), 3));
    public static final RegistryObject<Block> blockCandleYellow = registerBlock("candle_yellow",
            () -> new BlockCandle(candleProps(), 4));
    public static final RegistryObject<Block> blockCandleLime = registerBlock("candle_lime",
            () -> new BlockCandle(candleProps(), 5));
    public static final RegistryObject<Block> blockCandlePink = registerBlock("candle_pink",
            () -> new BlockCandle(candleProps(), 6));
    public static final RegistryObject<Block> blockCandleGray = registerBlock("candle_gray",
            () -> new BlockCandle(candleProps(), 7));
    public static final RegistryObject<Block> blockCandleLightGray = registerBlock("candle_light_gray",
            () -> new BlockCandle(candleProps(), 8));
    public static final RegistryObject<Block> blockCandleCyan = registerBlock("candle_cyan",
            () -> new BlockCandle(candleProps(), 9));
    public static final RegistryObject<Block> blockCandlePurple = registerBlock("candle_purple",
            () -> new BlockCandle(candleProps(), 10));
    public static final RegistryObject<Block> blockCandleBlue = registerBlock("candle_blue",
            () -> new BlockCandle(candleProps(), 11));
    public static final RegistryObject<Block> blockCandleBrown = registerBlock("candle_brown",
            () -> new BlockCandle(candleProps(), 12));
    public static final RegistryObject<Block> blockCandleGreen = registerBlock("candle_green",
            () -> new BlockCandle(candleProps(), 13));
    public static final RegistryObject<Block> blockCandleRed = registerBlock("candle_red",
            () -> new BlockCandle(candleProps(), 14));
    public static final RegistryObject<Block> blockCandleBlack = registerBlock("candle_black",
            () -> new BlockCandle(candleProps(), 15));

    /**
     * The crucible, alembic and mana_charge_relay blocks share one metal chain with pickaxe
     * harvestLevel 1. Each passes its tile entity getter as a method reference, so the type is
     * resolved only when the block asks for it.
     */
    public static final RegistryObject<Block> blockCrucible = registerBlock("crucible",
            () -> new BlockCrucible(ConfigTileEntities.CRUCIBLE::get, Block.Properties
                    .func_200945_a(Material.field_151573_f).func_200948_a(2.0f, 10.0f)
                    .func_200947_a(SoundType.field_185852_e).func_235861_h_().func_226896_b_()
                    .harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    public static final RegistryObject<Block> blockAlembic = registerBlock("alembic",
            () -> new BlockAlembic(ConfigTileEntities.ALEMBIC::get, Block.Properties
                    .func_200945_a(Material.field_151573_f).func_200948_a(2.0f, 10.0f)
                    .func_200947_a(SoundType.field_185852_e).func_235861_h_().func_226896_b_()
                    .harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    public static final RegistryObject<Block> blockManaBattery = registerBlock("mana_charge_relay",
            () -> new BlockManaBattery(ConfigTileEntities.MANA_BATTERY::get, Block.Properties
                    .func_200945_a(Material.field_151573_f).func_200948_a(2.0f, 10.0f)
                    .func_200947_a(SoundType.field_185852_e).func_235861_h_().func_226896_b_()
                    .harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    /**
     * Single VoxelShape shared by lamp_of_growth and lamp_of_fertility. Static initialization
     * builds it before any supplier runs, and the overrides below return this same instance for
     * every state, world and position.
     */
    private static final VoxelShape LAMP_SHAPE = Block.func_208617_a(4, 2, 4, 12, 14, 12);

    /**
     * arcane_lamp uses its own BlockArcaneLamp class with a constant 15. Its companion
     * arcane_lamp_light further down is an itemless block with the same constant.
     */
    public static final RegistryObject<Block> blockArcaneLamp = registerBlock("arcane_lamp",
            () -> new BlockArcaneLamp(Block.Properties.func_200945_a(Material.field_151573_f)
                    .func_200948_a(2.0f, 10.0f).func_200947_a(SoundType.field_185852_e)
                    .func_235838_a_(s -> 15).func_226896_b_()));

    /**
     * Anonymous BlockTileEntity subclass whose func_220053_a override ignores all four arguments
     * and returns LAMP_SHAPE. lamp_of_fertility repeats this with LAMP_FERTILITY, so a change of
     * shape belongs in LAMP_SHAPE rather than in either override.
     */
    public static final RegistryObject<Block> blockArcaneLampGrowth = registerBlock("lamp_of_growth",
            () -> new BlockTileEntity(ConfigTileEntities.LAMP_GROWTH::get,
                    Block.Properties.func_200945_a(Material.field_151573_f).func_200948_a(2.0f, 10.0f)
                            .func_200947_a(SoundType.field_185852_e).func_235838_a_(s -> 12).func_226896_b_()) {
                @Override
                public VoxelShape func_220053_a(BlockState s, IBlockReader w, BlockPos p,
                        ISelectionContext c) {
                    return LAMP_SHAPE;
                }
            });

    public static final RegistryObject<Block> blockArcaneLampFertility = registerBlock("lamp_of_fertility",
            () -> new BlockTileEntity(ConfigTileEntities.LAMP_FERTILITY::get,
                    Block.Properties.func_200945_a(Material.field_151573_f).func_200948_a(2.0f, 10.0f)
                            .func_200947_a(SoundType.field_185852_e).func_235838_a_(s -> 12).func_226896_b_()) {
                @Override
                public VoxelShape func_220053_a(BlockState s, IBlockReader w, BlockPos p,
                        ISelectionContext c) {
                    return LAMP_SHAPE;
                }
            });

    /**
     * essence_grate is a generic BlockTileEntity. Its behavior comes from the GRATE tile entity
     * type, not from a dedicated block class.
     */
    public static final RegistryObject<Block> blockEssenceGrate = registerBlock("essence_grate",
            () -> new BlockTileEntity(ConfigTileEntities.GRATE::get, Block.Properties
                    .func_200945_a(Material.field_151573_f).func_200948_a(2.0f, 10.0f)
                    .func_200947_a(SoundType.field_185852_e).func_235861_h_().func_226896_b_()
                    .harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    /**
     * hungry_chest uses wood material with func_200943_b(2.5F) and a constant 1 from
     * func_235838_a_. Like the other wooden entries, it sets no harvest tool.
     */
    public static final RegistryObject<Block> blockHungryChest = registerBlock("hungry_chest",
            () -> new BlockChestHungry(Block.Properties.func_200945_a(Material.field_151575_d)
                    .func_200943_b(2.5F).func_200947_a(SoundType.field_185848_a).func_226896_b_()
                    .func_235838_a_(s -> 1)));

    /**
     * BlockStoneDevice entries share one class and are told apart by DeviceType. Most use the
     * 2.0f/10.0f chain with harvestLevel 1. runic_matrix below uses 30.0f/999.0f, a constant 7 and
     * harvestLevel 2, and alchemy_furnace uses func_200943_b(3.5F) without func_226896_b_.
     */
    public static final RegistryObject<Block> blockInfusionPillar = registerBlock("infusion_pillar",
            () -> new BlockStoneDevice(BlockStoneDevice.DeviceType.INFUSION_PILLAR,
                    Block.Properties.func_200945_a(Material.field_151576_e).func_200948_a(2.0f, 10.0f)
                            .func_200947_a(SoundType.field_185851_d).func_235861_h_().func_226896_b_()
                            .harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    public static final RegistryObject<Block> blockInfusionMatrix = registerBlock("runic_matrix",
            () -> new BlockStoneDevice(BlockStoneDevice.DeviceType.INFUSION_MATRIX,
                    Block.Properties.func_200945_a(Material.field_151576_e).func_200948_a(30.0f, 999.0f)
                            .func_200947_a(SoundType.field_185851_d).func_235861_h_().func_226896_b_()
                            .func_235838_a_(s -> 7).harvestTool(ToolType.PICKAXE).harvestLevel(2)));

    public static final RegistryObject<Block> blockPedestal = registerBlock("pedestal",
            () -> new BlockStoneDevice(BlockStoneDevice.DeviceType.PEDESTAL,
                    Block.Properties.func_200945_a(Material.field_151576_e).func_200948_a(2.0f, 10.0f)
                            .func_200947_a(SoundType.field_185851_d).func_235861_h_().func_226896_b_()
                            .harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    public static final RegistryObject<Block> blockWandPedestal = registerBlock("wand_pedestal",
            () -> new BlockStoneDevice(BlockStoneDevice.DeviceType.WAND_PEDESTAL,
                    Block.Properties.func_200945_a(Material.field_151576_e).func_200948_a(2.0f, 10.0f)
                            .func_200947_a(SoundType.field_185851_d).func_235861_h_().func_226896_b_()
                            .harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    /**
     * bellows, arcane_bore and arcane_bore_base are BlockWoodenDevice instances with one shared
     * chain, distinguished by WoodDeviceType. The banner below uses the same class with a
     * different material and sound.
     */
    public static final RegistryObject<Block> blockBellows = registerBlock("bellows",
            () -> new BlockWoodenDevice(BlockWoodenDevice.WoodDeviceType.BELLOWS,
                    Block.Properties.func_200945_a(Material.field_151575_d).func_200948_a(2.0f, 5.0f)
                            .func_200947_a(SoundType.field_185848_a).func_226896_b_()));

    public static final RegistryObject<Block> blockArcaneBore = registerBlock("arcane_bore",
            () -> new BlockWoodenDevice(BlockWoodenDevice.WoodDeviceType.BORE,
                    Block.Properties.func_200945_a(Material.field_151575_d).func_200948_a(2.0f, 5.0f)
                            .func_200947_a(SoundType.field_185848_a).func_226896_b_()));

    public static final RegistryObject<Block> blockArcaneBoreBase = registerBlock("arcane_bore_base",
            () -> new BlockWoodenDevice(BlockWoodenDevice.WoodDeviceType.BORE_BASE,
                    Block.Properties.func_200945_a(Material.field_151575_d).func_200948_a(2.0f, 5.0f)
                            .func_200947_a(SoundType.field_185848_a).func_226896_b_()));

    /**
     * arcane_banner is the only entry registered through registerBlockWithClientISTER. Its item is
     * therefore the only one whose Properties pass through the client-side banner hook before the
     * item is built.
     */
    public static final RegistryObject<Block> blockBanner = registerBlockWithClientISTER("arcane_banner",
            () -> new BlockWoodenDevice(BlockWoodenDevice.WoodDeviceType.BANNER,
                    Block.Properties.func_200945_a(Material.field_151580_n).func_200943_b(1.0F)
                            .func_200947_a(SoundType.field_185854_g).func_226896_b_()));

    public static final RegistryObject<Block> blockSensor = registerBlock("arcane_ear",
            () -> new BlockSensor(Block.Properties.func_200945_a(Material.field_151575_d)
                    .func_200948_a(2.0f, 5.0f).func_200947_a(SoundType.field_185848_a)
                    .func_226896_b_()));

    /**
     * The research, deconstruction, plain and arcane workbench tables are all BlockTable with an
     * identical chain. TableType alone selects their behavior.
     */
    public static final RegistryObject<Block> blockResearchTable = registerBlock("research_table",
            () -> new BlockTable(BlockTable.TableType.RESEARCH,
                    Block.Properties.func_200945_a(Material.field_151575_d).func_200943_b(2.5F)
                            .func_200947_a(SoundType.field_185848_a).func_226896_b_()));

    public static final RegistryObject<Block> blockDeconstructionTable = registerBlock("deconstruction_table",
            () -> new BlockTable(BlockTable.TableType.DECONSTRUCTION,
                    Block.Properties.func_200945_a(Material.field_151575_d).func_200943_b(2.5F)
                            .func_200947_a(SoundType.field_185848_a).func_226896_b_()));

    public static final RegistryObject<Block> blockNodeStabilizer = registerBlock("node_stabilizer",
            () -> new BlockStoneDevice(BlockStoneDevice.DeviceType.NODE_STABILIZER,
                    Block.Properties.func_200945_a(Material.field_151576_e).func_200948_a(2.0f, 10.0f)
                            .func_200947_a(SoundType.field_185851_d).func_235861_h_().func_226896_b_()
                            .harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    public static final RegistryObject<Block> blockNodeConverter = registerBlock("node_transducer",
            () -> new BlockStoneDevice(BlockStoneDevice.DeviceType.NODE_CONVERTER,
                    Block.Properties.func_200945_a(Material.field_151576_e).func_200948_a(2.0f, 10.0f)
                            .func_200947_a(SoundType.field_185851_d).func_235861_h_().func_226896_b_()
                            .harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    /**
     * alchemical_forge pairs with the THAUMATORIUM tile entity, and its upper part
     * alchemical_forge_top pairs with THAUMATORIUM_TOP and is registered without an item. The
     * registry ids and the tile entity constants use different names for the same machine.
     */
    public static final RegistryObject<Block> blockAlchemicalForge = registerBlock("alchemical_forge",
            () -> new BlockAlchemicalForge(ConfigTileEntities.THAUMATORIUM::get, Block.Properties
                    .func_200945_a(Material.field_151573_f).func_200948_a(3.0f, 10.0f)
                    .func_200947_a(SoundType.field_185852_e).func_235861_h_().func_226896_b_()
                    .harvestTool(ToolType.PICKAXE).harvestLevel(2)));

    public static final RegistryObject<Block> blockFocalManipulator = registerBlock("focal_manipulator",
            () -> new BlockStoneDevice(BlockStoneDevice.DeviceType.FOCAL_MANIPULATOR,
                    Block.Properties.func_200945_a(Material.field_151576_e).func_200948_a(2.0f, 10.0f)
                            .func_200947_a(SoundType.field_185851_d).func_235861_h_().func_226896_b_()
                            .harvestTool(ToolType.PICKAXE).harvestLevel(2)));

    public static final RegistryObject<Block> blockTable = registerBlock("table",
            () -> new BlockTable(BlockTable.TableType.PLAIN,
                    Block.Properties.func_200945_a(Material.field_151575_d).func_200943_b(2.5F)
                            .func_200947_a(SoundType.field_185848_a).func_226896_b_()));

    public static final RegistryObject<Block> blockArcaneWorkbench = registerBlock("arcane_workbench",
            () -> new BlockTable(BlockTable.TableType.ARCANE_WORKBENCH,
                    Block.Properties.func_200945_a(Material.field_151575_d).func_200943_b(2.5F)
                            .func_200947_a(SoundType.field_185848_a).func_226896_b_()));

    /**
     * The warded, void and brain jars share one BlockJar chain with a constant 4 and differ only
     * in JarType.
     */
    public static final RegistryObject<Block> blockJar = registerBlock("warded_jar",
            () -> new BlockJar(BlockJar.JarType.NORMAL,
                    Block.Properties.func_200945_a(Material.field_151592_s).func_200943_b(0.3F)
                            .func_200947_a(SoundType.field_185853_f).func_226896_b_()
                            .func_235838_a_(s -> 4)));

    public static final RegistryObject<Block> blockJarVoid = registerBlock("void_jar",
            () -> new BlockJar(BlockJar.JarType.VOID,
                    Block.Properties.func_200945_a(Material.field_151592_s).func_200943_b(0.3F)
                            .func_200947_a(SoundType.field_185853_f).func_226896_b_()
                            .func_235838_a_(s -> 4)));

    public static final RegistryObject<Block> blockJarBrain = registerBlock("brain_jar",
            () -> new BlockJar(BlockJar.JarType.BRAIN,
                    Block.Properties.func_200945_a(Material.field_151592_s).func_200943_b(0.3F)
                            .func_200947_a(SoundType.field_185853_f).func_226896_b_()
                            .func_235838_a_(s -> 4)));

    /**
     * The dummy jar has no item and ends with func_222380_e. The same call appears on the fluids,
     * abyssal_portal, corruption_memory and other itemless technical blocks. tennants_jar below is
     * the form that gets an item.
     */
    public static final RegistryObject<Block> blockJarTennantDummy = registerBlockNoItem("tennants_jar_dummy",
            () -> new BlockJarTennantDummy(Block.Properties.func_200945_a(Material.field_151592_s)
                    .func_200943_b(0.5F).func_200947_a(SoundType.field_185853_f).func_226896_b_()
                    .func_222380_e()));

    public static final RegistryObject<Block> blockJarTennant = registerBlock("tennants_jar",
            () -> new BlockJarTennant(Block.Properties.func_200945_a(Material.field_151592_s)
                    .func_200943_b(0.5F).func_200947_a(SoundType.field_185853_f).func_226896_b_()
                    .func_235838_a_(s -> 4)));

    /**
     * Seven blocks, from essence_tube to essence_tube_oneway, use the one class BlockEssenceTube
     * and the same tubeProps(). Any difference in behavior between them comes from the tile entity
     * getter passed in.
     */
    public static final RegistryObject<Block> blockTube = registerBlock("essence_tube",
            () -> new BlockEssenceTube(ConfigTileEntities.TUBE::get, tubeProps()));

    public static final RegistryObject<Block> blockTubeValve = registerBlock("essence_tube_valve",
            () -> new BlockEssenceTube(ConfigTileEntities.TUBE_VALVE::get, tubeProps()));

    public static final RegistryObject<Block> blockTubeCentrifuge = registerBlock("centrifuge",
            () -> new BlockEssenceTube(ConfigTileEntities.CENTRIFUGE::get, tubeProps()));

    public static final RegistryObject<Block> blockTubeFilter = registerBlock("essence_tube_filter",
            () -> new BlockEssenceTube(ConfigTileEntities.TUBE_FILTER::get, tubeProps()));

    public static final RegistryObject<Block> blockTubeBuffer = registerBlock("essence_buffer",
            () -> new BlockEssenceTube(ConfigTileEntities.TUBE_BUFFER::get, tubeProps()));

    public static final RegistryObject<Block> blockTubeRestrict = registerBlock("essence_tube_restrict",
            () -> new BlockEssenceTube(ConfigTileEntities.TUBE_RESTRICT::get, tubeProps()));

    public static final RegistryObject<Block> blockTubeOneway = registerBlock("essence_tube_oneway",
            () -> new BlockEssenceTube(ConfigTileEntities.TUBE_ONEWAY::get, tubeProps()));

    public static final RegistryObject<Block> blockEssenceCrystalizer = registerBlock("crystallizer",
            () -> new BlockEssenceCrystalizer(ConfigTileEntities.ESSENCE_CRYSTALIZER::get,
                    Block.Properties.func_200945_a(Material.field_151573_f).func_200943_b(1.0f)
                            .func_200947_a(SoundType.field_185852_e).func_226896_b_()));

    /**
     * The six aspect crystals pass an Aspect and an integer from 1 to 6 in declaration order.
     * crystal_mixed further down is the only entry that gives BlockCrystal a null aspect, and it
     * pairs that with 0.
     */
    public static final RegistryObject<Block> blockCrystalAir = registerBlock("crystal_air",
            () -> new BlockCrystal(Aspect.AIR, 1, crystalProps()));

    public static final RegistryObject<Block> blockCrystalFire = registerBlock("crystal_fire",
            () -> new BlockCrystal(Aspect.FIRE, 2, crystalProps()));

    public static final RegistryObject<Block> blockCrystalWater = registerBlock("crystal_water",
            () -> new BlockCrystal(Aspect.WATER, 3, crystalProps()));

    public static final RegistryObject<Block> blockCrystalEarth = registerBlock("crystal_earth",
            () -> new BlockCrystal(Aspect.EARTH, 4, crystalProps()));

    public static final RegistryObject<Block> blockCrystalOrder = registerBlock("crystal_order",
            () -> new BlockCrystal(Aspect.ORDER, 5, crystalProps()));

    public static final RegistryObject<Block> blockCrystalEntropy = registerBlock("crystal_entropy",
            () -> new BlockCrystal(Aspect.ENTROPY, 6, crystalProps()));

    public static final RegistryObject<Block> blockCrystalMixed = registerBlock("crystal_mixed",
            () -> new BlockCrystal(null, 0, crystalProps()));

    /**
     * The two mirrors share a chain and differ only by the boolean passed to BlockMirror: false
     * for mirror and true for mirror_essence.
     */
    public static final RegistryObject<Block> blockMirror = registerBlock("mirror",
            () -> new BlockMirror(false,
                    Block.Properties.func_200945_a(Material.field_151592_s).func_200943_b(0.5F)
                            .func_200947_a(SoundType.field_185853_f).func_226896_b_()));

    public static final RegistryObject<Block> blockMirrorEssence = registerBlock("mirror_essence",
            () -> new BlockMirror(true,
                    Block.Properties.func_200945_a(Material.field_151592_s).func_200943_b(0.5F)
                            .func_200947_a(SoundType.field_185853_f).func_226896_b_()));

    /**
     * The three BlockCorruption variants each use their own material, func_200948_a values and
     * sound. Only flesh lacks func_200944_c.
     */
    public static final RegistryObject<Block> blockCorruptionCrust = registerBlock("corruption_crust",
            () -> new BlockCorruption(BlockCorruption.CorruptionVariant.CRUST,
                    Block.Properties.func_200945_a(Material.field_151576_e).func_200948_a(2.0f, 10.0f)
                            .func_200947_a(SoundType.field_185851_d).func_200944_c()));

    public static final RegistryObject<Block> blockCorruptionSoil = registerBlock("corruption_soil",
            () -> new BlockCorruption(BlockCorruption.CorruptionVariant.SOIL,
                    Block.Properties.func_200945_a(Material.field_151578_c).func_200948_a(1.5f, 10.0f)
                            .func_200947_a(SoundType.field_185849_b).func_200944_c()));

    public static final RegistryObject<Block> blockCorruptionFlesh = registerBlock("corruption_flesh",
            () -> new BlockCorruption(BlockCorruption.CorruptionVariant.FLESH,
                    Block.Properties.func_200945_a(Material.field_151583_m).func_200948_a(0.2f, 5.0f)
                            .func_200947_a(SoundType.field_185859_l)));

    /**
     * corruption_tendril and corruption_fibres share a plant-material chain. The fibres add
     * func_200944_c, which the tendril does not call.
     */
    public static final RegistryObject<Block> blockCorruptionTendril = registerBlock("corruption_tendril",
            () -> new BlockCorruptionTendril(Block.Properties.func_200945_a(Material.field_151585_k)
                    .func_200942_a().func_226896_b_().func_200946_b().func_200947_a(SoundType.field_185850_c)));

    public static final RegistryObject<Block> blockCorruptionFibres = registerBlock("corruption_fibres",
            () -> new BlockCorruptionFibres(Block.Properties.func_200945_a(Material.field_151585_k)
                    .func_200942_a().func_226896_b_().func_200946_b().func_200947_a(SoundType.field_185850_c)
                    .func_200944_c()));

    /**
     * flux_goo is itemless and receives ConfigFluids.FLUX_GOO_SOURCE instead of a tile entity
     * getter. fluid_death and fluid_pure follow the same pattern further down. It is one of the
     * mod blocks that initBlackLists adds to the portable hole blacklist.
     */
    public static final RegistryObject<Block> blockFluxGoo = registerBlockNoItem("flux_goo",
            () -> new BlockFluxGoo(ConfigFluids.FLUX_GOO_SOURCE,
                    Block.Properties.func_200945_a(Material.field_151586_h).func_200942_a()
                            .func_200943_b(100F).func_222380_e().func_200947_a(SoundType.field_185859_l)
                            .func_200944_c()));

    /**
     * arcane_furnace combines pickaxe harvest settings and func_200948_a(5.0f, 30.0f) with
     * func_200942_a, a call otherwise found mostly on plant and technical entries. initBlackLists
     * adds it to the portable hole blacklist.
     */
    public static final RegistryObject<Block> blockArcaneFurnace = registerBlock("arcane_furnace",
            () -> new BlockArcaneFurnace(ConfigTileEntities.ARCANE_FURNACE::get, Block.Properties
                    .func_200945_a(Material.field_151573_f).func_200948_a(5.0f, 30.0f)
                    .func_200947_a(SoundType.field_185852_e).func_235861_h_()
                    .func_235838_a_(s -> 12).func_226896_b_().func_200942_a()
                    .harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    public static final RegistryObject<Block> blockAlchemyFurnace = registerBlock("alchemy_furnace",
            () -> new BlockStoneDevice(BlockStoneDevice.DeviceType.ALCHEMY_FURNACE,
                    Block.Properties.func_200945_a(Material.field_151576_e).func_200943_b(3.5F)
                            .func_200947_a(SoundType.field_185851_d).func_235861_h_()
                            .harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    /**
     * The two nozzle blocks, arcane_furnace_nozzle and smeltery_nozzle, are itemless. Each pairs
     * with its own tile entity type, and both copy the arcane furnace chain without the constant
     * from func_235838_a_.
     */
    public static final RegistryObject<Block> blockArcaneFurnaceNozzle = registerBlockNoItem(
            "arcane_furnace_nozzle",
            () -> new BlockTileEntity(ConfigTileEntities.ARCANE_FURNACE_NOZZLE::get, Block.Properties
                    .func_200945_a(Material.field_151573_f).func_200948_a(5.0f, 30.0f)
                    .func_200947_a(SoundType.field_185852_e).func_235861_h_().func_226896_b_()
                    .harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    public static final RegistryObject<Block> blockAlchemyFurnaceAdvancedNozzle = registerBlockNoItem(
            "smeltery_nozzle",
            () -> new BlockTileEntity(ConfigTileEntities.ALCHEMY_FURNACE_ADVANCED_NOZZLE::get,
                    Block.Properties.func_200945_a(Material.field_151573_f).func_200948_a(5.0f, 30.0f)
                            .func_200947_a(SoundType.field_185852_e).func_235861_h_().func_226896_b_()
                            .harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    public static final RegistryObject<Block> blockEldritchStone = registerBlock("abyssal_stone_block",
            () -> new BlockEldritchStone(Block.Properties.func_200945_a(Material.field_151576_e)
                    .func_200948_a(30.0f, 999.0f).func_200947_a(SoundType.field_185851_d).func_235861_h_()
                    .harvestTool(ToolType.PICKAXE).harvestLevel(2)
                    .func_235827_a_((s, r, p, t) -> false)));

    /**
     * abyssal_portal passes -1f to func_200943_b, as abyssal_void and corruption_memory also do.
     * It has a constant 11 and is added to the portable hole blacklist.
     */
    public static final RegistryObject<Block> blockEldritchPortal = registerBlock("abyssal_portal",
            () -> new BlockTileEntity(ConfigTileEntities.ELDRITCH_PORTAL::get,
                    Block.Properties.func_200945_a(Material.field_151567_E).func_200942_a()
                            .func_200943_b(-1f).func_200947_a(SoundType.field_185853_f)
                            .func_235838_a_(s -> 11).func_222380_e()));

    /**
     * abyssal_obelisk is the only entry in the file with harvestLevel 3. It shares
     * func_200948_a(50.0f, 20000.0f) with several other abyssal blocks.
     */
    public static final RegistryObject<Block> blockEldritchObelisk = registerBlock("abyssal_obelisk",
            () -> new BlockEldritchObelisk(ConfigTileEntities.ELDRITCH_OBELISK::get, Block.Properties
                    .func_200945_a(Material.field_151576_e).func_200948_a(50.0f, 20000.0f)
                    .func_200947_a(SoundType.field_185851_d).func_235861_h_().func_226896_b_()
                    .harvestTool(ToolType.PICKAXE).harvestLevel(3)));

    /**
     * abyssal_lock passes -1f and 3600000.0f to func_200948_a, the same pair used by airy_barrier,
     * and sets no harvest tool.
     */
    public static final RegistryObject<Block> blockEldritchLock = registerBlock("abyssal_lock",
            () -> new BlockEldritchLock(ConfigTileEntities.ELDRITCH_LOCK::get, Block.Properties
                    .func_200945_a(Material.field_151576_e).func_200948_a(-1f, 3600000.0f)
                    .func_200947_a(SoundType.field_185851_d).func_226896_b_().func_222380_e()));

    public static final RegistryObject<Block> blockWardingStone = registerBlock("warding_stone",
            () -> new BlockWardingStone(ConfigTileEntities.WARDING_STONE::get, Block.Properties
                    .func_200945_a(Material.field_151576_e).func_200948_a(5.0f, 30.0f)
                    .func_200947_a(SoundType.field_185851_d).func_235861_h_()
                    .harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    public static final RegistryObject<Block> blockEldritchNothing = registerBlock("abyssal_void",
            () -> new BlockTileEntity(ConfigTileEntities.ELDRITCH_NOTHING::get,
                    Block.Properties.func_200945_a(Material.field_151576_e).func_200943_b(-1f)
                            .func_222380_e()));

    /**
     * abyssal_trap and abyssal_crab_spawner are itemless and share the 50.0f/20000.0f stone chain
     * ending in func_222380_e. They differ in class: the trap has BlockEldritchTrap, while the
     * spawner is a generic BlockTileEntity.
     */
    public static final RegistryObject<Block> blockEldritchTrap = registerBlockNoItem("abyssal_trap",
            () -> new BlockEldritchTrap(ConfigTileEntities.ELDRITCH_TRAP::get, Block.Properties
                    .func_200945_a(Material.field_151576_e).func_200948_a(50.0f, 20000.0f)
                    .func_200947_a(SoundType.field_185851_d).func_222380_e()));

    public static final RegistryObject<Block> blockEldritchCrabSpawner = registerBlockNoItem(
            "abyssal_crab_spawner",
            () -> new BlockTileEntity(ConfigTileEntities.ELDRITCH_CRAB_SPAWNER::get, Block.Properties
                    .func_200945_a(Material.field_151576_e).func_200948_a(50.0f, 20000.0f)
                    .func_200947_a(SoundType.field_185851_d).func_222380_e()));

    public static final RegistryObject<Block> blockEldritchAltar = registerBlock("abyssal_altar",
            () -> new BlockEldritchAltar(ConfigTileEntities.ELDRITCH_ALTAR::get, Block.Properties
                    .func_200945_a(Material.field_151576_e).func_200948_a(50.0f, 20000.0f)
                    .func_200947_a(SoundType.field_185851_d).func_226896_b_().func_235861_h_()
                    .harvestTool(ToolType.PICKAXE).harvestLevel(2)));

    public static final RegistryObject<Block> blockEldritchCap = registerBlock("abyssal_cap",
            () -> new BlockTileEntity(ConfigTileEntities.ELDRITCH_CAP::get, Block.Properties
                    .func_200945_a(Material.field_151576_e).func_200948_a(50.0f, 20000.0f)
                    .func_200947_a(SoundType.field_185851_d).func_235861_h_().func_226896_b_()
                    .harvestTool(ToolType.PICKAXE).harvestLevel(2)));

    public static final RegistryObject<Block> blockEldritchCrystal = registerBlockNoItem("abyssal_crystal",
            () -> new BlockTileEntity(ConfigTileEntities.ELDRITCH_CRYSTAL::get,
                    Block.Properties.func_200945_a(Material.field_151592_s).func_200943_b(0.5F)
                            .func_200947_a(SoundType.field_185853_f).func_235838_a_(s -> 11)
                            .func_226896_b_()));

    public static final RegistryObject<Block> blockMemory = registerBlockNoItem("corruption_memory",
            () -> new BlockTileEntity(ConfigTileEntities.MEMORY::get,
                    Block.Properties.func_200945_a(Material.field_151576_e).func_200943_b(-1f)
                            .func_222380_e()));

    /**
     * warding_stone_fence is the base game's FenceBlock with the warding_stone values,
     * func_200948_a(5.0f, 30.0f) and harvestLevel 1.
     */
    public static final RegistryObject<Block> blockWardingStoneFence = registerBlock("warding_stone_fence",
            () -> new FenceBlock(Block.Properties.func_200945_a(Material.field_151576_e)
                    .func_200948_a(5.0f, 30.0f).func_200947_a(SoundType.field_185851_d).func_235861_h_()
                    .func_226896_b_().harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    /**
     * arcane_lamp_light is itemless and returns false from both trailing predicates for every
     * state, reader and position. lux_aeterna, airy_light, energized_node and lux_aeterna_flame
     * repeat this pattern with the same material and constant 15.
     */
    public static final RegistryObject<Block> blockArcaneLampLight = registerBlockNoItem("arcane_lamp_light",
            () -> new BlockArcaneLampLight(ConfigTileEntities.ARCANE_LAMP_LIGHT::get,
                    Block.Properties.func_200945_a(Material.field_151579_a).func_200942_a()
                            .func_200946_b().func_235838_a_(s -> 15).func_226896_b_()
                            .func_222380_e()
                            .func_235847_c_((s, r, p) -> false)
                            .func_235842_b_((s, r, p) -> false)));

    public static final RegistryObject<Block> blockArcanePressurePlate = registerBlock("arcane_pressure_plate",
            () -> new BlockArcanePressurePlate(ConfigTileEntities.ARCANE_PRESSURE_PLATE::get,
                    Block.Properties.func_200945_a(Material.field_151576_e).func_200948_a(2.0f, 10.0f)
                            .func_200947_a(SoundType.field_185851_d).func_226896_b_()
                            .func_200942_a()));

    public static final RegistryObject<Block> blockMagicWorkbenchCharger = registerBlock("workbench_charger",
            () -> new BlockTileEntity(ConfigTileEntities.MAGIC_WORKBENCH_CHARGER::get, Block.Properties
                    .func_200945_a(Material.field_151573_f).func_200948_a(2.0f, 10.0f)
                    .func_200947_a(SoundType.field_185852_e).func_235861_h_().func_226896_b_()
                    .harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    public static final RegistryObject<Block> blockAlchemicalForgeTop = registerBlockNoItem(
            "alchemical_forge_top",
            () -> new BlockTileEntity(ConfigTileEntities.THAUMATORIUM_TOP::get,
                    Block.Properties.func_200945_a(Material.field_151573_f).func_200948_a(3.0f, 10.0f)
                            .func_200947_a(SoundType.field_185852_e).func_222380_e().func_226896_b_()));

    /**
     * fluid_death and fluid_pure are built like flux_goo, with a fluid source constant,
     * func_200943_b(100F) and func_222380_e. Unlike flux_goo, they set no sound and no
     * func_200944_c.
     */
    public static final RegistryObject<Block> blockFluidDeath = registerBlockNoItem("fluid_death",
            () -> new BlockFluidDeath(ConfigFluids.FLUID_DEATH_SOURCE,
                    Block.Properties.func_200945_a(Material.field_151586_h).func_200942_a()
                            .func_200943_b(100F).func_222380_e()));

    public static final RegistryObject<Block> blockFluidPure = registerBlockNoItem("fluid_pure",
            () -> new BlockFluidPure(ConfigFluids.FLUID_PURE_SOURCE,
                    Block.Properties.func_200945_a(Material.field_151586_h).func_200942_a()
                            .func_200943_b(100F).func_222380_e()));

    /**
     * flux_gas is itemless and, unlike the other blocks with this material, has no func_235838_a_
     * constant.
     */
    public static final RegistryObject<Block> blockFluxGas = registerBlockNoItem("flux_gas",
            () -> new BlockFluxGas(
                    Block.Properties.func_200945_a(Material.field_151579_a).func_200942_a()
                            .func_200946_b().func_222380_e().func_226896_b_()
                            .func_235847_c_((s, r, p) -> false)
                            .func_235842_b_((s, r, p) -> false)));

    /**
     * lifter uses func_200948_a(2.5f, 15.0f), values found nowhere else in this file, together
     * with the usual metal pickaxe settings.
     */
    public static final RegistryObject<Block> blockLifter = registerBlock("lifter",
            () -> new BlockLifter(Block.Properties.func_200945_a(Material.field_151573_f)
                    .func_200948_a(2.5f, 15.0f).func_200947_a(SoundType.field_185852_e).func_235861_h_()
                    .func_226896_b_().harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    /**
     * lux_aeterna is built from BlockNode, not from a class named after it. initBlackLists adds
     * both this entry and energized_node to the portable hole blacklist.
     */
    public static final RegistryObject<Block> blockAiryLuxAeterna = registerBlockNoItem("lux_aeterna",
            () -> new BlockNode(Block.Properties.func_200945_a(Material.field_151579_a).func_200942_a()
                    .func_200946_b().func_235838_a_(s -> 15).func_226896_b_().func_222380_e()
                    .func_235847_c_((s, r, p) -> false)
                    .func_235842_b_((s, r, p) -> false)));

    public static final RegistryObject<Block> blockAiryLight = registerBlockNoItem("airy_light",
            () -> new BlockAiryLight(Block.Properties.func_200945_a(Material.field_151579_a).func_200942_a()
                    .func_200946_b().func_235838_a_(s -> 15).func_226896_b_().func_222380_e()
                    .func_235847_c_((s, r, p) -> false)
                    .func_235842_b_((s, r, p) -> false)));

    public static final RegistryObject<Block> blockAiryBarrier = registerBlockNoItem("airy_barrier",
            () -> new BlockAiryBarrier(Block.Properties.func_200945_a(Material.field_175972_I)
                    .func_200948_a(-1f, 3600000.0f).func_222380_e().func_226896_b_()
                    .func_235847_c_((s, r, p) -> false)
                    .func_235842_b_((s, r, p) -> false)));

    /**
     * warded_block does get an item through registerBlock, even though its chain ends with
     * func_222380_e like the itemless technical blocks.
     */
    public static final RegistryObject<Block> blockWarded = registerBlock("warded_block",
            () -> new BlockWarded(Block.Properties.func_200945_a(Material.field_151576_e)
                    .func_200948_a(30.0f, 999.0f).func_200947_a(SoundType.field_185851_d)
                    .func_222380_e()));

    public static final RegistryObject<Block> blockMagicBox = registerBlock("magic_box",
            () -> new BlockTileEntity(ConfigTileEntities.MAGIC_BOX::get, Block.Properties
                    .func_200945_a(Material.field_151573_f).func_200948_a(2.0f, 10.0f)
                    .func_200947_a(SoundType.field_185852_e).func_235861_h_().func_226896_b_()
                    .harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    public static final RegistryObject<Block> blockEssenceReservoir = registerBlock("essence_reservoir",
            () -> new BlockEssenceReservoir(ConfigTileEntities.ESSENCE_RESERVOIR::get, Block.Properties
                    .func_200945_a(Material.field_151573_f).func_200948_a(2.0f, 10.0f)
                    .func_200947_a(SoundType.field_185852_e).func_235861_h_().func_226896_b_()
                    .harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    /**
     * portable_hole is registered without an item. Its func_200948_a second argument of 6000000.0f
     * also appears on node_jar.
     */
    public static final RegistryObject<Block> blockHole = registerBlockNoItem("portable_hole",
            () -> new BlockHole(Block.Properties.func_200945_a(Material.field_151567_E)
                    .func_200942_a().func_200948_a(-1f, 6000000.0f).func_222380_e().func_226896_b_()));

    /**
     * flux_scrubber is a BlockStoneDevice built on the metal material, unlike the other stone
     * devices, and it omits func_226896_b_.
     */
    public static final RegistryObject<Block> blockFluxScrubber = registerBlock("flux_scrubber",
            () -> new BlockStoneDevice(BlockStoneDevice.DeviceType.FLUX_SCRUBBER,
                    Block.Properties.func_200945_a(Material.field_151573_f).func_200948_a(2.0f, 10.0f)
                            .func_200947_a(SoundType.field_185852_e).func_235861_h_()
                            .harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    /**
     * The first StairsBlock argument is a Supplier of the base block's default state, and it reads
     * blockCosmeticSolid only when called. The base entry therefore needs to be registered only by
     * that call, not when this field is initialized. The Properties come from func_200950_a
     * applied to a block constant of the base game.
     */
    public static final RegistryObject<Block> blockStairsArcaneStone = registerBlock("arcane_stone_stairs",
            () -> new StairsBlock(() -> blockCosmeticSolid.get().func_176223_P(),
                    Block.Properties.func_200950_a(Blocks.field_150390_bg)));

    public static final RegistryObject<Block> blockStairsElderwood = registerBlock("elderwood_stairs",
            () -> new StairsBlock(() -> blockCosmeticOpaque.get().func_176223_P(),
                    Block.Properties.func_200950_a(Blocks.field_150476_ad)));

    public static final RegistryObject<Block> blockStairsLustrewood = registerBlock("lustrewood_stairs",
            () -> new StairsBlock(() -> blockCosmeticOpaqueLustrewood.get().func_176223_P(),
                    Block.Properties.func_200950_a(Blocks.field_150476_ad)));

    /**
     * The abyssal stairs copy their Properties from the same constant as arcane_stone_stairs and
     * then append pickaxe harvestLevel 2. Their base is abyssal_stone,
     * blockCosmeticSolidEldritchStone, not abyssal_stone_block.
     */
    public static final RegistryObject<Block> blockStairsEldritch = registerBlock("abyssal_stone_stairs",
            () -> new StairsBlock(() -> blockCosmeticSolidEldritchStone.get().func_176223_P(),
                    Block.Properties.func_200950_a(Blocks.field_150390_bg)
                            .harvestTool(ToolType.PICKAXE).harvestLevel(2)));

    /**
     * The two wooden slabs share one chain with func_200948_a(2.0f, 5.0f). Unlike the stairs,
     * every slab builds its Properties from scratch rather than copying them from another block.
     */
    public static final RegistryObject<Block> blockSlabElderwood = registerBlock("elderwood_slab",
            () -> new SlabBlock(Block.Properties.func_200945_a(Material.field_151575_d)
                    .func_200948_a(2.0f, 5.0f).func_200947_a(SoundType.field_185848_a)));

    public static final RegistryObject<Block> blockSlabLustrewood = registerBlock("lustrewood_slab",
            () -> new SlabBlock(Block.Properties.func_200945_a(Material.field_151575_d)
                    .func_200948_a(2.0f, 5.0f).func_200947_a(SoundType.field_185848_a)));

    public static final RegistryObject<Block> blockSlabArcaneStone = registerBlock("arcane_stone_slab",
            () -> new SlabBlock(Block.Properties.func_200945_a(Material.field_151576_e)
                    .func_200948_a(2.0f, 10.0f).func_200947_a(SoundType.field_185851_d).func_235861_h_()
                    .harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    /**
     * blockSlabArcaneStone2 has the id arcane_stone_brick_slab and the same chain as
     * arcane_stone_slab. Its values do not follow the 999.0f of arcane_stone_brick.
     */
    public static final RegistryObject<Block> blockSlabArcaneStone2 = registerBlock("arcane_stone_brick_slab",
            () -> new SlabBlock(Block.Properties.func_200945_a(Material.field_151576_e)
                    .func_200948_a(2.0f, 10.0f).func_200947_a(SoundType.field_185851_d).func_235861_h_()
                    .harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    public static final RegistryObject<Block> blockSlabEldritchStone = registerBlock("abyssal_stone_slab",
            () -> new SlabBlock(Block.Properties.func_200945_a(Material.field_151576_e)
                    .func_200948_a(30.0f, 999.0f).func_200947_a(SoundType.field_185851_d).func_235861_h_()
                    .harvestTool(ToolType.PICKAXE).harvestLevel(2)));

    /**
     * loot_urn and loot_crate share BlockLootContainer but differ in LootType, material,
     * func_200943_b value and sound.
     */
    public static final RegistryObject<Block> blockLootUrn = registerBlock("loot_urn",
            () -> new BlockLootContainer(BlockLootContainer.LootType.URN,
                    Block.Properties.func_200945_a(Material.field_151571_B).func_200943_b(0.5F)
                            .func_200947_a(SoundType.field_185851_d).func_226896_b_()));

    public static final RegistryObject<Block> blockLootCrate = registerBlock("loot_crate",
            () -> new BlockLootContainer(BlockLootContainer.LootType.CRATE,
                    Block.Properties.func_200945_a(Material.field_151575_d).func_200943_b(1.5F)
                            .func_200947_a(SoundType.field_185848_a).func_226896_b_()));

    /**
     * Registered straight on BLOCKS instead of through registerBlock, because its item must be a
     * TallBlockItem rather than the plain BlockItem that helper creates. Registering it through
     * the helper as well would add a second arcane_door item, which the item register rejects.
     */
    public static final RegistryObject<Block> blockArcaneDoor = BLOCKS.register("arcane_door",
            () -> new BlockArcaneDoor(Block.Properties.func_200945_a(Material.field_151575_d)
                    .func_200948_a(30.0f, 999.0f).func_200947_a(SoundType.field_185848_a)
                    .func_226896_b_()));

    /**
     * This field is never read. It exists so that the register call runs during class
     * initialization, and the annotation silences the unused warning. Its supplier calls
     * blockArcaneDoor.get(), which works because items are built only after blocks are registered.
     */
    @SuppressWarnings("unused")
    private static final RegistryObject<Item> blockArcaneDoorItem = BLOCK_ITEMS.register("arcane_door",
            () -> new TallBlockItem(blockArcaneDoor.get(), new Item.Properties().func_200916_a(DRATABEX_TAB)));

    /**
     * mana_relay and spa share the stone pickaxe chain with harvestLevel 1. The relay is a generic
     * BlockTileEntity, while spa has its own BlockSpa class.
     */
    public static final RegistryObject<Block> blockManaRelay = registerBlock("mana_relay",
            () -> new BlockTileEntity(ConfigTileEntities.MANA_RELAY::get, Block.Properties
                    .func_200945_a(Material.field_151576_e).func_200948_a(2.0f, 10.0f)
                    .func_200947_a(SoundType.field_185851_d).func_235861_h_().func_226896_b_()
                    .harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    public static final RegistryObject<Block> blockSpa = registerBlock("spa",
            () -> new BlockSpa(ConfigTileEntities.SPA::get, Block.Properties
                    .func_200945_a(Material.field_151576_e).func_200948_a(2.0f, 10.0f)
                    .func_200947_a(SoundType.field_185851_d).func_235861_h_().func_226896_b_()
                    .harvestTool(ToolType.PICKAXE).harvestLevel(1)));

    /**
     * node_jar combines glass material with func_200948_a(0.3F, 6000000f) and a constant 15. It is
     * the last mod block that initBlackLists adds to the portable hole blacklist.
     */
    public static final RegistryObject<Block> blockJarNode = registerBlock("node_jar",
            () -> new BlockJarNode(Block.Properties.func_200945_a(Material.field_151592_s)
                    .func_200948_a(0.3F, 6000000f).func_200947_a(SoundType.field_185853_f)
                    .func_226896_b_().func_235838_a_(s -> 15)));

    /**
     * lux_aeterna_flame uses BlockNitor and the NITOR tile entity, and it gets no item. Its id and
     * its classes use different names.
     */
    public static final RegistryObject<Block> blockLuxAeternaFlame = registerBlockNoItem("lux_aeterna_flame",
            () -> new BlockNitor(ConfigTileEntities.NITOR::get, Block.Properties
                    .func_200945_a(Material.field_151579_a).func_200942_a().func_200946_b()
                    .func_235838_a_(s -> 15).func_226896_b_().func_222380_e()
                    .func_235847_c_((s, r, p) -> false)
                    .func_235842_b_((s, r, p) -> false)));

    /**
     * brainbox is a wooden generic BlockTileEntity with func_200943_b(0.5F) and no harvest
     * settings.
     */
    public static final RegistryObject<Block> blockBrainbox = registerBlock("brainbox",
            () -> new BlockTileEntity(ConfigTileEntities.BRAINBOX::get, Block.Properties
                    .func_200945_a(Material.field_151575_d).func_200943_b(0.5F)
                    .func_200947_a(SoundType.field_185848_a).func_226896_b_()));

    /**
     * energized_node is itemless and uses BlockNodeEnergized. It is added to the portable hole
     * blacklist together with lux_aeterna.
     */
    public static final RegistryObject<Block> blockNodeEnergized = registerBlockNoItem("energized_node",
            () -> new BlockNodeEnergized(Block.Properties.func_200945_a(Material.field_151579_a).func_200942_a()
                    .func_200946_b().func_235838_a_(s -> 15).func_226896_b_().func_222380_e()
                    .func_235847_c_((s, r, p) -> false)
                    .func_235842_b_((s, r, p) -> false)));

    /**
     * arcanium_smeltery is a generic BlockTileEntity with pickaxe harvestLevel 2 and a constant
     * 12. Its nozzle, smeltery_nozzle, is registered above without an item.
     */
    public static final RegistryObject<Block> blockAlchemyFurnaceAdvanced = registerBlock("arcanium_smeltery",
            () -> new BlockTileEntity(ConfigTileEntities.ALCHEMY_FURNACE_ADVANCED::get, Block.Properties
                    .func_200945_a(Material.field_151573_f).func_200948_a(5.0f, 30.0f)
                    .func_200947_a(SoundType.field_185852_e).func_235861_h_().func_235838_a_(s -> 12)
                    .func_226896_b_().harvestTool(ToolType.PICKAXE).harvestLevel(2)));

    // --- Registration Helpers ---

    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        // Registers the block first, then an item under the same name whose supplier captures reg.
        // reg.get() runs only when the item supplier is invoked during item registration, after
        // blocks exist, so the item wraps the exact block instance that was registered. The item's
        // RegistryObject is discarded; only the block handle is returned.
        RegistryObject<T> reg = BLOCKS.register(name, block);
        BLOCK_ITEMS.register(name,
                () -> new BlockItem(reg.get(), new Item.Properties().func_200916_a(DRATABEX_TAB)));
        return reg;
    }

    private static <T extends Block> RegistryObject<T> registerBlockWithClientISTER(String name,
            Supplier<T> block) {
        RegistryObject<T> reg = BLOCKS.register(name, block);
        // The item supplier builds Properties first, then lets the client hook act on that same
        // object, then constructs the BlockItem. Whatever applyBannerISTER does to p is therefore
        // in place before construction.
        BLOCK_ITEMS.register(name, () -> {
            Item.Properties p = new Item.Properties().func_200916_a(DRATABEX_TAB);
            // unsafeRunWhenOn runs the inner supplier only on the client distribution. The nested
            // lambda keeps ClientISTERProvider from being referenced, and so loaded, on a
            // dedicated server. On the server p keeps only the tab.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientISTERProvider.applyBannerISTER(p));
            return new BlockItem(reg.get(), p);
        });
        return reg;
    }

    private static <T extends Block> RegistryObject<T> registerBlockNoItem(String name, Supplier<T> block) {
        // Registers only the block. Used for entries such as fluids, technical light blocks and
        // multiblock parts, which have no item of their own.
        return BLOCKS.register(name, block);
    }

    // --- Property Helpers ---

    private static Block.Properties oreProps() {
        // Returns a new builder on every call, and each ore supplier calls it inside its lambda,
        // so the ores never share one mutable Properties object. Editing these values changes both
        // ore blocks at once.
        return Block.Properties.func_200945_a(Material.field_151576_e).func_235861_h_()
                .func_200948_a(3.0f, 5.0f).func_200947_a(SoundType.field_185851_d)
                .harvestTool(ToolType.PICKAXE).harvestLevel(1);
    }

    private static Block.Properties candleProps() {
        // candleProps is shared by all sixteen candles. Its func_235838_a_ lambda returns 14 for
        // every state, and the chain sets no hardness call.
        return Block.Properties.func_200945_a(Material.field_151594_q).func_200946_b()
                .func_200947_a(SoundType.field_185848_a).func_235838_a_(s -> 14).func_226896_b_()
                .func_200942_a();
    }

    private static Block.Properties tubeProps() {
        // Shared by every BlockEssenceTube entry. Changing a value here changes all seven
        // tube-family blocks together.
        return Block.Properties.func_200945_a(Material.field_151573_f).func_200943_b(1.0F)
                .func_200947_a(SoundType.field_185852_e).func_226896_b_();
    }

    private static Block.Properties crystalProps() {
        // Shared by all seven crystals, including crystal_mixed. It sets a constant 7 and the
        // glass sound used by the jars and mirrors.
        return Block.Properties.func_200945_a(Material.field_151592_s).func_200943_b(0.3F)
                .func_200947_a(SoundType.field_185853_f).func_226896_b_().func_235838_a_(s -> 7);
    }

    /**
     * Adds seven vanilla Blocks constants and seven mod blocks to
     * DratabexApi.portableHoleBlackList. The mod entries call get() on RegistryObjects, which only
     * succeeds after block registration has run, so this must be called after the registry events
     * and not during class initialization. Each call appends all fourteen again; whether repeats
     * matter depends on the collection behind portableHoleBlackList.
     */
    public static void initBlackLists() {
        DratabexApi.portableHoleBlackList.add(Blocks.field_150474_ac);
        DratabexApi.portableHoleBlackList.add(Blocks.field_150427_aO);
        DratabexApi.portableHoleBlackList.add(Blocks.field_150384_bq);
        DratabexApi.portableHoleBlackList.add(Blocks.field_196603_bb);
        DratabexApi.portableHoleBlackList.add(Blocks.field_150378_br);
        DratabexApi.portableHoleBlackList.add(Blocks.field_150477_bB);
        DratabexApi.portableHoleBlackList.add(Blocks.field_150483_bI);

        // Only abyssal_stone_block is listed here. abyssal_stone, blockCosmeticSolidEldritchStone,
        // has an identical property chain but is not added.
        DratabexApi.portableHoleBlackList.add(blockEldritchStone.get());
        DratabexApi.portableHoleBlackList.add(blockEldritchPortal.get());
        DratabexApi.portableHoleBlackList.add(blockFluxGoo.get());
        DratabexApi.portableHoleBlackList.add(blockArcaneFurnace.get());
        DratabexApi.portableHoleBlackList.add(blockAiryLuxAeterna.get());
        DratabexApi.portableHoleBlackList.add(blockNodeEnergized.get());
        DratabexApi.portableHoleBlackList.add(blockJarNode.get());
    }

    /**
     * Attaches both registers to the mod event bus. This must happen during mod construction,
     * before the bus fires its registry events, or none of the suppliers above ever run. Both
     * calls are needed: without BLOCK_ITEMS no block has an item, and the item suppliers also call
     * get() on block handles that only BLOCKS fills.
     */
    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
        BLOCK_ITEMS.register(modBus);
    }
}
