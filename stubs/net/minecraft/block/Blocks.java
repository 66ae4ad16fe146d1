// Stand-in for net.minecraft.block.Blocks (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.trees.Tree;
import net.minecraft.fluid.Fluids;
import net.minecraft.state.StateContainer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.gen.feature.BaseTreeFeatureConfig;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The vanilla blocks the mod names, each a real block registered as minecraft:<name> in ForgeRegistries.BLOCKS.
 * Materials, hardness and light are plain approximations of the vanilla ones.
 */
public class Blocks {
    /** AIR */
    public static final Block field_150350_a = register("air", airBlock());
    /** STONE */
    public static final Block field_150348_b = register("stone", new Block(stone(1.5F, 6.0F)));
    /** GRANITE */
    public static final Block field_196650_c = register("granite", new Block(stone(1.5F, 6.0F)));
    /** DIORITE */
    public static final Block field_196654_e = register("diorite", new Block(stone(1.5F, 6.0F)));
    /** ANDESITE */
    public static final Block field_196656_g = register("andesite", new Block(stone(1.5F, 6.0F)));
    /** GRASS_BLOCK */
    public static final Block field_196658_i = register("grass_block", new Block(props(Material.field_151577_b, 0.6F, 0.6F).func_200944_c().func_200947_a(SoundType.field_185850_c)));
    /** DIRT */
    public static final Block field_150346_d = register("dirt", new Block(dirt()));
    /** COARSE_DIRT */
    public static final Block field_196660_k = register("coarse_dirt", new Block(dirt()));
    /** PODZOL */
    public static final Block field_196661_l = register("podzol", new Block(dirt()));
    /** COBBLESTONE */
    public static final Block field_150347_e = register("cobblestone", new Block(stone(2.0F, 6.0F)));
    /** OAK_PLANKS */
    public static final Block field_196662_n = register("oak_planks", new Block(wood(2.0F, 3.0F)));
    /** SPRUCE_PLANKS */
    public static final Block field_196664_o = register("spruce_planks", new Block(wood(2.0F, 3.0F)));
    /** BIRCH_PLANKS */
    public static final Block field_196666_p = register("birch_planks", new Block(wood(2.0F, 3.0F)));
    /** JUNGLE_PLANKS */
    public static final Block field_196668_q = register("jungle_planks", new Block(wood(2.0F, 3.0F)));
    /** ACACIA_PLANKS */
    public static final Block field_196670_r = register("acacia_planks", new Block(wood(2.0F, 3.0F)));
    /** DARK_OAK_PLANKS */
    public static final Block field_196672_s = register("dark_oak_planks", new Block(wood(2.0F, 3.0F)));
    /** OAK_SAPLING */
    public static final Block field_196674_t = register("oak_sapling", sapling());
    /** SPRUCE_SAPLING */
    public static final Block field_196675_u = register("spruce_sapling", sapling());
    /** BIRCH_SAPLING */
    public static final Block field_196676_v = register("birch_sapling", sapling());
    /** JUNGLE_SAPLING */
    public static final Block field_196678_w = register("jungle_sapling", sapling());
    /** ACACIA_SAPLING */
    public static final Block field_196679_x = register("acacia_sapling", sapling());
    /** DARK_OAK_SAPLING */
    public static final Block field_196680_y = register("dark_oak_sapling", sapling());
    /** BEDROCK */
    public static final Block field_150357_h = register("bedrock", new Block(props(Material.field_151576_e, -1.0F, 3600000.0F).func_222380_e()));
    /** WATER */
    public static final Block field_150355_j = register("water", new FlowingFluidBlock(() -> Fluids.field_204546_a, fluid(Material.field_151586_h, 0)));
    /** LAVA */
    public static final Block field_150353_l = register("lava", new FlowingFluidBlock(() -> Fluids.LAVA, fluid(Material.field_151587_i, 15).func_200944_c()));
    /** SAND */
    public static final Block field_150354_m = register("sand", new Block(props(Material.field_151595_p, 0.5F, 0.5F).func_200947_a(SoundType.field_185849_b)));
    /** RED_SAND */
    public static final Block field_196611_F = register("red_sand", new Block(props(Material.field_151595_p, 0.5F, 0.5F).func_200947_a(SoundType.field_185849_b)));
    /** GRAVEL */
    public static final Block field_150351_n = register("gravel", new Block(props(Material.field_151595_p, 0.6F, 0.6F).func_200947_a(SoundType.field_185849_b)));
    /** GOLD_ORE */
    public static final Block field_150352_o = register("gold_ore", new Block(stone(3.0F, 3.0F)));
    /** IRON_ORE */
    public static final Block field_150366_p = register("iron_ore", new Block(stone(3.0F, 3.0F)));
    /** COAL_ORE */
    public static final Block field_150365_q = register("coal_ore", new Block(stone(3.0F, 3.0F)));
    /** OAK_LOG */
    public static final Block field_196617_K = register("oak_log", log());
    /** SPRUCE_LOG */
    public static final Block field_196618_L = register("spruce_log", log());
    /** BIRCH_LOG */
    public static final Block field_196619_M = register("birch_log", log());
    /** JUNGLE_LOG */
    public static final Block field_196620_N = register("jungle_log", log());
    /** ACACIA_LOG */
    public static final Block field_196621_O = register("acacia_log", log());
    /** DARK_OAK_LOG */
    public static final Block field_196623_P = register("dark_oak_log", log());
    /** OAK_LEAVES */
    public static final Block field_196642_W = register("oak_leaves", leaves());
    /** SPRUCE_LEAVES */
    public static final Block field_196645_X = register("spruce_leaves", leaves());
    /** BIRCH_LEAVES */
    public static final Block field_196647_Y = register("birch_leaves", leaves());
    /** JUNGLE_LEAVES */
    public static final Block field_196648_Z = register("jungle_leaves", leaves());
    /** ACACIA_LEAVES */
    public static final Block field_196572_aa = register("acacia_leaves", leaves());
    /** DARK_OAK_LEAVES */
    public static final Block field_196574_ab = register("dark_oak_leaves", leaves());
    /** GLASS */
    public static final Block field_150359_w = register("glass", new AbstractGlassBlock(props(Material.field_151592_s, 0.3F, 0.3F).func_200947_a(SoundType.field_185853_f).func_226896_b_()) {});
    /** LAPIS_ORE */
    public static final Block field_150369_x = register("lapis_ore", new Block(stone(3.0F, 3.0F)));
    /** LAPIS_BLOCK */
    public static final Block field_150368_y = register("lapis_block", new Block(metal(3.0F, 3.0F)));
    /** DISPENSER */
    public static final Block field_150367_z = register("dispenser", new Block(stone(3.5F, 3.5F)));
    /** SANDSTONE */
    public static final Block field_150322_A = register("sandstone", new Block(stone(0.8F, 0.8F)));
    /** NOTE_BLOCK */
    public static final Block field_196586_al = register("note_block", new NoteBlock(wood(0.8F, 0.8F)));
    /** POWERED_RAIL */
    public static final Block field_196552_aC = register("powered_rail", new Block(passable(0.7F, SoundType.field_185852_e)));
    /** DETECTOR_RAIL */
    public static final Block field_150319_E = register("detector_rail", new Block(passable(0.7F, SoundType.field_185852_e)));
    /** STICKY_PISTON */
    public static final Block field_150320_F = register("sticky_piston", new Block(props(Material.field_151576_e, 1.5F, 1.5F).func_226896_b_()));
    /** COBWEB */
    public static final Block field_196553_aF = register("cobweb", new Block(props(Material.field_151594_q, 4.0F, 4.0F).func_200942_a().func_235861_h_().func_200947_a(SoundType.field_185854_g)));
    /** GRASS */
    public static final Block field_150349_c = register("grass", tallPlant());
    /** FERN */
    public static final Block field_196554_aH = register("fern", tallPlant());
    /** DEAD_BUSH */
    public static final Block field_196555_aI = register("dead_bush", tallPlant());
    /** PISTON */
    public static final Block field_150331_J = register("piston", new Block(props(Material.field_151576_e, 1.5F, 1.5F).func_226896_b_()));
    /** MOVING_PISTON */
    public static final Block field_196603_bb = register("moving_piston", new Block(props(Material.field_151576_e, -1.0F, 0.0F).func_226896_b_().func_222380_e()));
    /** WHITE_WOOL */
    public static final Block field_196556_aL = register("white_wool", new Block(wool()));
    /** YELLOW_WOOL */
    public static final Block field_196560_aP = register("yellow_wool", new Block(wool()));
    /** PURPLE_WOOL */
    public static final Block field_196566_aV = register("purple_wool", new Block(wool()));
    /** RED_WOOL */
    public static final Block field_196570_aZ = register("red_wool", new Block(wool()));
    /** BLACK_WOOL */
    public static final Block field_196602_ba = register("black_wool", new Block(wool()));
    /** DANDELION */
    public static final Block field_196605_bc = register("dandelion", plant(0));
    /** POPPY */
    public static final Block field_196606_bd = register("poppy", plant(0));
    /** BLUE_ORCHID */
    public static final Block field_196607_be = register("blue_orchid", plant(0));
    /** ALLIUM */
    public static final Block field_196609_bf = register("allium", plant(0));
    /** BROWN_MUSHROOM */
    public static final Block field_150338_P = register("brown_mushroom", plant(1));
    /** RED_MUSHROOM */
    public static final Block field_150337_Q = register("red_mushroom", plant(0));
    /** GOLD_BLOCK */
    public static final Block field_150340_R = register("gold_block", new Block(metal(3.0F, 6.0F)));
    /** IRON_BLOCK */
    public static final Block field_150339_S = register("iron_block", new Block(metal(5.0F, 6.0F)));
    /** TNT */
    public static final Block field_150335_W = register("tnt", new Block(props(Material.field_151577_b, 0.0F, 0.0F).func_200947_a(SoundType.field_185850_c)));
    /** BOOKSHELF */
    public static final Block field_150342_X = register("bookshelf", new Block(wood(1.5F, 1.5F)));
    /** MOSSY_COBBLESTONE */
    public static final Block field_150341_Y = register("mossy_cobblestone", new Block(stone(2.0F, 6.0F)));
    /** OBSIDIAN */
    public static final Block field_150343_Z = register("obsidian", new Block(stone(50.0F, 1200.0F)));
    /** TORCH */
    public static final Block field_150478_aa = register("torch", new Block(light(passable(0.0F, SoundType.field_185848_a), 14)));
    /** FIRE */
    public static final Block field_150480_ab = register("fire", fireBlock());
    /** SPAWNER */
    public static final Block field_150474_ac = register("spawner", new Block(props(Material.field_151576_e, 5.0F, 5.0F).func_235861_h_().func_200947_a(SoundType.field_185852_e).func_226896_b_().func_222380_e()));
    /** OAK_STAIRS */
    public static final Block field_150476_ad = register("oak_stairs", new StairsBlock(() -> Blocks.field_196662_n.func_176223_P(), AbstractBlock.Properties.func_200950_a(field_196662_n)));
    /** CHEST */
    public static final Block field_150486_ae = register("chest", new ChestBlock(props(Material.field_151575_d, 2.5F, 2.5F).func_200947_a(SoundType.field_185848_a), () -> net.minecraft.tileentity.TileEntityType.CHEST));
    /** DIAMOND_ORE */
    public static final Block field_150482_ag = register("diamond_ore", new Block(stone(3.0F, 3.0F)));
    /** DIAMOND_BLOCK */
    public static final Block field_150484_ah = register("diamond_block", new Block(metal(5.0F, 6.0F)));
    /** CRAFTING_TABLE */
    public static final Block field_150462_ai = register("crafting_table", new Block(wood(2.5F, 2.5F)));
    /** FARMLAND */
    public static final Block field_150458_ak = register("farmland", farmland());
    /** WHEAT */
    public static final Block field_150464_aj = register("wheat", new CropsBlock(props(Material.field_151585_k, 0.0F, 0.0F).func_200942_a()
            .func_200944_c().func_200947_a(SoundType.field_222472_s), () -> net.minecraft.item.Items.field_151015_O, () -> net.minecraft.item.Items.field_151014_N));
    /** FURNACE */
    public static final Block field_150460_al = register("furnace", new Block(stone(3.5F, 3.5F)));
    /** LADDER */
    public static final Block field_150468_ap = register("ladder", ladder());
    /** RAIL */
    public static final Block field_150448_aq = register("rail", new Block(passable(0.7F, SoundType.field_185852_e)));
    /** COBBLESTONE_STAIRS */
    public static final Block field_196659_cl = register("cobblestone_stairs", new StairsBlock(() -> Blocks.field_150347_e.func_176223_P(), AbstractBlock.Properties.func_200950_a(field_150347_e)));
    /** LEVER */
    public static final Block field_150442_at = register("lever", new Block(passable(0.5F, SoundType.field_185848_a)));
    /** REDSTONE_ORE */
    public static final Block field_150450_ax = register("redstone_ore", new Block(stone(3.0F, 3.0F).func_200944_c()));
    /** ICE */
    public static final Block field_150432_aD = register("ice", new Block(props(Material.field_151592_s, 0.5F, 0.5F).func_200944_c().func_200947_a(SoundType.field_185853_f).func_226896_b_()));
    /** SNOW_BLOCK */
    public static final Block field_196604_cC = register("snow_block", new Block(props(Material.field_151571_B, 0.2F, 0.2F).func_235861_h_().func_200947_a(SoundType.field_185854_g)));
    /** CACTUS */
    public static final Block field_150434_aF = register("cactus", cactus());
    /** CLAY */
    public static final Block field_150435_aG = register("clay", new Block(props(Material.field_151571_B, 0.6F, 0.6F).func_200947_a(SoundType.field_185849_b)));
    /** JUKEBOX */
    public static final Block field_150421_aI = register("jukebox", new Block(wood(2.0F, 6.0F)));
    /** PUMPKIN */
    public static final Block field_150423_aK = register("pumpkin", new Block(props(Material.field_151577_b, 1.0F, 1.0F).func_200947_a(SoundType.field_185848_a)));
    /** NETHERRACK */
    public static final Block field_150424_aL = register("netherrack", new Block(stone(0.4F, 0.4F)));
    /** SOUL_SAND */
    public static final Block field_150425_aM = register("soul_sand", new Block(props(Material.field_151595_p, 0.5F, 0.5F).func_200947_a(SoundType.field_185849_b)));
    /** BASALT */
    public static final Block field_235337_cO_ = register("basalt", new RotatedPillarBlock(props(Material.field_151576_e, 1.25F, 4.2F).func_235861_h_().func_200947_a(SoundType.field_185851_d)));
    /** SOUL_TORCH */
    public static final Block field_235339_cQ_ = register("soul_torch", new Block(light(passable(0.0F, SoundType.field_185848_a), 10)));
    /** GLOWSTONE */
    public static final Block field_150426_aN = register("glowstone", new Block(props(Material.field_151592_s, 0.3F, 0.3F).func_200947_a(SoundType.field_185853_f).func_235838_a_(s -> 15)));
    /** NETHER_PORTAL */
    public static final Block field_150427_aO = register("nether_portal", new Block(portal(11)));
    /** STONE_BRICKS */
    public static final Block field_196696_di = register("stone_bricks", new Block(stone(1.5F, 6.0F)));
    /** CRACKED_STONE_BRICKS */
    public static final Block field_196700_dk = register("cracked_stone_bricks", new Block(stone(1.5F, 6.0F)));
    /** CHISELED_STONE_BRICKS */
    public static final Block field_196702_dl = register("chiseled_stone_bricks", new Block(stone(1.5F, 6.0F)));
    /** BROWN_MUSHROOM_BLOCK */
    public static final Block field_150420_aW = register("brown_mushroom_block", new Block(wood(0.2F, 0.2F)));
    /** RED_MUSHROOM_BLOCK */
    public static final Block field_150419_aX = register("red_mushroom_block", new Block(wood(0.2F, 0.2F)));
    /** IRON_BARS */
    public static final Block field_150411_aY = register("iron_bars", new Block(props(Material.field_151573_f, 5.0F, 6.0F).func_235861_h_().func_200947_a(SoundType.field_185852_e).func_226896_b_()));
    /** GLASS_PANE */
    public static final Block field_150410_aZ = register("glass_pane", new Block(props(Material.field_151592_s, 0.3F, 0.3F).func_200947_a(SoundType.field_185853_f).func_226896_b_()));
    /** VINE */
    public static final Block field_150395_bd = register("vine", new VineBlock(props(Material.TALL_PLANTS, 0.2F, 0.2F).func_200942_a().func_200944_c().func_200947_a(SoundType.field_185850_c)));
    /** STONE_BRICK_STAIRS */
    public static final Block field_150390_bg = register("stone_brick_stairs", new StairsBlock(() -> Blocks.field_196696_di.func_176223_P(), AbstractBlock.Properties.func_200950_a(field_196696_di)));
    /** MYCELIUM */
    public static final Block field_150391_bh = register("mycelium", new Block(props(Material.field_151577_b, 0.6F, 0.6F).func_200944_c().func_200947_a(SoundType.field_185850_c)));
    /** LILY_PAD */
    public static final Block field_196651_dG = register("lily_pad", lilyPad());
    /** NETHER_BRICKS */
    public static final Block field_196653_dH = register("nether_bricks", new Block(stone(2.0F, 6.0F)));
    /** ENCHANTING_TABLE */
    public static final Block field_150381_bn = register("enchanting_table", new Block(light(stone(5.0F, 1200.0F).func_226896_b_(), 7)));
    /** BREWING_STAND */
    public static final Block field_150382_bo = register("brewing_stand", new Block(light(props(Material.field_151573_f, 0.5F, 0.5F).func_235861_h_().func_226896_b_(), 1)));
    /** CAULDRON */
    public static final Block field_150383_bp = register("cauldron", new Block(props(Material.field_151573_f, 2.0F, 2.0F).func_235861_h_().func_226896_b_()));
    /** END_PORTAL */
    public static final Block field_150384_bq = register("end_portal", new Block(portal(15)));
    /** END_PORTAL_FRAME */
    public static final Block field_150378_br = register("end_portal_frame", new Block(props(Material.field_151576_e, -1.0F, 3600000.0F).func_200947_a(SoundType.field_185853_f).func_235838_a_(s -> 1).func_222380_e()));
    /** END_STONE */
    public static final Block field_150377_bs = register("end_stone", new Block(stone(3.0F, 9.0F)));
    /** DRAGON_EGG */
    public static final Block field_150380_bt = register("dragon_egg", new Block(props(Material.field_151576_e, 3.0F, 9.0F).func_235838_a_(s -> 1).func_226896_b_()));
    /** COCOA */
    public static final Block field_150375_by = register("cocoa", new Block(props(Material.field_151585_k, 0.2F, 3.0F).func_200944_c().func_200947_a(SoundType.field_185848_a).func_226896_b_()));
    /** EMERALD_ORE */
    public static final Block field_150412_bA = register("emerald_ore", new Block(stone(3.0F, 3.0F)));
    /** ENDER_CHEST */
    public static final Block field_150477_bB = register("ender_chest", new Block(light(stone(22.5F, 600.0F).func_226896_b_(), 7)));
    /** TRIPWIRE_HOOK */
    public static final Block field_150479_bC = register("tripwire_hook", new Block(passable(0.0F, SoundType.field_185848_a)));
    /** EMERALD_BLOCK */
    public static final Block field_150475_bE = register("emerald_block", new Block(metal(5.0F, 6.0F)));
    /** COMMAND_BLOCK */
    public static final Block field_150483_bI = register("command_block", new Block(props(Material.field_151573_f, -1.0F, 3600000.0F).func_222380_e()));
    /** BEACON */
    public static final Block field_150461_bJ = register("beacon", new Block(props(Material.field_151592_s, 3.0F, 3.0F).func_235838_a_(s -> 15).func_226896_b_()));
    /** SKELETON_SKULL */
    public static final Block field_196703_eM = register("skeleton_skull", head());
    /** WITHER_SKELETON_SKULL */
    public static final Block field_196705_eO = register("wither_skeleton_skull", head());
    /** ZOMBIE_HEAD */
    public static final Block field_196708_eQ = register("zombie_head", head());
    /** PLAYER_HEAD */
    public static final Block field_196710_eS = register("player_head", head());
    /** CREEPER_HEAD */
    public static final Block field_196714_eU = register("creeper_head", head());
    /** DRAGON_HEAD */
    public static final Block field_196716_eW = register("dragon_head", head());
    /** ANVIL */
    public static final Block field_150467_bQ = register("anvil", new Block(props(Material.field_151574_g, 5.0F, 1200.0F).func_235861_h_().func_200947_a(SoundType.field_185852_e).func_226896_b_()));
    /** TRAPPED_CHEST */
    public static final Block field_150447_bR = register("trapped_chest", new ChestBlock(props(Material.field_151575_d, 2.5F, 2.5F).func_200947_a(SoundType.field_185848_a), () -> net.minecraft.tileentity.TileEntityType.TRAPPED_CHEST));
    /** COMPARATOR */
    public static final Block field_196762_fd = register("comparator", new Block(passable(0.0F, SoundType.field_185848_a)));
    /** DAYLIGHT_DETECTOR */
    public static final Block field_150453_bW = register("daylight_detector", new Block(props(Material.field_151575_d, 0.2F, 0.2F).func_200947_a(SoundType.field_185848_a).func_226896_b_()));
    /** REDSTONE_BLOCK */
    public static final Block field_150451_bX = register("redstone_block", new Block(metal(5.0F, 6.0F)));
    /** NETHER_QUARTZ_ORE */
    public static final Block field_196766_fg = register("nether_quartz_ore", new Block(stone(3.0F, 3.0F)));
    /** HOPPER */
    public static final Block field_150438_bZ = register("hopper", new Block(props(Material.field_151573_f, 3.0F, 4.8F).func_235861_h_().func_200947_a(SoundType.field_185852_e).func_226896_b_()));
    /** QUARTZ_BLOCK */
    public static final Block field_150371_ca = register("quartz_block", new Block(stone(0.8F, 0.8F)));
    /** ACTIVATOR_RAIL */
    public static final Block field_150408_cc = register("activator_rail", new Block(passable(0.7F, SoundType.field_185852_e)));
    /** DROPPER */
    public static final Block field_150409_cd = register("dropper", new Block(stone(3.5F, 3.5F)));
    /** PRISMARINE */
    public static final Block field_180397_cI = register("prismarine", new Block(stone(1.5F, 6.0F)));
    /** DARK_PRISMARINE */
    public static final Block field_196781_gR = register("dark_prismarine", new Block(stone(1.5F, 6.0F)));
    /** SEA_LANTERN */
    public static final Block field_180398_cJ = register("sea_lantern", new Block(props(Material.field_151592_s, 0.3F, 0.3F).func_200947_a(SoundType.field_185853_f).func_235838_a_(s -> 15)));
    /** HAY_BLOCK */
    public static final Block field_150407_cf = register("hay_block", new RotatedPillarBlock(props(Material.field_151577_b, 0.5F, 0.5F).func_200947_a(SoundType.field_185850_c)));
    /** SMOOTH_STONE */
    public static final Block field_196579_bG = register("smooth_stone", new Block(stone(2.0F, 6.0F)));
    /** PACKED_ICE */
    public static final Block field_150403_cj = register("packed_ice", new Block(props(Material.field_151592_s, 0.5F, 0.5F).func_200947_a(SoundType.field_185853_f)));
    /** SUNFLOWER */
    public static final Block field_196800_gd = register("sunflower", tallPlant());
    /** ROSE_BUSH */
    public static final Block field_196802_gf = register("rose_bush", tallPlant());
    /** TALL_GRASS */
    public static final Block field_196804_gh = register("tall_grass", tallPlant());
    /** RED_SANDSTONE */
    public static final Block field_180395_cM = register("red_sandstone", new Block(stone(0.8F, 0.8F)));
    /** END_ROD */
    public static final Block field_185764_cQ = register("end_rod", new Block(light(passable(0.0F, SoundType.field_185848_a), 14)));
    /** END_GATEWAY */
    public static final Block field_185775_db = register("end_gateway", new Block(portal(15)));
    /** MAGMA_BLOCK */
    public static final Block field_196814_hQ = register("magma_block", new Block(light(stone(0.5F, 0.5F), 3)));
    /** OBSERVER */
    public static final Block field_190976_dk = register("observer", new Block(stone(3.0F, 3.0F)));
    /** GRAY_CONCRETE */
    public static final Block field_196842_iJ = register("gray_concrete", new Block(stone(1.8F, 1.8F)));
    /** LIGHT_GRAY_CONCRETE */
    public static final Block field_196844_iK = register("light_gray_concrete", new Block(stone(1.8F, 1.8F)));
    /** BLUE_ICE */
    public static final Block field_205164_gk = register("blue_ice", new Block(props(Material.field_151592_s, 2.8F, 2.8F).func_200947_a(SoundType.field_185853_f)));
    /** CONDUIT */
    public static final Block field_205165_jY = register("conduit", new Block(props(Material.field_151592_s, 3.0F, 3.0F).func_235838_a_(s -> 15).func_226896_b_()));
    /** REPEATER */
    public static final Block field_196633_cV = register("repeater", new Block(passable(0.0F, SoundType.field_185848_a)));
    /** SMOKER */
    public static final Block field_222423_lL = register("smoker", new Block(stone(3.5F, 3.5F)));
    /** BLAST_FURNACE */
    public static final Block field_222424_lM = register("blast_furnace", new Block(stone(3.5F, 3.5F)));
    /** BELL */
    public static final Block field_222431_lT = register("bell", new Block(props(Material.field_151573_f, 5.0F, 5.0F).func_235861_h_().func_200947_a(SoundType.field_185852_e).func_226896_b_()));
    /** LANTERN */
    public static final Block field_222432_lU = register("lantern", new Block(props(Material.field_151573_f, 3.5F, 3.5F).func_235861_h_().func_200947_a(SoundType.field_185852_e).func_235838_a_(s -> 15).func_226896_b_()));
    /** WARPED_STEM */
    public static final Block field_235368_mh_ = register("warped_stem", log());
    /** CRIMSON_STEM */
    public static final Block field_235377_mq_ = register("crimson_stem", log());
    /** HONEYCOMB_BLOCK */
    public static final Block field_226908_md_ = register("honeycomb_block", new Block(props(Material.field_151571_B, 0.6F, 0.6F)));
    /** NETHERITE_BLOCK */
    public static final Block field_235397_ng_ = register("netherite_block", new Block(metal(50.0F, 1200.0F)));
    /** ANCIENT_DEBRIS */
    public static final Block field_235398_nh_ = register("ancient_debris", new Block(metal(30.0F, 1200.0F)));
    /** CRYING_OBSIDIAN */
    public static final Block field_235399_ni_ = register("crying_obsidian", new Block(light(stone(50.0F, 1200.0F), 10)));
    /** OAK_SLAB */
    public static final Block field_196622_bq = register("oak_slab", new SlabBlock(wood(2.0F, 3.0F)));

