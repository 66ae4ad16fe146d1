// Stand-in for net.minecraft.item.Items (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item;

import net.minecraft.block.Blocks;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.util.ResourceLocation;

/** The vanilla items the mod names; each registers itself into ForgeRegistries.ITEMS under minecraft:<name>. */
public class Items {
    /** Host-internal: the item of empty stacks. */
    public static final Item AIR = register("air", new Item(props()));
    public static final Item field_151069_bo = register("glass_bottle", new Item(props())); // GLASS_BOTTLE
    /**
     * The game's empty bucket scoops up water and lava on right-click; this plain Item passes, and
     * so do the filled buckets below, which keep only their stack size of 1 and the bucket as
     * container item.
     */
    public static final Item field_151133_ar = register("bucket", new Item(props().func_200917_a(16))); // BUCKET
    /**
     * Plain Item here, like every pickaxe, axe, shovel, hoe and sword in this list: unlike the
     * game's tools it has no tool type (getHarvestLevel gives -1), digs every block at speed 1 and
     * adds no attack damage or speed; only the durability matches.
     */
    public static final Item field_151005_D = register("golden_pickaxe", new Item(props().func_200918_c(32))); // GOLDEN_PICKAXE
    public static final Item field_151007_F = register("string", new Item(props())); // STRING
    public static final Item field_151008_G = register("feather", new Item(props())); // FEATHER
    public static final Item field_151010_B = register("golden_sword", new Item(props().func_200918_c(32))); // GOLDEN_SWORD
    /**
     * A plain Item, so right-click on farmland plants nothing, whereas the game's seeds place
     * wheat crops; carrot, potato, redstone and sweet berries below likewise place nothing here.
     */
    public static final Item field_151014_N = register("wheat_seeds", new Item(props())); // WHEAT_SEEDS
    public static final Item field_151015_O = register("wheat", new Item(props())); // WHEAT
    public static final Item field_151016_H = register("gunpowder", new Item(props())); // GUNPOWDER
    public static final Item field_151019_K = register("iron_hoe", new Item(props().func_200918_c(250))); // IRON_HOE
    public static final Item field_151020_U = register("chainmail_helmet", new ArmorItem(ArmorMaterial.CHAIN, EquipmentSlotType.HEAD, props().func_200918_c(165))); // CHAINMAIL_HELMET
    public static final Item field_151021_T = register("leather_boots", new DyeableArmorItem(ArmorMaterial.LEATHER, EquipmentSlotType.FEET, props().func_200918_c(65))); // LEATHER_BOOTS
    public static final Item field_151022_W = register("chainmail_leggings", new ArmorItem(ArmorMaterial.CHAIN, EquipmentSlotType.LEGS, props().func_200918_c(225))); // CHAINMAIL_LEGGINGS
    public static final Item field_151023_V = register("chainmail_chestplate", new ArmorItem(ArmorMaterial.CHAIN, EquipmentSlotType.CHEST, props().func_200918_c(240))); // CHAINMAIL_CHESTPLATE
    public static final Item field_151024_Q = register("leather_helmet", new DyeableArmorItem(ArmorMaterial.LEATHER, EquipmentSlotType.HEAD, props().func_200918_c(55))); // LEATHER_HELMET
    public static final Item field_151025_P = register("bread", new Item(props().func_221540_a(new Food.Builder().func_221456_a(5).func_221454_a(0.6F).func_221453_d()))); // BREAD
    public static final Item field_151026_S = register("leather_leggings", new DyeableArmorItem(ArmorMaterial.LEATHER, EquipmentSlotType.LEGS, props().func_200918_c(75))); // LEATHER_LEGGINGS
    public static final Item field_151027_R = register("leather_chestplate", new DyeableArmorItem(ArmorMaterial.LEATHER, EquipmentSlotType.CHEST, props().func_200918_c(80))); // LEATHER_CHESTPLATE
    public static final Item field_151028_Y = register("iron_helmet", new ArmorItem(ArmorMaterial.IRON, EquipmentSlotType.HEAD, props().func_200918_c(165))); // IRON_HELMET
    public static final Item field_151029_X = register("chainmail_boots", new ArmorItem(ArmorMaterial.CHAIN, EquipmentSlotType.FEET, props().func_200918_c(195))); // CHAINMAIL_BOOTS
    public static final Item field_151030_Z = register("iron_chestplate", new ArmorItem(ArmorMaterial.IRON, EquipmentSlotType.CHEST, props().func_200918_c(240))); // IRON_CHESTPLATE
    /**
     * A plain Item, unlike the game's bow: right-click passes instead of drawing it, its use
     * action is NONE and no arrow is fired; crossbow, trident, fishing rod, shield and flint and
     * steel further down are plain Items as well, so none of their own right-click actions happen.
     */
    public static final Item field_151031_f = register("bow", new Item(props().func_200918_c(384))); // BOW
    public static final Item field_151032_g = register("arrow", new Item(props())); // ARROW
    public static final Item field_151033_d = register("flint_and_steel", new Item(props().func_200918_c(64))); // FLINT_AND_STEEL
    public static final Item field_151034_e = register("apple", new Item(props().func_221540_a(new Food.Builder().func_221456_a(4).func_221454_a(0.3F).func_221453_d()))); // APPLE
    public static final Item field_151035_b = register("iron_pickaxe", new Item(props().func_200918_c(250))); // IRON_PICKAXE
    public static final Item field_151036_c = register("iron_axe", new Item(props().func_200918_c(250))); // IRON_AXE
    public static final Item field_151037_a = register("iron_shovel", new Item(props().func_200918_c(250))); // IRON_SHOVEL
    public static final Item field_151040_l = register("iron_sword", new Item(props().func_200918_c(250))); // IRON_SWORD
    public static final Item field_151042_j = register("iron_ingot", new Item(props())); // IRON_INGOT
    public static final Item field_151043_k = register("gold_ingot", new Item(props())); // GOLD_INGOT
    public static final Item field_151044_h = register("coal", new Item(props())); // COAL
    public static final Item field_151045_i = register("diamond", new Item(props())); // DIAMOND
    public static final Item field_151054_z = register("bowl", new Item(props())); // BOWL
    public static final Item field_151055_y = register("stick", new Item(props())); // STICK
    public static final Item field_151057_cb = register("name_tag", new Item(props())); // NAME_TAG
    public static final Item field_151058_ca = register("lead", new Item(props())); // LEAD
    public static final Item field_151059_bz = register("fire_charge", new Item(props())); // FIRE_CHARGE
    public static final Item field_151060_bw = register("glistering_melon_slice", new Item(props())); // GLISTERING_MELON_SLICE
    public static final Item field_151061_bv = register("ender_eye", new Item(props())); // ENDER_EYE
    public static final Item field_151062_by = register("experience_bottle", new Item(props().func_208103_a(Rarity.UNCOMMON))); // EXPERIENCE_BOTTLE
    public static final Item field_151064_bs = register("magma_cream", new Item(props())); // MAGMA_CREAM
    public static final Item field_151065_br = register("blaze_powder", new Item(props())); // BLAZE_POWDER
    /**
     * The Food built here carries hunger and saturation only, so eating gives none of the game's
     * status effects, such as this spider eye's poison, the hunger chance of raw chicken and
     * rotten flesh, the poisonous potato's poison chance or the golden apples' regeneration and
     * absorption.
     */
    public static final Item field_151070_bp = register("spider_eye", new Item(props().func_221540_a(new Food.Builder().func_221456_a(2).func_221454_a(0.8F).func_221453_d()))); // SPIDER_EYE
    public static final Item field_151072_bj = register("blaze_rod", new Item(props())); // BLAZE_ROD
    public static final Item field_151073_bk = register("ghast_tear", new Item(props())); // GHAST_TEAR
    public static final Item field_151074_bl = register("gold_nugget", new Item(props())); // GOLD_NUGGET
    public static final Item field_151075_bm = register("nether_wart", new Item(props())); // NETHER_WART
    public static final Item field_151076_bf = register("chicken", new Item(props().func_221540_a(new Food.Builder().func_221456_a(2).func_221454_a(0.3F).func_221451_a().func_221453_d()))); // CHICKEN
    public static final Item field_151077_bg = register("cooked_chicken", new Item(props().func_221540_a(new Food.Builder().func_221456_a(6).func_221454_a(0.6F).func_221451_a().func_221453_d()))); // COOKED_CHICKEN
    public static final Item field_151078_bh = register("rotten_flesh", new Item(props().func_221540_a(new Food.Builder().func_221456_a(4).func_221454_a(0.1F).func_221451_a().func_221453_d()))); // ROTTEN_FLESH
    /**
     * Ender pearl, egg and snowball are plain Items: right-click passes and nothing is thrown,
     * while in the game each is thrown.
     */
    public static final Item field_151079_bi = register("ender_pearl", new Item(props().func_200917_a(16))); // ENDER_PEARL
    public static final Item field_151082_bd = register("beef", new Item(props().func_221540_a(new Food.Builder().func_221456_a(3).func_221454_a(0.3F).func_221451_a().func_221453_d()))); // BEEF
    public static final Item field_151083_be = register("cooked_beef", new Item(props().func_221540_a(new Food.Builder().func_221456_a(8).func_221454_a(0.8F).func_221451_a().func_221453_d()))); // COOKED_BEEF
    public static final Item field_151097_aZ = register("shears", new Item(props().func_200918_c(238))); // SHEARS
    public static final Item field_151099_bA = register("writable_book", new Item(props().func_200917_a(1))); // WRITABLE_BOOK
    public static final Item field_151102_aT = register("sugar", new Item(props())); // SUGAR
    public static final Item field_151103_aS = register("bone", new Item(props())); // BONE
    public static final Item field_151106_aX = register("cookie", new Item(props().func_221540_a(new Food.Builder().func_221456_a(2).func_221454_a(0.1F).func_221453_d()))); // COOKIE
    public static final Item field_151110_aK = register("egg", new Item(props().func_200917_a(16))); // EGG
    public static final Item field_151111_aL = register("compass", new Item(props())); // COMPASS
    public static final Item field_151112_aM = register("fishing_rod", new Item(props().func_200918_c(64))); // FISHING_ROD
    public static final Item field_151113_aN = register("clock", new Item(props())); // CLOCK
    public static final Item field_151114_aO = register("glowstone_dust", new Item(props())); // GLOWSTONE_DUST
    public static final Item field_151116_aA = register("leather", new Item(props())); // LEATHER
    /**
     * Drinking milk in the game clears status effects and leaves an empty bucket; this plain Item
     * has no food, so right-click passes and it cannot be used at all.
     */
    public static final Item field_151117_aB = register("milk_bucket", new Item(props().func_200917_a(1).func_200919_a(field_151133_ar))); // MILK_BUCKET
    public static final Item field_151118_aC = register("brick", new Item(props())); // BRICK
    public static final Item field_151119_aD = register("clay_ball", new Item(props())); // CLAY_BALL
    public static final Item field_151121_aF = register("paper", new Item(props())); // PAPER
    public static final Item field_151122_aG = register("book", new Item(props())); // BOOK
    public static final Item field_151123_aH = register("slime_ball", new Item(props())); // SLIME_BALL
    public static final Item field_151125_bZ = register("diamond_horse_armor", new Item(props().func_200917_a(1))); // DIAMOND_HORSE_ARMOR
    public static final Item field_151126_ay = register("snowball", new Item(props().func_200917_a(16))); // SNOWBALL
    public static final Item field_151127_ba = register("melon_slice", new Item(props().func_221540_a(new Food.Builder().func_221456_a(2).func_221454_a(0.3F).func_221453_d()))); // MELON_SLICE
    public static final Item field_151128_bU = register("quartz", new Item(props())); // QUARTZ
    public static final Item field_151129_at = register("lava_bucket", new Item(props().func_200917_a(1).func_200919_a(field_151133_ar))); // LAVA_BUCKET
    public static final Item field_151131_as = register("water_bucket", new Item(props().func_200917_a(1).func_200919_a(field_151133_ar))); // WATER_BUCKET
    public static final Item field_151136_bY = register("golden_horse_armor", new Item(props().func_200917_a(1))); // GOLDEN_HORSE_ARMOR
    public static final Item field_151137_ax = register("redstone", new Item(props())); // REDSTONE
    public static final Item field_151138_bX = register("iron_horse_armor", new Item(props().func_200917_a(1))); // IRON_HORSE_ARMOR
    public static final Item field_151141_av = register("saddle", new Item(props().func_200917_a(1))); // SADDLE
    public static final Item field_151145_ak = register("flint", new Item(props())); // FLINT
    public static final Item field_151147_al = register("porkchop", new Item(props().func_221540_a(new Food.Builder().func_221456_a(3).func_221454_a(0.3F).func_221451_a().func_221453_d()))); // PORKCHOP
    public static final Item field_151148_bJ = register("map", new Item(props())); // MAP
    public static final Item field_151153_ao = register("golden_apple", new Item(props().func_208103_a(Rarity.RARE).func_221540_a(new Food.Builder().func_221456_a(4).func_221454_a(1.2F).func_221455_b().func_221453_d()))); // GOLDEN_APPLE
    public static final Item field_151156_bN = register("nether_star", new Item(props().func_208103_a(Rarity.UNCOMMON))); // NETHER_STAR
    public static final Item field_151157_am = register("cooked_porkchop", new Item(props().func_221540_a(new Food.Builder().func_221456_a(8).func_221454_a(0.8F).func_221451_a().func_221453_d()))); // COOKED_PORKCHOP
    public static final Item field_151159_an = register("painting", new Item(props())); // PAINTING
    public static final Item field_151160_bD = register("item_frame", new Item(props())); // ITEM_FRAME
    public static final Item field_151161_ac = register("diamond_helmet", new ArmorItem(ArmorMaterial.DIAMOND, EquipmentSlotType.HEAD, props().func_200918_c(363))); // DIAMOND_HELMET
    public static final Item field_151163_ad = register("diamond_chestplate", new ArmorItem(ArmorMaterial.DIAMOND, EquipmentSlotType.CHEST, props().func_200918_c(528))); // DIAMOND_CHESTPLATE
    /**
     * The game's written book stacks to 16; here it stacks to 1.
     */
    public static final Item field_151164_bB = register("written_book", new Item(props().func_200917_a(1))); // WRITTEN_BOOK
    public static final Item field_151165_aa = register("iron_leggings", new ArmorItem(ArmorMaterial.IRON, EquipmentSlotType.LEGS, props().func_200918_c(225))); // IRON_LEGGINGS
    public static final Item field_151166_bC = register("emerald", new Item(props())); // EMERALD
    public static final Item field_151167_ab = register("iron_boots", new ArmorItem(ArmorMaterial.IRON, EquipmentSlotType.FEET, props().func_200918_c(195))); // IRON_BOOTS
    public static final Item field_151170_bI = register("poisonous_potato", new Item(props().func_221540_a(new Food.Builder().func_221456_a(2).func_221454_a(0.3F).func_221453_d()))); // POISONOUS_POTATO
    public static final Item field_151172_bF = register("carrot", new Item(props().func_221540_a(new Food.Builder().func_221456_a(3).func_221454_a(0.6F).func_221453_d()))); // CARROT
    public static final Item field_151173_ae = register("diamond_leggings", new ArmorItem(ArmorMaterial.DIAMOND, EquipmentSlotType.LEGS, props().func_200918_c(495))); // DIAMOND_LEGGINGS
    public static final Item field_151174_bG = register("potato", new Item(props().func_221540_a(new Food.Builder().func_221456_a(1).func_221454_a(0.3F).func_221453_d()))); // POTATO
    public static final Item field_151175_af = register("diamond_boots", new ArmorItem(ArmorMaterial.DIAMOND, EquipmentSlotType.FEET, props().func_200918_c(429))); // DIAMOND_BOOTS
    public static final Item field_179555_bs = register("rabbit_hide", new Item(props())); // RABBIT_HIDE
    public static final Item field_179556_br = register("rabbit_foot", new Item(props())); // RABBIT_FOOT
    public static final Item field_179557_bn = register("cooked_mutton", new Item(props().func_221540_a(new Food.Builder().func_221456_a(6).func_221454_a(0.8F).func_221451_a().func_221453_d()))); // COOKED_MUTTON
    public static final Item field_179558_bo = register("rabbit", new Item(props().func_221540_a(new Food.Builder().func_221456_a(3).func_221454_a(0.3F).func_221451_a().func_221453_d()))); // RABBIT
    public static final Item field_179559_bp = register("cooked_rabbit", new Item(props().func_221540_a(new Food.Builder().func_221456_a(5).func_221454_a(0.6F).func_221451_a().func_221453_d()))); // COOKED_RABBIT
    public static final Item field_179561_bm = register("mutton", new Item(props().func_221540_a(new Food.Builder().func_221456_a(2).func_221454_a(0.3F).func_221451_a().func_221453_d()))); // MUTTON
    public static final Item field_179562_cC = register("prismarine_shard", new Item(props())); // PRISMARINE_SHARD
    public static final Item field_179563_cD = register("prismarine_crystals", new Item(props())); // PRISMARINE_CRYSTALS
    public static final Item field_185157_bK = register("dragon_breath", new Item(props().func_208103_a(Rarity.UNCOMMON).func_200919_a(field_151069_bo))); // DRAGON_BREATH
    public static final Item field_185159_cQ = register("shield", new Item(props().func_200918_c(336))); // SHIELD
    public static final Item field_185160_cR = register("elytra", new Item(props().func_208103_a(Rarity.UNCOMMON).func_200918_c(432))); // ELYTRA
    public static final Item field_185164_cV = register("beetroot", new Item(props().func_221540_a(new Food.Builder().func_221456_a(1).func_221454_a(0.6F).func_221453_d()))); // BEETROOT
    public static final Item field_190929_cY = register("totem_of_undying", new Item(props().func_208103_a(Rarity.UNCOMMON).func_200917_a(1))); // TOTEM_OF_UNDYING
    public static final Item field_190930_cZ = register("shulker_shell", new Item(props())); // SHULKER_SHELL
    public static final Item field_191525_da = register("iron_nugget", new Item(props())); // IRON_NUGGET
    public static final Item field_196086_aW = register("cod", new Item(props().func_221540_a(new Food.Builder().func_221456_a(2).func_221454_a(0.1F).func_221453_d()))); // COD
    /**
     * A plain Item, so unlike the game's enchanted golden apple it shows no enchantment glint
     * (func_77636_d looks only at stored enchantments) and gives no effects when eaten.
     */
    public static final Item field_196100_at = register("enchanted_golden_apple", new Item(props().func_208103_a(Rarity.EPIC).func_221540_a(new Food.Builder().func_221456_a(4).func_221454_a(1.2F).func_221455_b().func_221453_d()))); // ENCHANTED_GOLDEN_APPLE
    public static final Item field_196102_ba = register("cooked_cod", new Item(props().func_221540_a(new Food.Builder().func_221456_a(5).func_221454_a(0.6F).func_221453_d()))); // COOKED_COD
    public static final Item field_196106_bc = register("bone_meal", new Item(props())); // BONE_MEAL
    public static final Item field_196108_bd = register("orange_dye", new DyeItem(DyeColor.ORANGE, props())); // ORANGE_DYE
    public static final Item field_196110_be = register("magenta_dye", new DyeItem(DyeColor.MAGENTA, props())); // MAGENTA_DYE
    public static final Item field_196112_bf = register("light_blue_dye", new DyeItem(DyeColor.LIGHT_BLUE, props())); // LIGHT_BLUE_DYE
    public static final Item field_196116_bh = register("lime_dye", new DyeItem(DyeColor.LIME, props())); // LIME_DYE
    public static final Item field_196118_bi = register("pink_dye", new DyeItem(DyeColor.PINK, props())); // PINK_DYE
    public static final Item field_196120_bj = register("gray_dye", new DyeItem(DyeColor.GRAY, props())); // GRAY_DYE
    public static final Item field_196122_bk = register("light_gray_dye", new DyeItem(DyeColor.LIGHT_GRAY, props())); // LIGHT_GRAY_DYE
    public static final Item field_196124_bl = register("cyan_dye", new DyeItem(DyeColor.CYAN, props())); // CYAN_DYE
    public static final Item field_196126_bm = register("purple_dye", new DyeItem(DyeColor.PURPLE, props())); // PURPLE_DYE
    public static final Item field_196128_bn = register("lapis_lazuli", new Item(props())); // LAPIS_LAZULI
    public static final Item field_196136_br = register("ink_sac", new Item(props())); // INK_SAC
    public static final Item field_196140_bu = register("white_bed", new Item(props().func_200917_a(1))); // WHITE_BED
    public static final Item field_196151_dA = register("dragon_head", new BlockItem(Blocks.field_196716_eW, props().func_208103_a(Rarity.EPIC))); // DRAGON_HEAD
    public static final Item field_196154_dH = register("nether_brick", new Item(props())); // NETHER_BRICK
    public static final Item field_196155_l = register("charcoal", new Item(props())); // CHARCOAL
    public static final Item field_196156_dS = register("music_disc_13", new Item(props().func_208103_a(Rarity.RARE).func_200917_a(1))); // MUSIC_DISC_13
    public static final Item field_196158_dT = register("music_disc_cat", new Item(props().func_208103_a(Rarity.RARE).func_200917_a(1))); // MUSIC_DISC_CAT
    public static final Item field_196160_dU = register("music_disc_blocks", new Item(props().func_208103_a(Rarity.RARE).func_200917_a(1))); // MUSIC_DISC_BLOCKS
    public static final Item field_196162_dV = register("music_disc_chirp", new Item(props().func_208103_a(Rarity.RARE).func_200917_a(1))); // MUSIC_DISC_CHIRP
    public static final Item field_196164_dW = register("music_disc_far", new Item(props().func_208103_a(Rarity.RARE).func_200917_a(1))); // MUSIC_DISC_FAR
    public static final Item field_196166_dX = register("music_disc_mall", new Item(props().func_208103_a(Rarity.RARE).func_200917_a(1))); // MUSIC_DISC_MALL
    public static final Item field_196168_dY = register("music_disc_mellohi", new Item(props().func_208103_a(Rarity.RARE).func_200917_a(1))); // MUSIC_DISC_MELLOHI
    public static final Item field_196170_dZ = register("music_disc_stal", new Item(props().func_208103_a(Rarity.RARE).func_200917_a(1))); // MUSIC_DISC_STAL
    public static final Item field_196182_dv = register("skeleton_skull", new BlockItem(Blocks.field_196703_eM, props().func_208103_a(Rarity.UNCOMMON))); // SKELETON_SKULL
    public static final Item field_196183_dw = register("wither_skeleton_skull", new BlockItem(Blocks.field_196705_eO, props().func_208103_a(Rarity.UNCOMMON))); // WITHER_SKELETON_SKULL
    public static final Item field_196184_dx = register("player_head", new BlockItem(Blocks.field_196710_eS, props().func_208103_a(Rarity.UNCOMMON))); // PLAYER_HEAD
    public static final Item field_196185_dy = register("creeper_head", new BlockItem(Blocks.field_196714_eU, props().func_208103_a(Rarity.UNCOMMON))); // CREEPER_HEAD
    public static final Item field_196186_dz = register("zombie_head", new BlockItem(Blocks.field_196708_eQ, props().func_208103_a(Rarity.UNCOMMON))); // ZOMBIE_HEAD
    public static final Item field_196187_ea = register("music_disc_strad", new Item(props().func_208103_a(Rarity.RARE).func_200917_a(1))); // MUSIC_DISC_STRAD
    public static final Item field_196188_eb = register("music_disc_ward", new Item(props().func_208103_a(Rarity.RARE).func_200917_a(1))); // MUSIC_DISC_WARD
    public static final Item field_196189_ec = register("music_disc_11", new Item(props().func_208103_a(Rarity.RARE).func_200917_a(1))); // MUSIC_DISC_11
    public static final Item field_196190_ed = register("music_disc_wait", new Item(props().func_208103_a(Rarity.RARE).func_200917_a(1))); // MUSIC_DISC_WAIT
    public static final Item field_203184_eO = register("trident", new Item(props().func_208103_a(Rarity.EPIC).func_200918_c(250))); // TRIDENT
    public static final Item field_204840_eX = register("phantom_membrane", new Item(props())); // PHANTOM_MEMBRANE
    public static final Item field_205157_eZ = register("nautilus_shell", new Item(props())); // NAUTILUS_SHELL
    public static final Item field_205158_fa = register("heart_of_the_sea", new Item(props().func_208103_a(Rarity.UNCOMMON))); // HEART_OF_THE_SEA
    public static final Item field_221582_j = register("oak_log", new BlockItem(Blocks.field_196617_K, props())); // OAK_LOG
    public static final Item field_221592_t = register("oak_sapling", new BlockItem(Blocks.field_196674_t, props())); // OAK_SAPLING
    public static final Item field_221649_bM = register("tnt", new BlockItem(Blocks.field_150335_W, props())); // TNT
    public static final Item field_221650_am = register("glass", new BlockItem(Blocks.field_150359_w, props())); // GLASS
    /**
     * Lily of the valley, redstone torch, sugar cane, kelp, flower pot, cake and white bed are
     * plain Items here, though the game's versions place their blocks; right-click on a block
     * passes.
     */
    public static final Item field_221688_bf = register("lily_of_the_valley", new Item(props())); // LILY_OF_THE_VALLEY
    public static final Item field_221764_cr = register("redstone_torch", new Item(props())); // REDSTONE_TORCH
    public static final Item field_221774_cw = register("cactus", new BlockItem(Blocks.field_150434_aF, props())); // CACTUS
    public static final Item field_221816_dr = register("lily_pad", new BlockItem(Blocks.field_196651_dG, props())); // LILY_PAD
    public static final Item field_221862_eo = register("hopper", new BlockItem(Blocks.field_150438_bZ, props())); // HOPPER
    public static final Item field_222029_iU = register("comparator", new BlockItem(Blocks.field_196762_fd, props())); // COMPARATOR
    public static final Item field_222065_kN = register("sugar_cane", new Item(props())); // SUGAR_CANE
    public static final Item field_222066_kO = register("kelp", new Item(props())); // KELP
    public static final Item field_222069_lA = register("white_dye", new DyeItem(DyeColor.WHITE, props())); // WHITE_DYE
    public static final Item field_222070_lD = register("cake", new Item(props().func_200917_a(1))); // CAKE
    public static final Item field_222078_li = register("red_dye", new DyeItem(DyeColor.RED, props())); // RED_DYE
    public static final Item field_222079_lj = register("green_dye", new DyeItem(DyeColor.GREEN, props())); // GREEN_DYE
    public static final Item field_222081_ls = register("yellow_dye", new DyeItem(DyeColor.YELLOW, props())); // YELLOW_DYE
    public static final Item field_222083_lx = register("blue_dye", new DyeItem(DyeColor.BLUE, props())); // BLUE_DYE
    public static final Item field_222085_ly = register("brown_dye", new DyeItem(DyeColor.BROWN, props())); // BROWN_DYE
    public static final Item field_222086_lz = register("black_dye", new DyeItem(DyeColor.BLACK, props())); // BLACK_DYE
    public static final Item field_222087_nH = register("flower_pot", new Item(props())); // FLOWER_POT
    public static final Item field_222110_op = register("leather_horse_armor", new Item(props().func_200917_a(1))); // LEATHER_HORSE_ARMOR
    public static final Item field_222112_pR = register("sweet_berries", new Item(props().func_221540_a(new Food.Builder().func_221456_a(2).func_221454_a(0.1F).func_221457_c().func_221453_d()))); // SWEET_BERRIES
    public static final Item field_222114_py = register("crossbow", new Item(props().func_200918_c(326))); // CROSSBOW
    /**
     * The game's honey bottle stacks to 16 and, once drunk, cures poison and leaves a glass
     * bottle; here it stacks to 64, is eaten like other food and one is used up with nothing given
     * back.
     */
    public static final Item field_226638_pX_ = register("honey_bottle", new Item(props().func_200919_a(field_151069_bo).func_221540_a(new Food.Builder().func_221456_a(6).func_221454_a(0.1F).func_221453_d()))); // HONEY_BOTTLE
    public static final Item field_234759_km_ = register("netherite_ingot", new Item(props())); // NETHERITE_INGOT
    public static final Item field_234760_kn_ = register("netherite_scrap", new Item(props())); // NETHERITE_SCRAP
    public static final Item field_234775_qK_ = register("music_disc_pigstep", new Item(props().func_208103_a(Rarity.RARE).func_200917_a(1))); // MUSIC_DISC_PIGSTEP

    private static Item.Properties props() {
        return new Item.Properties();
    }

    private static Item register(String path, Item item) {
        item.setRegistryName(new ResourceLocation("minecraft", path));
        net.minecraftforge.registries.ForgeRegistries.ITEMS.register(item);
        return item;
    }

    /** Host-internal: makes sure the vanilla items exist and are registered. */
    public static void init() {
    }
}