    private static <T extends Block> T register(String path, T block) {
        block.setRegistryName(new ResourceLocation("minecraft", path));
        ForgeRegistries.BLOCKS.register(block);
        return block;
    }

    private static AbstractBlock.Properties props(Material material, float hardness, float resistance) {
        return AbstractBlock.Properties.func_200945_a(material).func_200948_a(hardness, resistance);
    }

    private static AbstractBlock.Properties stone(float hardness, float resistance) {
        return props(Material.field_151576_e, hardness, resistance).func_235861_h_().func_200947_a(SoundType.field_185851_d);
    }

    private static AbstractBlock.Properties metal(float hardness, float resistance) {
        return props(Material.field_151573_f, hardness, resistance).func_235861_h_().func_200947_a(SoundType.field_185852_e);
    }

    private static AbstractBlock.Properties wood(float hardness, float resistance) {
        return props(Material.field_151575_d, hardness, resistance).func_200947_a(SoundType.field_185848_a);
    }

    private static AbstractBlock.Properties dirt() {
        return props(Material.field_151578_c, 0.5F, 0.5F).func_200947_a(SoundType.field_185849_b);
    }

    private static AbstractBlock.Properties wool() {
        return props(Material.field_151580_n, 0.8F, 0.8F).func_200947_a(SoundType.field_185854_g);
    }

    /** Small things one walks through: rails, torches, levers, redstone parts. */
    private static AbstractBlock.Properties passable(float hardness, SoundType sound) {
        return props(Material.field_151594_q, hardness, hardness).func_200942_a().func_200947_a(sound);
    }

    private static AbstractBlock.Properties light(AbstractBlock.Properties properties, int level) {
        return properties.func_235838_a_(state -> level);
    }

    private static AbstractBlock.Properties portal(int level) {
        return props(Material.field_151567_E, -1.0F, 3600000.0F).func_200942_a().func_222380_e()
                .func_200947_a(SoundType.field_185853_f).func_235838_a_(state -> level);
    }

    private static AbstractBlock.Properties fluid(Material material, int level) {
        return props(material, 100.0F, 100.0F).func_200942_a().func_222380_e().func_235838_a_(state -> level);
    }

    private static Block log() {
        return new RotatedPillarBlock(props(Material.field_151575_d, 2.0F, 2.0F).func_200947_a(SoundType.field_185848_a));
    }

    private static Block leaves() {
        return new LeavesBlock(props(Material.field_151584_j, 0.2F, 0.2F).func_200944_c()
                .func_200947_a(SoundType.field_185850_c).func_226896_b_());
    }

    private static Block plant(int level) {
        return new BushBlock(props(Material.field_151585_k, 0.0F, 0.0F).func_200942_a()
                .func_200947_a(SoundType.field_185850_c).func_235838_a_(state -> level));
    }

    /** Grass, ferns, tall flowers: plants that a placed block replaces. */
    private static Block tallPlant() {
        return new BushBlock(props(Material.TALL_PLANTS, 0.0F, 0.0F).func_200942_a().func_200947_a(SoundType.field_185850_c));
    }

    private static Block head() {
        // Heads here are a plain Block with a fixed 8-pixel box and nothing else. A vanilla skull
        // block also has a 16-step rotation property and holds a tile entity, so a player head
        // keeps its owner. Vanilla also gives each head a separate wall form.
        return new Block(props(Material.field_151594_q, 1.0F, 1.0F).func_226896_b_()) {
            @Override
            public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
                return Block.func_208617_a(4, 0, 4, 12, 8, 12);
            }
        };
    }

    /** Vanilla saplings: no vanilla tree features are placed in the stand-in, so they do not grow. */
    private static Block sapling() {
        return new SaplingBlock(new Tree() {
            @Override
            protected ConfiguredFeature<BaseTreeFeatureConfig, ?> func_225546_b_(Random rand, boolean largeHive) {
                // A null feature is returned for every sapling type here. In vanilla, each tree
                // type returns its own configured tree feature.
                return null;
            }
        }, props(Material.field_151585_k, 0.0F, 0.0F).func_200942_a().func_200944_c().func_200947_a(SoundType.field_185850_c));
    }
    private static Block airBlock() {
        return new Block(props(Material.field_151579_a, 0, 0).func_200942_a().func_222380_e().air()) {
            @Override
            public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
                return VoxelShapes.func_197880_a();
            }
            @Override
            public BlockRenderType func_149645_b(BlockState state) {
                return BlockRenderType.INVISIBLE;
            }
        };
    }

    private static Block fireBlock() {
        // Fire here is a still block with light 15 and an empty shape. Vanilla fire has age and
        // side properties, spreads, burns out and hurts entities inside it. Its outline is a
        // one-pixel-high slab rather than nothing.
        return new Block(props(Material.field_151581_o, 0.0F, 0.0F).func_200942_a().func_222380_e().func_200947_a(SoundType.field_185854_g).func_235838_a_(s -> 15)) {
            @Override
            public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
                return VoxelShapes.func_197880_a();
            }
        };
    }

    private static Block farmland() {
        // Farmland here keeps only the 15-pixel-high box. Vanilla farmland also has a moisture
        // property from 0 to 7, dries back to dirt without nearby water, and turns to dirt when
        // trampled.
        return new Block(props(Material.field_151578_c, 0.6F, 0.6F).func_200944_c().func_200947_a(SoundType.field_185849_b).func_226896_b_()) {
            @Override
            public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
                return Block.func_208617_a(0, 0, 0, 16, 15, 16);
            }
        };
    }

    private static Block ladder() {
        return new Block(props(Material.field_151594_q, 0.4F, 0.4F).func_200947_a(SoundType.field_185848_a).func_226896_b_()) {
            @Override
            protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
                // Only a horizontal facing is added, and the shape stays a full cube. A vanilla
                // ladder also has a waterlogged property and a three-pixel-thick shape against its
                // wall. It takes its facing from the clicked face and breaks without a solid block
                // behind it.
                builder.func_206894_a(HorizontalBlock.field_185512_D);
            }
        };
    }

    private static Block cactus() {
        // Cactus here has only its shape, one pixel in from each side. Vanilla cactus also has an
        // age property from 0 to 15 and grows up to three blocks tall. It hurts entities that
        // touch it and breaks when a solid block or lava is beside it. Its collision box stops one
        // pixel below the top.
        return new Block(props(Material.field_151585_k, 0.4F, 0.4F).func_200944_c().func_200947_a(SoundType.field_185854_g)) {
            @Override
            public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
                return Block.func_208617_a(1, 0, 1, 15, 16, 15);
            }
        };
    }

    private static Block lilyPad() {
        // The shape matches the vanilla 1.5-pixel pad. Vanilla lily pads may only stand on water
        // or ice, and a boat that hits one breaks it. This stub adds neither rule.
        return new Block(props(Material.field_151585_k, 0.0F, 0.0F).func_200947_a(SoundType.field_185850_c).func_226896_b_()) {
            @Override
            public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
                return Block.func_208617_a(1, 0, 1, 15, 1.5D, 15);
            }
        };
    }
}
