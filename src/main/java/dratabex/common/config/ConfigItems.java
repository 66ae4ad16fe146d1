/*
 * Creates the mod's items through one DeferredRegister and then builds the wand cap, wand rod and
 * staff rod definitions from those items. Static initializers run in textual order at class load,
 * and each one queues a name and a supplier. After register(modBus) hands the queue to the mod
 * event bus, the registry event runs every supplier, and each supplier builds its Item on a fresh
 * props(). initWands() reads the finished items through RegistryObject.get(), so it has to run
 * after that event. Until it runs, every WAND_CAP_, WAND_ROD_ and STAFF_ROD_ field is null. Other
 * code reaches items through the public RegistryObject fields and reaches wand parts through the
 * static definition fields.
 */
package dratabex.common.config;

import java.util.Arrays;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.BucketItem;
import net.minecraft.item.Food;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.Rarity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import dratabex.api.aspects.Aspect;
import dratabex.api.wands.StaffRod;
import dratabex.api.wands.WandCap;
import dratabex.api.wands.WandRod;
import dratabex.client.ClientISTERProvider;
import dratabex.common.entities.golems.ItemGolemBell;
import dratabex.common.entities.golems.ItemGolemCore;
import dratabex.common.entities.golems.ItemGolemDecoration;
import dratabex.common.entities.golems.ItemGolemPlacer;
import dratabex.common.entities.golems.ItemGolemUpgrade;
import dratabex.common.entities.golems.ItemTrunkSpawner;
import dratabex.common.items.ItemArcanumDust;
import dratabex.common.items.ItemBathSalts;
import dratabex.common.items.ItemBottledCorruption;
import dratabex.common.items.ItemBucketDeath;
import dratabex.common.items.ItemBucketPure;
import dratabex.common.items.ItemCompassStone;
import dratabex.common.items.ItemCrystalEssence;
import dratabex.common.items.ItemEldritchObject;
import dratabex.common.items.ItemEssence;
import dratabex.common.items.ItemInkwell;
import dratabex.common.items.ItemKey;
import dratabex.common.items.ItemKnowledgeFragment;
import dratabex.common.items.ItemLootBag;
import dratabex.common.items.ItemManaBean;
import dratabex.common.items.ItemManaEssence;
import dratabex.common.items.ItemNugget;
import dratabex.common.items.ItemNuggetEdible;
import dratabex.common.items.ItemPrimalCharm;
import dratabex.common.items.ItemPrimordialPearl;
import dratabex.common.items.ItemResearchNotes;
import dratabex.common.items.ItemResonator;
import dratabex.common.items.ItemResource;
import dratabex.common.items.ItemSanitySoap;
import dratabex.common.items.ItemShard;
import dratabex.common.items.ItemTripleMeatTreat;
import dratabex.common.items.ItemVoidSeed;
import dratabex.common.items.ItemZombieBrain;
import dratabex.common.items.armor.ItemArcaniumArmor;
import dratabex.common.items.armor.ItemBootsTraveller;
import dratabex.common.items.armor.ItemCultistBoots;
import dratabex.common.items.armor.ItemCultistLeaderArmor;
import dratabex.common.items.armor.ItemCultistPlateArmor;
import dratabex.common.items.armor.ItemCultistRobeArmor;
import dratabex.common.items.armor.ItemFortressArmor;
import dratabex.common.items.armor.ItemGoggles;
import dratabex.common.items.armor.ItemHoverHarness;
import dratabex.common.items.armor.ItemRobeArmor;
import dratabex.common.items.armor.ItemVoidArmor;
import dratabex.common.items.armor.ItemVoidRobeArmor;
import dratabex.common.items.armor.DratabexArmorMaterial;
import dratabex.common.items.baubles.ItemAmuletMana;
import dratabex.common.items.baubles.ItemAmuletRunic;
import dratabex.common.items.baubles.ItemBaubleBlanks;
import dratabex.common.items.baubles.ItemGirdleHover;
import dratabex.common.items.baubles.ItemGirdleRunic;
import dratabex.common.items.baubles.ItemRingRunic;
import dratabex.common.items.equipment.ItemArcaniumAxe;
import dratabex.common.items.equipment.ItemArcaniumHoe;
import dratabex.common.items.equipment.ItemArcaniumPickaxe;
import dratabex.common.items.equipment.ItemArcaniumShovel;
import dratabex.common.items.equipment.ItemArcaniumSword;
import dratabex.common.items.equipment.ItemBowBone;
import dratabex.common.items.equipment.ItemCrimsonSword;
import dratabex.common.items.equipment.ItemElementalAxe;
import dratabex.common.items.equipment.ItemElementalHoe;
import dratabex.common.items.equipment.ItemElementalPickaxe;
import dratabex.common.items.equipment.ItemElementalShovel;
import dratabex.common.items.equipment.ItemElementalSword;
import dratabex.common.items.equipment.ItemPrimalArrow;
import dratabex.common.items.equipment.ItemPrimalCrusher;
import dratabex.common.items.equipment.ItemVoidAxe;
import dratabex.common.items.equipment.ItemVoidHoe;
import dratabex.common.items.equipment.ItemVoidPickaxe;
import dratabex.common.items.equipment.ItemVoidShovel;
import dratabex.common.items.equipment.ItemVoidSword;
import dratabex.common.items.equipment.DratabexToolTier;
import dratabex.common.items.relics.ItemHandMirror;
import dratabex.common.items.relics.ItemLexicaArcana;
import dratabex.common.items.relics.ItemSanityChecker;
import dratabex.common.items.tools.ItemArcaneLens;
import dratabex.common.items.wands.ItemDynamicWandCap;
import dratabex.common.items.wands.ItemFocusPouch;
import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.items.wands.WandRodPrimalOnUpdate;
import dratabex.common.items.wands.foci.ItemFocusExcavation;
import dratabex.common.items.wands.foci.ItemFocusFire;
import dratabex.common.items.wands.foci.ItemFocusFrost;
import dratabex.common.items.wands.foci.ItemFocusMossGoblin;
import dratabex.common.items.wands.foci.ItemFocusNodeCapture;
import dratabex.common.items.wands.foci.ItemFocusPortableHole;
import dratabex.common.items.wands.foci.ItemFocusPrimal;
import dratabex.common.items.wands.foci.ItemFocusShock;
import dratabex.common.items.wands.foci.ItemFocusTrade;
import dratabex.common.items.wands.foci.ItemFocusWarding;

/**
 * Holds every item in the "dratabex" namespace, plus the wand cap, wand rod and staff rod
 * definitions built from those items. Loading the class queues every register call. The items
 * themselves are only constructed later, when the item registry event runs each supplier.
 */
public class ConfigItems {

    /**
     * This field has to stay above every ITEMS.register field. Static initializers run top to
     * bottom, so a register call placed higher would find ITEMS still null and throw while the
     * class loads. Each name passed to register becomes a path under the "dratabex" namespace.
     * DeferredRegister rejects a name registered twice, so a copied entry whose name was left
     * unchanged fails at class load.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "dratabex");

    /**
     * Builds a new Properties object on every call. The setters that one item chains on, such as
     * func_200917_a, func_208103_a, func_200918_c and func_221540_a, therefore never reach another
     * item's properties.
     */
    private static Item.Properties props() {
        // Every item gets ConfigBlocks.DRATABEX_TAB through this. All props() calls sit inside
        // suppliers, so the tab is read when an item is constructed, not when this class loads.
        return new Item.Properties().func_200916_a(ConfigBlocks.DRATABEX_TAB);
    }

    // ---- Wands ----
    public static final RegistryObject<Item> itemWandCasting = ITEMS.register("wand_casting",
            () -> new ItemWandCasting(props().func_200917_a(1).func_208103_a(Rarity.UNCOMMON)));

    // ---- Wand cap and rod definitions, assigned in initWands() ----
    public static WandCap WAND_CAP_IRON;
    /**
     * These are plain mutable statics with no initializer. Any code that reads one before
     * initWands() runs gets null, and each later call to initWands() replaces the object in every
     * one of them.
     */
    public static WandCap WAND_CAP_COPPER;
    public static WandCap WAND_CAP_GOLD;
    public static WandCap WAND_CAP_SILVER;
    /**
     * Declared among the base caps, yet initWands() gives it exactly the numbers and aspects of
     * WAND_CAP_SILVER. Only its name and its ItemStack set it apart.
     */
    public static WandCap WAND_CAP_SILVER_INERT;
    public static WandCap WAND_CAP_ARCANIUM;
    public static WandCap WAND_CAP_VOID;
    public static WandCap WAND_CAP_NETHERITE;
    /**
     * From here on, each inert cap and each charged cap pairs with a base cap above by metal name.
     * In initWands(), an inert cap copies its base cap's arguments, and a charged cap raises them
     * by a fixed rule traced there.
     */
    public static WandCap WAND_CAP_IRON_INERT;
    public static WandCap WAND_CAP_IRON_CHARGED;
    public static WandCap WAND_CAP_COPPER_INERT;
    public static WandCap WAND_CAP_COPPER_CHARGED;
    public static WandCap WAND_CAP_GOLD_INERT;
    public static WandCap WAND_CAP_GOLD_CHARGED;
    public static WandCap WAND_CAP_SILVER_CHARGED;
    public static WandCap WAND_CAP_ARCANIUM_INERT;
    public static WandCap WAND_CAP_ARCANIUM_CHARGED;
    public static WandCap WAND_CAP_VOID_INERT;
    public static WandCap WAND_CAP_VOID_CHARGED;
    public static WandCap WAND_CAP_NETHERITE_INERT;
    public static WandCap WAND_CAP_NETHERITE_CHARGED;

    /**
     * WAND_ROD_WOOD has no staff rod of the same name, and STAFF_ROD_PRIMAL has no wand rod of the
     * same name. Every other rod name appears once as a WandRod and once as a StaffRod.
     */
    public static WandRod WAND_ROD_WOOD;
    public static WandRod WAND_ROD_ELDERWOOD;
    public static WandRod WAND_ROD_OBSIDIAN;
    public static WandRod WAND_ROD_BLAZE;
    public static WandRod WAND_ROD_ICE;
    public static WandRod WAND_ROD_QUARTZ;
    public static WandRod WAND_ROD_BONE;
    public static WandRod WAND_ROD_REED;
    public static WandRod WAND_ROD_LUSTREWOOD;

    /**
     * A staff rod and a wand rod that share a name are separate objects of different types.
     * Changing one, for example with setGlowing, leaves the other as it was.
     */
    public static StaffRod STAFF_ROD_ELDERWOOD;
    public static StaffRod STAFF_ROD_OBSIDIAN;
    public static StaffRod STAFF_ROD_BLAZE;
    public static StaffRod STAFF_ROD_ICE;
    public static StaffRod STAFF_ROD_QUARTZ;
    public static StaffRod STAFF_ROD_BONE;
    public static StaffRod STAFF_ROD_REED;
    public static StaffRod STAFF_ROD_LUSTREWOOD;
    /**
     * Has no item of its own. initWands() builds it on the lustrewood rod item, which
     * WAND_ROD_LUSTREWOOD and STAFF_ROD_LUSTREWOOD also use.
     */
    public static StaffRod STAFF_ROD_PRIMAL;

    // ---- Wand cap and rod items ----
    public static final RegistryObject<Item> itemWandCapIron =
            ITEMS.register("wand_cap_iron", () -> new Item(props().func_200917_a(64)));
    /**
     * Each cap item is a plain Item with no behaviour of its own. Caps only take part in wands
     * through the WandCap object that initWands() wraps around an ItemStack of this item.
     */
    public static final RegistryObject<Item> itemWandCapCopper =
            ITEMS.register("wand_cap_copper", () -> new Item(props().func_200917_a(64)));
    public static final RegistryObject<Item> itemWandCapGold =
            ITEMS.register("wand_cap_gold", () -> new Item(props().func_200917_a(64)));
    public static final RegistryObject<Item> itemWandCapSilver =
            ITEMS.register("wand_cap_silver", () -> new Item(props().func_200917_a(64)));
    public static final RegistryObject<Item> itemWandCapSilverInert =
            ITEMS.register("wand_cap_silver_inert", () -> new Item(props().func_200917_a(64)));
    /**
     * wand_cap_arcanium and wand_cap_arcanium_inert are both plain Items with identical
     * properties. Only their registry names and the WandCap objects built on them tell them apart.
     */
    public static final RegistryObject<Item> itemWandCapArcanium =
            ITEMS.register("wand_cap_arcanium", () -> new Item(props().func_200917_a(64)));
    public static final RegistryObject<Item> itemWandCapArcaniumInert =
            ITEMS.register("wand_cap_arcanium_inert", () -> new Item(props().func_200917_a(64)));
    public static final RegistryObject<Item> itemWandCapVoid =
            ITEMS.register("wand_cap_void", () -> new Item(props().func_200917_a(64)));
    public static final RegistryObject<Item> itemWandCapVoidInert =
            ITEMS.register("wand_cap_void_inert", () -> new Item(props().func_200917_a(64)));
    /**
     * wand_cap_netherite sets no rarity, while its inert and charged items further down both set
     * one.
     */
    public static final RegistryObject<Item> itemWandCapNetherite =
            ITEMS.register("wand_cap_netherite", () -> new Item(props().func_200917_a(64)));

    /**
     * The inert cap items for iron, copper, gold, silver, arcanium and void set no rarity, just
     * like the base caps. netherite_inert alone gets UNCOMMON.
     */
    public static final RegistryObject<Item> itemWandCapIronInert =
            ITEMS.register("wand_cap_iron_inert", () -> new Item(props().func_200917_a(64)));
    /**
     * The charged caps set a rarity by metal: iron, copper, gold and silver take UNCOMMON, and
     * arcanium, void and netherite take RARE.
     */
    public static final RegistryObject<Item> itemWandCapIronCharged =
            ITEMS.register("wand_cap_iron_charged", () -> new Item(props().func_200917_a(64).func_208103_a(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> itemWandCapCopperInert =
            ITEMS.register("wand_cap_copper_inert", () -> new Item(props().func_200917_a(64)));
    public static final RegistryObject<Item> itemWandCapCopperCharged =
            ITEMS.register("wand_cap_copper_charged", () -> new Item(props().func_200917_a(64).func_208103_a(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> itemWandCapGoldInert =
            ITEMS.register("wand_cap_gold_inert", () -> new Item(props().func_200917_a(64)));
    public static final RegistryObject<Item> itemWandCapGoldCharged =
            ITEMS.register("wand_cap_gold_charged", () -> new Item(props().func_200917_a(64).func_208103_a(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> itemWandCapSilverCharged =
            ITEMS.register("wand_cap_silver_charged", () -> new Item(props().func_200917_a(64).func_208103_a(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> itemWandCapArcaniumCharged =
            ITEMS.register("wand_cap_arcanium_charged", () -> new Item(props().func_200917_a(64).func_208103_a(Rarity.RARE)));
    public static final RegistryObject<Item> itemWandCapVoidCharged =
            ITEMS.register("wand_cap_void_charged", () -> new Item(props().func_200917_a(64).func_208103_a(Rarity.RARE)));
    /**
     * The only inert cap item with a rarity. It sits one step above the other inert caps and one
     * step below netherite_charged.
     */
    public static final RegistryObject<Item> itemWandCapNetheriteInert =
            ITEMS.register("wand_cap_netherite_inert", () -> new Item(props().func_200917_a(64).func_208103_a(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> itemWandCapNetheriteCharged =
            ITEMS.register("wand_cap_netherite_charged", () -> new Item(props().func_200917_a(64).func_208103_a(Rarity.RARE)));

    /**
     * Registered with its own class rather than plain Item. initWands() builds no WandCap from it,
     * and no WAND_CAP_ field refers to it.
     */
    public static final RegistryObject<Item> itemDynamicWandCap =
            ITEMS.register("dynamic_wand_cap", () -> new ItemDynamicWandCap(props().func_200917_a(64)));

    /**
     * wand_rod_elderwood is the only rod item here without a rarity. Lustrewood takes RARE and the
     * other six rods take UNCOMMON.
     */
    public static final RegistryObject<Item> itemWandRodElderwood =
            ITEMS.register("wand_rod_elderwood", () -> new Item(props().func_200917_a(64)));
    /**
     * The six UNCOMMON rod items (obsidian, blaze, ice, quartz, bone, reed) are the ones whose
     * WandRod and StaffRod carry a WandRodPrimalOnUpdate in initWands().
     */
    public static final RegistryObject<Item> itemWandRodObsidian =
            ITEMS.register("wand_rod_obsidian", () -> new Item(props().func_200917_a(64).func_208103_a(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> itemWandRodBlaze =
            ITEMS.register("wand_rod_blaze", () -> new Item(props().func_200917_a(64).func_208103_a(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> itemWandRodIce =
            ITEMS.register("wand_rod_ice", () -> new Item(props().func_200917_a(64).func_208103_a(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> itemWandRodQuartz =
            ITEMS.register("wand_rod_quartz", () -> new Item(props().func_200917_a(64).func_208103_a(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> itemWandRodBone =
            ITEMS.register("wand_rod_bone", () -> new Item(props().func_200917_a(64).func_208103_a(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> itemWandRodReed =
            ITEMS.register("wand_rod_reed", () -> new Item(props().func_200917_a(64).func_208103_a(Rarity.UNCOMMON)));
    /**
     * One item backs three definitions in initWands(): WAND_ROD_LUSTREWOOD, STAFF_ROD_LUSTREWOOD
     * and STAFF_ROD_PRIMAL. Removing or renaming it affects all three.
     */
    public static final RegistryObject<Item> itemWandRodLustrewood =
            ITEMS.register("wand_rod_lustrewood", () -> new Item(props().func_200917_a(64).func_208103_a(Rarity.RARE)));

    // ---- Focus pouch ----
    public static final RegistryObject<Item> itemFocusPouch =
            ITEMS.register("focus_pouch", () -> new ItemFocusPouch(props().func_208103_a(Rarity.UNCOMMON)));

    // ---- Focus items (stack 1) ----
    public static final RegistryObject<Item> itemFocusFire =
            ITEMS.register("focus_fire", () -> new ItemFocusFire(props().func_200917_a(1).func_208103_a(Rarity.RARE)));
    /**
     * Every focus chains func_200917_a(1) followed by a rarity. Each one has its own class, so the
     * properties here are the only thing the foci share.
     */
    public static final RegistryObject<Item> itemFocusFrost =
            ITEMS.register("focus_frost", () -> new ItemFocusFrost(props().func_200917_a(1).func_208103_a(Rarity.RARE)));
    public static final RegistryObject<Item> itemFocusShock =
            ITEMS.register("focus_shock", () -> new ItemFocusShock(props().func_200917_a(1).func_208103_a(Rarity.RARE)));
    public static final RegistryObject<Item> itemFocusTrade =
            ITEMS.register("focus_trade", () -> new ItemFocusTrade(props().func_200917_a(1).func_208103_a(Rarity.RARE)));
    public static final RegistryObject<Item> itemFocusExcavation =
            ITEMS.register("focus_excavation", () -> new ItemFocusExcavation(props().func_200917_a(1).func_208103_a(Rarity.RARE)));
    /**
     * Same properties as the other RARE foci. Only the class and the registry name differ.
     */
    public static final RegistryObject<Item> itemFocusPortableHole =
            ITEMS.register("focus_portable_hole", () -> new ItemFocusPortableHole(props().func_200917_a(1).func_208103_a(Rarity.RARE)));
    public static final RegistryObject<Item> itemFocusMossGoblin =
            ITEMS.register("focus_moss_goblin", () -> new ItemFocusMossGoblin(props().func_200917_a(1).func_208103_a(Rarity.RARE)));
    public static final RegistryObject<Item> itemFocusWarding =
            ITEMS.register("focus_warding", () -> new ItemFocusWarding(props().func_200917_a(1).func_208103_a(Rarity.RARE)));
    /**
     * focus_primal and focus_node_capture are the only EPIC foci. The rest of the foci are RARE.
     */
    public static final RegistryObject<Item> itemFocusPrimal =
            ITEMS.register("focus_primal", () -> new ItemFocusPrimal(props().func_200917_a(1).func_208103_a(Rarity.EPIC)));
    /**
     * Last entry of the foci group. Its EPIC rarity matches focus_primal.
     */
    public static final RegistryObject<Item> itemFocusNodeCapture =
            ITEMS.register("focus_node_capture", () -> new ItemFocusNodeCapture(props().func_200917_a(1).func_208103_a(Rarity.EPIC)));

    // ---- Essence / mana ----
    public static final RegistryObject<Item> itemEssence =
            ITEMS.register("phial", () -> new ItemEssence(props(), false));
    /**
     * Uses the same class as phial above, with true here and false there. That boolean is the only
     * thing separating the two registry entries at construction.
     */
    public static final RegistryObject<Item> itemEssenceFilled =
            ITEMS.register("phial_filled", () -> new ItemEssence(props(), true));
    /**
     * The Food is built inside the supplier together with the properties, so it is created only
     * when the item is. triple_meat_treat below gets its Food from a static factory on its own
     * class instead.
     */
    public static final RegistryObject<Item> itemManaBean =
            ITEMS.register("mana_bean", () -> new ItemManaBean(props().func_221540_a(
                    new Food.Builder().func_221456_a(1).func_221454_a(0.5f).func_221455_b().func_221453_d()
            )));
    /**
     * Plain props() with no further setters, like crystal_essence after it.
     */
    public static final RegistryObject<Item> itemManaEssence =
            ITEMS.register("mana_sprite_essence", () -> new ItemManaEssence(props()));
    /**
     * Takes props() unchanged, so the tab is the only property set here.
     */
    public static final RegistryObject<Item> itemCrystalEssence =
            ITEMS.register("crystal_essence", () -> new ItemCrystalEssence(props()));

    // ---- Shards ----
    public static final RegistryObject<Item> itemShardAir =
            ITEMS.register("shard_air", () -> new ItemShard(props(), 0));
    /**
     * The shards pass indices 0 to 6 to ItemShard in listed order. The primal arrows below pair 1
     * to 5 with the same element names (fire 1, water 2, earth 3, order 4, entropy 5).
     */
    public static final RegistryObject<Item> itemShardFire =
            ITEMS.register("shard_fire", () -> new ItemShard(props(), 1));
    public static final RegistryObject<Item> itemShardWater =
            ITEMS.register("shard_water", () -> new ItemShard(props(), 2));
    public static final RegistryObject<Item> itemShardEarth =
            ITEMS.register("shard_earth", () -> new ItemShard(props(), 3));
    public static final RegistryObject<Item> itemShardOrder =
            ITEMS.register("shard_order", () -> new ItemShard(props(), 4));
    public static final RegistryObject<Item> itemShardEntropy =
            ITEMS.register("shard_entropy", () -> new ItemShard(props(), 5));
    /**
     * Index 6 is used only here. No primal arrow takes it, and no arrow is named balanced.
     */
    public static final RegistryObject<Item> itemShardBalanced =
            ITEMS.register("shard_balanced", () -> new ItemShard(props(), 6));

    // ---- Crafting materials ----
    public static final RegistryObject<Item> itemFabric =
            ITEMS.register("enchanted_fabric", () -> new Item(props()));
    /**
     * One of three entries that chain func_200918_c after func_200917_a(1). Here it is called with
     * 100, research_notes calls it with 64 and bow_bone with 512.
     */
    public static final RegistryObject<Item> itemInkwell =
            ITEMS.register("inkwell", () -> new ItemInkwell(props().func_200917_a(1).func_200918_c(100)));
    public static final RegistryObject<Item> itemIngotArcanium =
            ITEMS.register("ingot_arcanium", () -> new Item(props()));
    /**
     * Plain crafting materials such as quicksilver, magic_tallow, amber and mirrored_glass are
     * bare Items with default props(). They carry no behaviour in this class.
     */
    public static final RegistryObject<Item> itemQuicksilver =
            ITEMS.register("quicksilver", () -> new Item(props()));
    public static final RegistryObject<Item> itemMagicTallow =
            ITEMS.register("magic_tallow", () -> new Item(props()));
    /**
     * Unlike the neighbouring plain materials, arcanum_dust has its own class.
     */
    public static final RegistryObject<Item> itemArcanumDust =
            ITEMS.register("arcanum_dust", () -> new ItemArcanumDust(props()));
    public static final RegistryObject<Item> itemAmber =
            ITEMS.register("amber", () -> new Item(props()));
    public static final RegistryObject<Item> itemMirroredGlass =
            ITEMS.register("mirrored_glass", () -> new Item(props()));
    /**
     * Has its own class, while the materials around it are plain Items.
     */
    public static final RegistryObject<Item> itemKnowledgeFragment =
            ITEMS.register("knowledge_fragment", () -> new ItemKnowledgeFragment(props()));
    public static final RegistryObject<Item> itemFilter =
            ITEMS.register("filter", () -> new Item(props()));
    /**
     * The only crafting material that chains func_200917_a(1).
     */
    public static final RegistryObject<Item> itemPrimalCharm =
            ITEMS.register("primal_charm", () -> new ItemPrimalCharm(props().func_200917_a(1)));

    // ---- Phlogiston / void ----
    public static final RegistryObject<Item> itemPhlogiston =
            ITEMS.register("phlogiston", () -> new ItemResource(props()));
    /**
     * phlogiston and lux_aeterna are the only entries built with ItemResource.
     */
    public static final RegistryObject<Item> itemLuxAeterna =
            ITEMS.register("lux_aeterna", () -> new ItemResource(props()));
    /**
     * A plain Item, unlike the ItemResource entries just above it.
     */
    public static final RegistryObject<Item> itemArcaniumPlate =
            ITEMS.register("arcanium_plate", () -> new Item(props()));
    public static final RegistryObject<Item> itemIngotVoid =
            ITEMS.register("ingot_void", () -> new Item(props()));
    /**
     * void_seed has its own class. ingot_void next to it is a plain Item.
     */
    public static final RegistryObject<Item> itemVoidSeed =
            ITEMS.register("void_seed", () -> new ItemVoidSeed(props()));

    // ---- Primordial pearl, nuggets and clusters ----
    public static final RegistryObject<Item> itemNuggetGold =
            ITEMS.register("nugget_gold_tc", () -> new Item(props()));
    /**
     * The pearl and focus_primal, focus_node_capture and primal_crusher are the only EPIC entries
     * here. The pearl also chains func_200917_a(1).
     */
    public static final RegistryObject<Item> itemPrimordialPearl =
            ITEMS.register("primordial_pearl", () -> new ItemPrimordialPearl(props().func_200917_a(1).func_208103_a(Rarity.EPIC)));
    /**
     * nugget_gold_tc above is a plain Item. Every other nugget and every cluster in this group
     * uses ItemNugget.
     */
    public static final RegistryObject<Item> itemNuggetIron =
            ITEMS.register("nugget_iron", () -> new ItemNugget(props()));
    public static final RegistryObject<Item> itemNuggetCopper =
            ITEMS.register("nugget_copper", () -> new ItemNugget(props()));
    public static final RegistryObject<Item> itemNuggetTin =
            ITEMS.register("nugget_tin", () -> new ItemNugget(props()));
    public static final RegistryObject<Item> itemNuggetSilver =
            ITEMS.register("nugget_silver", () -> new ItemNugget(props()));
    public static final RegistryObject<Item> itemNuggetLead =
            ITEMS.register("nugget_lead", () -> new ItemNugget(props()));
    /**
     * nugget_arcanium and nugget_void have no cluster entry. The other ItemNugget metals (iron,
     * copper, tin, silver, lead) each have both.
     */
    public static final RegistryObject<Item> itemNuggetArcanium =
            ITEMS.register("nugget_arcanium", () -> new ItemNugget(props()));
    public static final RegistryObject<Item> itemNuggetVoid =
            ITEMS.register("nugget_void", () -> new ItemNugget(props()));
    /**
     * Clusters share the ItemNugget class with the nuggets, so nothing in this class tells a
     * cluster from a nugget except its registry name.
     */
    public static final RegistryObject<Item> itemClusterIron =
            ITEMS.register("cluster_iron", () -> new ItemNugget(props()));
    public static final RegistryObject<Item> itemClusterCopper =
            ITEMS.register("cluster_copper", () -> new ItemNugget(props()));
    public static final RegistryObject<Item> itemClusterTin =
            ITEMS.register("cluster_tin", () -> new ItemNugget(props()));
    public static final RegistryObject<Item> itemClusterSilver =
            ITEMS.register("cluster_silver", () -> new ItemNugget(props()));
    public static final RegistryObject<Item> itemClusterLead =
            ITEMS.register("cluster_lead", () -> new ItemNugget(props()));
    /**
     * cluster_cinnabar has no nugget counterpart. cluster_gold's counterpart is nugget_gold_tc,
     * which is a plain Item and not an ItemNugget.
     */
    public static final RegistryObject<Item> itemClusterCinnabar =
            ITEMS.register("cluster_cinnabar", () -> new ItemNugget(props()));
    public static final RegistryObject<Item> itemClusterGold =
            ITEMS.register("cluster_gold", () -> new ItemNugget(props()));
    /**
     * The edible nuggets pass true for chicken, beef and pork and false for fish alone. No Food is
     * passed here, unlike mana_bean and triple_meat_treat.
     */
    public static final RegistryObject<Item> itemNuggetChicken =
            ITEMS.register("nugget_chicken", () -> new ItemNuggetEdible(props(), true));
    public static final RegistryObject<Item> itemNuggetBeef =
            ITEMS.register("nugget_beef", () -> new ItemNuggetEdible(props(), true));
    public static final RegistryObject<Item> itemNuggetPork =
            ITEMS.register("nugget_pork", () -> new ItemNuggetEdible(props(), true));
    /**
     * Fish is the only edible nugget constructed with false.
     */
    public static final RegistryObject<Item> itemNuggetFish =
            ITEMS.register("nugget_fish", () -> new ItemNuggetEdible(props(), false));

    /**
     * ItemTripleMeatTreat.createFood() runs each time this supplier runs, which happens during
     * item registration and not at class load.
     */
    public static final RegistryObject<Item> itemTripleMeatTreat =
            ITEMS.register("triple_meat_treat", () -> new ItemTripleMeatTreat(props().func_221540_a(ItemTripleMeatTreat.createFood())));

    /**
     * The registry name and the class name differ here. Changing either one leaves the other as it
     * is.
     */
    public static final RegistryObject<Item> itemZombieBrain =
            ITEMS.register("barrow_brain", () -> new ItemZombieBrain(props()));

    /**
     * Chains func_200917_a(1), func_200918_c(64) and RARE. No other entry combines those three
     * calls.
     */
    public static final RegistryObject<Item> itemResearchNotes =
            ITEMS.register("research_notes", () -> new ItemResearchNotes(props().func_200917_a(1).func_200918_c(64).func_208103_a(Rarity.RARE)));

    /**
     * One of the UNCOMMON relic-style items that chain func_200917_a(1), like hand_mirror and
     * sanity_checker.
     */
    public static final RegistryObject<Item> itemLexicaArcana =
            ITEMS.register("lexica_arcana", () -> new ItemLexicaArcana(props().func_200917_a(1).func_208103_a(Rarity.UNCOMMON)));

    /**
     * Runs a client-only hook on the Properties and hands the same object back, so the call can
     * sit inline inside the ItemArcaneLens constructor argument.
     */
    private static Item.Properties applyArcaneLensISTER(Item.Properties p) {
        // DistExecutor calls the outer supplier only on Dist.CLIENT and then runs the inner one.
        // On a dedicated server, ClientISTERProvider's code never executes, so the server never
        // needs that client class.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientISTERProvider.applyArcaneLensISTER(p));
        // Returns p itself. On the client it carries whatever the call above applied to it, and on
        // a server it comes back unchanged.
        return p;
    }
    /**
     * The only entry whose properties pass through applyArcaneLensISTER. The properties are built
     * first with func_200917_a(1) and UNCOMMON, then handed to the hook.
     */
    public static final RegistryObject<Item> itemArcaneLens =
            ITEMS.register("arcane_lens", () -> new ItemArcaneLens(applyArcaneLensISTER(props().func_200917_a(1).func_208103_a(Rarity.UNCOMMON))));

    // ---- Tools / equipment ----
    public static final RegistryObject<Item> itemShovelArcanium =
            ITEMS.register("shovel_arcanium", () -> new ItemArcaniumShovel(DratabexToolTier.ARCANIUM, 1.5F, -3.0F, props()));
    /**
     * Pickaxes, swords and hoes receive an int as their second argument. Shovels, axes and
     * primal_crusher receive a float. Each constructor decides what the value means.
     */
    public static final RegistryObject<Item> itemPickArcanium =
            ITEMS.register("pickaxe_arcanium", () -> new ItemArcaniumPickaxe(DratabexToolTier.ARCANIUM, 1, -2.8F, props()));
    /**
     * The arcanium and void axes use -3.1F as the last number, and the elemental axe uses -3.0F.
     */
    public static final RegistryObject<Item> itemAxeArcanium =
            ITEMS.register("axe_arcanium", () -> new ItemArcaniumAxe(DratabexToolTier.ARCANIUM, 6.0F, -3.1F, props()));
    /**
     * All three swords that take a tier pass 3 and -2.4F. Only the elemental one adds a rarity.
     */
    public static final RegistryObject<Item> itemSwordArcanium =
            ITEMS.register("sword_arcanium", () -> new ItemArcaniumSword(DratabexToolTier.ARCANIUM, 3, -2.4F, props()));
    /**
     * Hoes take a negative second value: -2 for arcanium and void and -3 for elemental. The last
     * number is -1.0F for arcanium and void and -0.5F for elemental.
     */
    public static final RegistryObject<Item> itemHoeArcanium =
            ITEMS.register("hoe_arcanium", () -> new ItemArcaniumHoe(DratabexToolTier.ARCANIUM, -2, -1.0F, props()));

    /**
     * The elemental set repeats the arcanium numbers except on the axe and the hoe. The tier and
     * the classes differ throughout.
     */
    public static final RegistryObject<Item> itemShovelElemental =
            ITEMS.register("shovel_elemental", () -> new ItemElementalShovel(DratabexToolTier.ELEMENTAL, 1.5F, -3.0F, props()));
    public static final RegistryObject<Item> itemPickElemental =
            ITEMS.register("pickaxe_elemental", () -> new ItemElementalPickaxe(DratabexToolTier.ELEMENTAL, 1, -2.8F, props()));
    public static final RegistryObject<Item> itemAxeElemental =
            ITEMS.register("axe_elemental", () -> new ItemElementalAxe(DratabexToolTier.ELEMENTAL, 6.0F, -3.0F, props()));
    /**
     * The only tool across the arcanium, elemental and void sets that sets a rarity.
     */
    public static final RegistryObject<Item> itemSwordElemental =
            ITEMS.register("sword_elemental", () -> new ItemElementalSword(DratabexToolTier.ELEMENTAL, 3, -2.4F, props().func_208103_a(Rarity.RARE)));
    /**
     * The hoe numbers here are -3 and -0.5F, where the arcanium and void hoes use -2 and -1.0F.
     */
    public static final RegistryObject<Item> itemHoeElemental =
            ITEMS.register("hoe_elemental", () -> new ItemElementalHoe(DratabexToolTier.ELEMENTAL, -3, -0.5F, props()));

    /**
     * The void set repeats every arcanium tool number exactly. Only DratabexToolTier.VOID and the
     * classes differ.
     */
    public static final RegistryObject<Item> itemShovelVoid =
            ITEMS.register("shovel_void", () -> new ItemVoidShovel(DratabexToolTier.VOID, 1.5F, -3.0F, props()));
    public static final RegistryObject<Item> itemPickVoid =
            ITEMS.register("pickaxe_void", () -> new ItemVoidPickaxe(DratabexToolTier.VOID, 1, -2.8F, props()));
    public static final RegistryObject<Item> itemAxeVoid =
            ITEMS.register("axe_void", () -> new ItemVoidAxe(DratabexToolTier.VOID, 6.0F, -3.1F, props()));
    public static final RegistryObject<Item> itemSwordVoid =
            ITEMS.register("sword_void", () -> new ItemVoidSword(DratabexToolTier.VOID, 3, -2.4F, props()));
    public static final RegistryObject<Item> itemHoeVoid =
            ITEMS.register("hoe_void", () -> new ItemVoidHoe(DratabexToolTier.VOID, -2, -1.0F, props()));

    /**
     * Takes no tier and no numbers here, only props(). That sets it apart from every other sword
     * in this class.
     */
    public static final RegistryObject<Item> itemSwordCrimson =
            ITEMS.register("sword_crimson", () -> new ItemCrimsonSword(props()));
    /**
     * Uses DratabexToolTier.PRIMAL_VOID, which no other entry here uses, and is EPIC.
     */
    public static final RegistryObject<Item> itemPrimalCrusher =
            ITEMS.register("primal_crusher", () -> new ItemPrimalCrusher(DratabexToolTier.PRIMAL_VOID, 3.5F, -3.0F, props().func_208103_a(Rarity.EPIC)));

    /**
     * The bow chains func_200917_a(1) and func_200918_c(512), and its class takes no extra
     * arguments.
     */
    public static final RegistryObject<Item> itemBowBone =
            ITEMS.register("bow_bone", () -> new ItemBowBone(props().func_200917_a(1).func_200918_c(512)));
    /**
     * ItemPrimalArrow gets 0 for the unsuffixed arrow, the same index shard_air takes. No arrow is
     * named air.
     */
    public static final RegistryObject<Item> itemPrimalArrow =
            ITEMS.register("primal_arrow", () -> new ItemPrimalArrow(props(), 0));
    public static final RegistryObject<Item> itemPrimalArrowFire =
            ITEMS.register("primal_arrow_fire", () -> new ItemPrimalArrow(props(), 1));
    public static final RegistryObject<Item> itemPrimalArrowWater =
            ITEMS.register("primal_arrow_water", () -> new ItemPrimalArrow(props(), 2));
    public static final RegistryObject<Item> itemPrimalArrowEarth =
            ITEMS.register("primal_arrow_earth", () -> new ItemPrimalArrow(props(), 3));
    public static final RegistryObject<Item> itemPrimalArrowOrder =
            ITEMS.register("primal_arrow_order", () -> new ItemPrimalArrow(props(), 4));
    /**
     * Entropy takes 5 here, matching shard_entropy's index.
     */
    public static final RegistryObject<Item> itemPrimalArrowEntropy =
            ITEMS.register("primal_arrow_entropy", () -> new ItemPrimalArrow(props(), 5));

    // ---- Armor ----
    public static final RegistryObject<Item> itemHelmetArcanium =
            ITEMS.register("helmet_arcanium", () -> new ItemArcaniumArmor(DratabexArmorMaterial.ARCANIUM, EquipmentSlotType.HEAD, props()));
    /**
     * All four arcanium pieces share one material and one class, differ only in EquipmentSlotType
     * and set no rarity.
     */
    public static final RegistryObject<Item> itemChestArcanium =
            ITEMS.register("chestplate_arcanium", () -> new ItemArcaniumArmor(DratabexArmorMaterial.ARCANIUM, EquipmentSlotType.CHEST, props()));
    public static final RegistryObject<Item> itemLegsArcanium =
            ITEMS.register("leggings_arcanium", () -> new ItemArcaniumArmor(DratabexArmorMaterial.ARCANIUM, EquipmentSlotType.LEGS, props()));
    public static final RegistryObject<Item> itemBootsArcanium =
            ITEMS.register("boots_arcanium", () -> new ItemArcaniumArmor(DratabexArmorMaterial.ARCANIUM, EquipmentSlotType.FEET, props()));

    /**
     * Goggles, traveller boots and hover harness share DratabexArmorMaterial.SPECIAL. Each has its
     * own class and fills a single slot.
     */
    public static final RegistryObject<Item> itemGoggles =
            ITEMS.register("goggles_revealing", () -> new ItemGoggles(DratabexArmorMaterial.SPECIAL, EquipmentSlotType.HEAD, props().func_208103_a(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> itemBootsTraveller =
            ITEMS.register("boots_traveller", () -> new ItemBootsTraveller(DratabexArmorMaterial.SPECIAL, EquipmentSlotType.FEET, props().func_208103_a(Rarity.UNCOMMON)));
    /**
     * The only SPECIAL piece marked RARE. The other two SPECIAL pieces are UNCOMMON.
     */
    public static final RegistryObject<Item> itemHoverHarness =
            ITEMS.register("hover_harness", () -> new ItemHoverHarness(DratabexArmorMaterial.SPECIAL, EquipmentSlotType.CHEST, props().func_208103_a(Rarity.RARE)));

    /**
     * The fortress set registers head, chest and legs only. No FORTRESS piece goes in the FEET
     * slot.
     */
    public static final RegistryObject<Item> itemHelmetFortress =
            ITEMS.register("helmet_fortress", () -> new ItemFortressArmor(DratabexArmorMaterial.FORTRESS, EquipmentSlotType.HEAD, props().func_208103_a(Rarity.RARE)));
    public static final RegistryObject<Item> itemChestFortress =
            ITEMS.register("chestplate_fortress", () -> new ItemFortressArmor(DratabexArmorMaterial.FORTRESS, EquipmentSlotType.CHEST, props().func_208103_a(Rarity.RARE)));
    public static final RegistryObject<Item> itemLegsFortress =
            ITEMS.register("leggings_fortress", () -> new ItemFortressArmor(DratabexArmorMaterial.FORTRESS, EquipmentSlotType.LEGS, props().func_208103_a(Rarity.RARE)));

    /**
     * The plain void set is the only set built on DratabexArmorMaterial.VOID that has boots, and
     * all four pieces are UNCOMMON.
     */
    public static final RegistryObject<Item> itemHelmetVoid =
            ITEMS.register("helmet_void", () -> new ItemVoidArmor(DratabexArmorMaterial.VOID, EquipmentSlotType.HEAD, props().func_208103_a(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> itemChestVoid =
            ITEMS.register("chestplate_void", () -> new ItemVoidArmor(DratabexArmorMaterial.VOID, EquipmentSlotType.CHEST, props().func_208103_a(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> itemLegsVoid =
            ITEMS.register("leggings_void", () -> new ItemVoidArmor(DratabexArmorMaterial.VOID, EquipmentSlotType.LEGS, props().func_208103_a(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> itemBootsVoid =
            ITEMS.register("boots_void", () -> new ItemVoidArmor(DratabexArmorMaterial.VOID, EquipmentSlotType.FEET, props().func_208103_a(Rarity.UNCOMMON)));

    /**
     * The void robe pieces use DratabexArmorMaterial.VOID, like the plain void armor above;
     * they differ from it in class and rarity. This set, the scarlet plate and the blood sovereign
     * sets register no feet piece, and the plain robe set registers no head piece.
     */
    public static final RegistryObject<Item> itemHelmetVoidRobe =
            ITEMS.register("helmet_void_robe", () -> new ItemVoidRobeArmor(DratabexArmorMaterial.VOID, EquipmentSlotType.HEAD, props().func_208103_a(Rarity.RARE)));
    /**
     * The void robe pieces are RARE, one step above the plain void armor that shares their
     * material.
     */
    public static final RegistryObject<Item> itemChestVoidRobe =
            ITEMS.register("chestplate_void_robe", () -> new ItemVoidRobeArmor(DratabexArmorMaterial.VOID, EquipmentSlotType.CHEST, props().func_208103_a(Rarity.RARE)));
    public static final RegistryObject<Item> itemLegsVoidRobe =
            ITEMS.register("leggings_void_robe", () -> new ItemVoidRobeArmor(DratabexArmorMaterial.VOID, EquipmentSlotType.LEGS, props().func_208103_a(Rarity.RARE)));

    /**
     * The only entries built on DratabexArmorMaterial.CLOTH. None of them sets a rarity.
     */
    public static final RegistryObject<Item> itemChestRobe =
            ITEMS.register("chestplate_robe", () -> new ItemRobeArmor(DratabexArmorMaterial.CLOTH, EquipmentSlotType.CHEST, props()));
    public static final RegistryObject<Item> itemLegsRobe =
            ITEMS.register("leggings_robe", () -> new ItemRobeArmor(DratabexArmorMaterial.CLOTH, EquipmentSlotType.LEGS, props()));
    public static final RegistryObject<Item> itemBootsRobe =
            ITEMS.register("boots_robe", () -> new ItemRobeArmor(DratabexArmorMaterial.CLOTH, EquipmentSlotType.FEET, props()));

    /**
     * The scarlet robe, scarlet plate and blood sovereign sets all use
     * DratabexArmorMaterial.CULTIST. The three sets differ by class and, for blood sovereign, by
     * rarity.
     */
    public static final RegistryObject<Item> itemHelmetCultistRobe =
            ITEMS.register("helmet_scarlet_robe", () -> new ItemCultistRobeArmor(DratabexArmorMaterial.CULTIST, EquipmentSlotType.HEAD, props()));
    public static final RegistryObject<Item> itemChestCultistRobe =
            ITEMS.register("chestplate_scarlet_robe", () -> new ItemCultistRobeArmor(DratabexArmorMaterial.CULTIST, EquipmentSlotType.CHEST, props()));
    public static final RegistryObject<Item> itemLegsCultistRobe =
            ITEMS.register("leggings_scarlet_robe", () -> new ItemCultistRobeArmor(DratabexArmorMaterial.CULTIST, EquipmentSlotType.LEGS, props()));
    /**
     * boots_scarlet has its own class and is the only CULTIST piece in the FEET slot.
     */
    public static final RegistryObject<Item> itemBootsCultist =
            ITEMS.register("boots_scarlet", () -> new ItemCultistBoots(DratabexArmorMaterial.CULTIST, EquipmentSlotType.FEET, props()));

    /**
     * Same material and slots as the scarlet robe pieces, but a different class and no boots.
     */
    public static final RegistryObject<Item> itemHelmetCultistPlate =
            ITEMS.register("helmet_scarlet_plate", () -> new ItemCultistPlateArmor(DratabexArmorMaterial.CULTIST, EquipmentSlotType.HEAD, props()));
    public static final RegistryObject<Item> itemChestCultistPlate =
            ITEMS.register("chestplate_scarlet_plate", () -> new ItemCultistPlateArmor(DratabexArmorMaterial.CULTIST, EquipmentSlotType.CHEST, props()));
    public static final RegistryObject<Item> itemLegsCultistPlate =
            ITEMS.register("leggings_scarlet_plate", () -> new ItemCultistPlateArmor(DratabexArmorMaterial.CULTIST, EquipmentSlotType.LEGS, props()));

    /**
     * The only RARE CULTIST pieces. The other CULTIST entries set no rarity.
     */
    public static final RegistryObject<Item> itemHelmetCultistLeader =
            ITEMS.register("helmet_blood_sovereign", () -> new ItemCultistLeaderArmor(DratabexArmorMaterial.CULTIST, EquipmentSlotType.HEAD, props().func_208103_a(Rarity.RARE)));
    public static final RegistryObject<Item> itemChestCultistLeader =
            ITEMS.register("chestplate_blood_sovereign", () -> new ItemCultistLeaderArmor(DratabexArmorMaterial.CULTIST, EquipmentSlotType.CHEST, props().func_208103_a(Rarity.RARE)));
    public static final RegistryObject<Item> itemLegsCultistLeader =
            ITEMS.register("leggings_blood_sovereign", () -> new ItemCultistLeaderArmor(DratabexArmorMaterial.CULTIST, EquipmentSlotType.LEGS, props().func_208103_a(Rarity.RARE)));

    // ---- Baubles ----
    public static final RegistryObject<Item> itemBaubleBlanks =
            ITEMS.register("bauble_blank", () -> new ItemBaubleBlanks(props().func_200917_a(1)));
    /**
     * The runic baubles pass one int after the properties: 8 here, 7 for the emergency amulet, 1,
     * 5, 4 and 4 for the rings, and 10 and 9 for the girdles.
     */
    public static final RegistryObject<Item> itemAmuletRunic =
            ITEMS.register("amulet_runic", () -> new ItemAmuletRunic(props().func_200917_a(1).func_208103_a(Rarity.RARE), 8));
    /**
     * Same class, properties and rarity as amulet_runic. Only the trailing int differs, 7 against
     * 8.
     */
    public static final RegistryObject<Item> itemAmuletRunicEmergency =
            ITEMS.register("amulet_runic_emergency", () -> new ItemAmuletRunic(props().func_200917_a(1).func_208103_a(Rarity.RARE), 7));
    /**
     * The only UNCOMMON runic bauble. It also has the smallest trailing int, 1.
     */
    public static final RegistryObject<Item> itemRingRunicLesser =
            ITEMS.register("ring_runic_lesser", () -> new ItemRingRunic(props().func_200917_a(1).func_208103_a(Rarity.UNCOMMON), 1));
    public static final RegistryObject<Item> itemRingRunic =
            ITEMS.register("ring_runic", () -> new ItemRingRunic(props().func_200917_a(1).func_208103_a(Rarity.RARE), 5));
    /**
     * ring_runic_charged and ring_runic_regen pass identical arguments to the same class, so only
     * their registry names separate them here.
     */
    public static final RegistryObject<Item> itemRingRunicCharged =
            ITEMS.register("ring_runic_charged", () -> new ItemRingRunic(props().func_200917_a(1).func_208103_a(Rarity.RARE), 4));
    public static final RegistryObject<Item> itemRingRunicRegen =
            ITEMS.register("ring_runic_regen", () -> new ItemRingRunic(props().func_200917_a(1).func_208103_a(Rarity.RARE), 4));
    public static final RegistryObject<Item> itemGirdleRunic =
            ITEMS.register("girdle_runic", () -> new ItemGirdleRunic(props().func_200917_a(1).func_208103_a(Rarity.RARE), 10));
    public static final RegistryObject<Item> itemGirdleRunicKinetic =
            ITEMS.register("girdle_runic_kinetic", () -> new ItemGirdleRunic(props().func_200917_a(1).func_208103_a(Rarity.RARE), 9));
    /**
     * The mana amulets pass 0 for the lesser one and 1 for the full one, and their rarity differs
     * in the same direction.
     */
    public static final RegistryObject<Item> itemAmuletManaLesser =
            ITEMS.register("amulet_mana_lesser", () -> new ItemAmuletMana(props().func_200917_a(1).func_208103_a(Rarity.UNCOMMON), 0));
    public static final RegistryObject<Item> itemAmuletMana =
            ITEMS.register("amulet_mana", () -> new ItemAmuletMana(props().func_200917_a(1).func_208103_a(Rarity.RARE), 1));
    /**
     * Takes no trailing int, unlike the runic girdles above.
     */
    public static final RegistryObject<Item> itemGirdleHover =
            ITEMS.register("girdle_hover", () -> new ItemGirdleHover(props().func_200917_a(1).func_208103_a(Rarity.RARE)));

    // ---- Relics ----
    public static final RegistryObject<Item> itemHandMirror =
            ITEMS.register("hand_mirror", () -> new ItemHandMirror(props().func_200917_a(1).func_208103_a(Rarity.UNCOMMON)));
    /**
     * The resonator chains func_200917_a(1) but sets no rarity, unlike most relics here.
     */
    public static final RegistryObject<Item> itemResonator =
            ITEMS.register("resonator", () -> new ItemResonator(props().func_200917_a(1)));
    public static final RegistryObject<Item> itemSanityChecker =
            ITEMS.register("sanity_checker", () -> new ItemSanityChecker(props().func_200917_a(1).func_208103_a(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> itemKey =
            ITEMS.register("arcane_door_key", () -> new ItemKey(props().func_200917_a(1)));
    /**
     * bath_salts takes props() with nothing chained. It is the only relic-group entry without
     * func_200917_a.
     */
    public static final RegistryObject<Item> itemBathSalts =
            ITEMS.register("bath_salts", () -> new ItemBathSalts(props()));
    public static final RegistryObject<Item> itemSanitySoap =
            ITEMS.register("sanity_soap", () -> new ItemSanitySoap(props().func_200917_a(1)));
    /**
     * The only entry that calls func_200917_a with 8.
     */
    public static final RegistryObject<Item> itemBottledCorruption =
            ITEMS.register("bottle_corruption", () -> new ItemBottledCorruption(props().func_200917_a(8)));
    public static final RegistryObject<Item> itemCompassStone =
            ITEMS.register("compass_stone", () -> new ItemCompassStone(props().func_200917_a(1).func_208103_a(Rarity.RARE)));
    public static final RegistryObject<Item> itemEldritchObject =
            ITEMS.register("abyssal_artifact", () -> new ItemEldritchObject(props().func_200917_a(1).func_208103_a(Rarity.RARE)));
    /**
     * The single loot bag entry passes 0 to ItemLootBag and calls func_200917_a with 16.
     */
    public static final RegistryObject<Item> itemLootBag =
            ITEMS.register("loot_bag", () -> new ItemLootBag(props().func_200917_a(16), 0));

    // ---- Misc ----
    public static final RegistryObject<Item> itemGolemPlacer =
            ITEMS.register("golem_placer", () -> new ItemGolemPlacer(props()));
    /**
     * The golem bell and golem core call func_200917_a with 1, while golem_decoration and
     * golem_upgrade call it with 64.
     */
    public static final RegistryObject<Item> itemGolemBell =
            ITEMS.register("golem_bell", () -> new ItemGolemBell(props().func_200917_a(1)));
    public static final RegistryObject<Item> itemGolemDecoration =
            ITEMS.register("golem_decoration", () -> new ItemGolemDecoration(props().func_200917_a(64)));
    public static final RegistryObject<Item> itemGolemCore =
            ITEMS.register("golem_core", () -> new ItemGolemCore(props().func_200917_a(1)));
    public static final RegistryObject<Item> itemGolemUpgrade =
            ITEMS.register("golem_upgrade", () -> new ItemGolemUpgrade(props().func_200917_a(64)));
    /**
     * Like golem_placer, takes props() with nothing chained.
     */
    public static final RegistryObject<Item> itemTrunkSpawner =
            ITEMS.register("trunk_spawner", () -> new ItemTrunkSpawner(props()));

    /**
     * Unlike the two buckets after it, this one uses the library's BucketItem directly with
     * ConfigFluids.FLUX_GOO_SOURCE. That field is read only when this supplier runs, not when this
     * class loads.
     */
    public static final RegistryObject<Item> itemBucketFluxGoo =
            ITEMS.register("bucket_flux_goo",
                    () -> new BucketItem(ConfigFluids.FLUX_GOO_SOURCE, props().func_200919_a(Items.field_151133_ar).func_200917_a(1))
            );
    /**
     * Chains the same func_200919_a(Items.field_151133_ar) and func_200917_a(1) calls as the other
     * buckets but passes no fluid here, leaving any fluid handling to ItemBucketDeath.
     */
    public static final RegistryObject<Item> itemBucketDeath =
            ITEMS.register("bucket_death",
                    () -> new ItemBucketDeath(props().func_200919_a(Items.field_151133_ar).func_200917_a(1))
            );
    /**
     * Same property chain as bucket_death, with ItemBucketPure as the class.
     */
    public static final RegistryObject<Item> itemBucketPure =
            ITEMS.register("bucket_pure",
                    () -> new ItemBucketPure(props().func_200919_a(Items.field_151133_ar).func_200917_a(1))
            );

    /**
     * Call this once during mod setup, before the item registry event fires. Until then none of
     * the suppliers above run, every RegistryObject stays empty and initWands() cannot work.
     */
    public static void register(IEventBus modBus) {
        // Attaching the DeferredRegister to the mod bus is what lets the registry event run the
        // queued suppliers in the order they were registered.
        ITEMS.register(modBus);
    }

    /**
     * Builds every WandCap, WandRod and StaffRod from the registered items. Each .get() needs its
     * RegistryObject already filled, so the method has to run after the item registry event.
     * Called earlier, get() fails on WAND_CAP_IRON and the fields after it stay null. There is no
     * guard, so a second call builds new objects and overwrites every field.
     */
    public static void initWands() {
        // From iron down to netherite, both floats only fall or stay level (1.1 to 0.75, 1.0 to
        // 0.65) and the final int only rises (1, 2, 3, 4, 6, 9, 11). Copper and silver name two
        // aspects, and netherite names two as well.
        WAND_CAP_IRON = new WandCap("iron", 1.1F, Arrays.asList(Aspect.EARTH), 1.0F, new ItemStack(itemWandCapIron.get()), 1);
        WAND_CAP_COPPER = new WandCap("copper", 1.1F, Arrays.asList(Aspect.ORDER, Aspect.ENTROPY), 1.0F, new ItemStack(itemWandCapCopper.get()), 2);
        WAND_CAP_GOLD = new WandCap("gold", 1.0F, Arrays.asList(Aspect.FIRE), 0.92F, new ItemStack(itemWandCapGold.get()), 3);
        WAND_CAP_SILVER = new WandCap("silver", 1.0F, Arrays.asList(Aspect.AIR, Aspect.WATER), 0.9F, new ItemStack(itemWandCapSilver.get()), 4);
        // Same numbers and aspect list as WAND_CAP_SILVER. Only the name string and the ItemStack
        // differ.
        WAND_CAP_SILVER_INERT = new WandCap("silver_inert", 1.0F, Arrays.asList(Aspect.AIR, Aspect.WATER), 0.9F, new ItemStack(itemWandCapSilverInert.get()), 4);
        WAND_CAP_ARCANIUM = new WandCap("arcanium", 0.9F, Arrays.asList(Aspect.ORDER), 0.82F, new ItemStack(itemWandCapArcanium.get()), 6);
        WAND_CAP_VOID = new WandCap("void", 0.8F, Arrays.asList(Aspect.ENTROPY), 0.7F, new ItemStack(itemWandCapVoid.get()), 9);
        WAND_CAP_NETHERITE = new WandCap("netherite", 0.75F, Arrays.asList(Aspect.FIRE, Aspect.EARTH), 0.65F, new ItemStack(itemWandCapNetherite.get()), 11);

        // Each inert cap copies its base cap's floats, aspects and int and changes only the name
        // and the item. Compare WAND_CAP_IRON.
        WAND_CAP_IRON_INERT = new WandCap("iron_inert", 1.1F, Arrays.asList(Aspect.EARTH), 1.0F, new ItemStack(itemWandCapIronInert.get()), 1);
        // Each charged cap's first float is the inert value times 1.2 (1.1 × 1.2 = 1.32). Its int
        // is the inert int times 1.5 rounded half up (1 × 1.5 = 1.5 → 2). Its second float grows
        // by about 1.18 (1.0 → 1.181).
        WAND_CAP_IRON_CHARGED = new WandCap("iron_charged", 1.32F, Arrays.asList(Aspect.EARTH), 1.181F, new ItemStack(itemWandCapIronCharged.get()), 2);
        WAND_CAP_COPPER_INERT = new WandCap("copper_inert", 1.1F, Arrays.asList(Aspect.ORDER, Aspect.ENTROPY), 1.0F, new ItemStack(itemWandCapCopperInert.get()), 2);
        // The copper cap follows the same rule: 1.1 × 1.2 = 1.32 and 2 × 1.5 = 3, with the second
        // float 1.0 → 1.181 like iron.
        WAND_CAP_COPPER_CHARGED = new WandCap("copper_charged", 1.32F, Arrays.asList(Aspect.ORDER, Aspect.ENTROPY), 1.181F, new ItemStack(itemWandCapCopperCharged.get()), 3);
        WAND_CAP_GOLD_INERT = new WandCap("gold_inert", 1.0F, Arrays.asList(Aspect.FIRE), 0.92F, new ItemStack(itemWandCapGoldInert.get()), 3);
        // Gold: 1.0 × 1.2 = 1.2 and 3 × 1.5 = 4.5 → 5. The second float's factor is not one exact
        // constant: 0.92 → 1.0896 is about 1.184, while silver's 0.9 → 1.062 is exactly 1.18.
        WAND_CAP_GOLD_CHARGED = new WandCap("gold_charged", 1.2F, Arrays.asList(Aspect.FIRE), 1.0896F, new ItemStack(itemWandCapGoldCharged.get()), 5);
        WAND_CAP_SILVER_CHARGED = new WandCap("silver_charged", 1.2F, Arrays.asList(Aspect.AIR, Aspect.WATER), 1.062F, new ItemStack(itemWandCapSilverCharged.get()), 6);
        WAND_CAP_ARCANIUM_INERT = new WandCap("arcanium_inert", 0.9F, Arrays.asList(Aspect.ORDER), 0.82F, new ItemStack(itemWandCapArcaniumInert.get()), 6);
        // Arcanium: 0.9 × 1.2 = 1.08 and 6 × 1.5 = 9 with no rounding. The second float goes 0.82
        // → 0.9696, a factor of about 1.182.
        WAND_CAP_ARCANIUM_CHARGED = new WandCap("arcanium_charged", 1.08F, Arrays.asList(Aspect.ORDER), 0.9696F, new ItemStack(itemWandCapArcaniumCharged.get()), 9);
        WAND_CAP_VOID_INERT = new WandCap("void_inert", 0.8F, Arrays.asList(Aspect.ENTROPY), 0.7F, new ItemStack(itemWandCapVoidInert.get()), 9);
        // Void: 0.8 × 1.2 = 0.96 and 9 × 1.5 = 13.5 → 14. The second float goes 0.7 → 0.828, about
        // 1.183.
        WAND_CAP_VOID_CHARGED = new WandCap("void_charged", 0.96F, Arrays.asList(Aspect.ENTROPY), 0.828F, new ItemStack(itemWandCapVoidCharged.get()), 14);
        WAND_CAP_NETHERITE_INERT = new WandCap("netherite_inert", 0.75F, Arrays.asList(Aspect.FIRE, Aspect.EARTH), 0.65F, new ItemStack(itemWandCapNetheriteInert.get()), 11);
        // Netherite: 0.75 × 1.2 = 0.9 and 11 × 1.5 = 16.5 → 17. The second float goes 0.65 →
        // 0.7672, about 1.180.
        WAND_CAP_NETHERITE_CHARGED = new WandCap("netherite_charged", 0.9F, Arrays.asList(Aspect.FIRE, Aspect.EARTH), 0.7672F, new ItemStack(itemWandCapNetheriteCharged.get()), 17);

        // Built on a vanilla item through Items.field_151055_y, so it is the only rod whose
        // ItemStack does not depend on a dratabex RegistryObject being filled.
        WAND_ROD_WOOD = new WandRod("wood", 25, new ItemStack(net.minecraft.item.Items.field_151055_y), 1);
        WAND_ROD_ELDERWOOD = new WandRod("elderwood", 50, new ItemStack(itemWandRodElderwood.get()), 3);
        // The six rods built with 75 and 6 each attach a WandRodPrimalOnUpdate for one aspect:
        // earth, fire, water, order, entropy and air in turn. Wood, elderwood and lustrewood use
        // the constructor without one.
        WAND_ROD_OBSIDIAN = new WandRod("obsidian", 75, new ItemStack(itemWandRodObsidian.get()), 6, new WandRodPrimalOnUpdate(Aspect.EARTH));
        WAND_ROD_BLAZE = new WandRod("blaze", 75, new ItemStack(itemWandRodBlaze.get()), 6, new WandRodPrimalOnUpdate(Aspect.FIRE));
        WAND_ROD_ICE = new WandRod("ice", 75, new ItemStack(itemWandRodIce.get()), 6, new WandRodPrimalOnUpdate(Aspect.WATER));
        WAND_ROD_QUARTZ = new WandRod("quartz", 75, new ItemStack(itemWandRodQuartz.get()), 6, new WandRodPrimalOnUpdate(Aspect.ORDER));
        WAND_ROD_BONE = new WandRod("bone", 75, new ItemStack(itemWandRodBone.get()), 6, new WandRodPrimalOnUpdate(Aspect.ENTROPY));
        WAND_ROD_REED = new WandRod("reed", 75, new ItemStack(itemWandRodReed.get()), 6, new WandRodPrimalOnUpdate(Aspect.AIR));
        // The highest numbers of the wand rods, 100 and 9, with no WandRodPrimalOnUpdate attached.
        WAND_ROD_LUSTREWOOD = new WandRod("lustrewood", 100, new ItemStack(itemWandRodLustrewood.get()), 9);
        // Set after construction and on the wand rod only. STAFF_ROD_BLAZE is a separate object
        // and gets its own call at the end of the method.
        WAND_ROD_BLAZE.setGlowing(true);

        // Staff rods reuse the wand rod items.
        STAFF_ROD_ELDERWOOD = new StaffRod("elderwood", 125, new ItemStack(itemWandRodElderwood.get()), 8);
        // Staff rods take larger numbers than the wand rods of the same name. Here it is 175 and
        // 14 against 75 and 6; elderwood has 125 and 8 against 50 and 3, and lustrewood 250 and 24
        // against 100 and 9.
        STAFF_ROD_OBSIDIAN = new StaffRod("obsidian", 175, new ItemStack(itemWandRodObsidian.get()), 14, new WandRodPrimalOnUpdate(Aspect.EARTH));
        STAFF_ROD_BLAZE = new StaffRod("blaze", 175, new ItemStack(itemWandRodBlaze.get()), 14, new WandRodPrimalOnUpdate(Aspect.FIRE));
        STAFF_ROD_ICE = new StaffRod("ice", 175, new ItemStack(itemWandRodIce.get()), 14, new WandRodPrimalOnUpdate(Aspect.WATER));
        STAFF_ROD_QUARTZ = new StaffRod("quartz", 175, new ItemStack(itemWandRodQuartz.get()), 14, new WandRodPrimalOnUpdate(Aspect.ORDER));
        STAFF_ROD_BONE = new StaffRod("bone", 175, new ItemStack(itemWandRodBone.get()), 14, new WandRodPrimalOnUpdate(Aspect.ENTROPY));
        STAFF_ROD_REED = new StaffRod("reed", 175, new ItemStack(itemWandRodReed.get()), 14, new WandRodPrimalOnUpdate(Aspect.AIR));
        // Shares 250 with STAFF_ROD_PRIMAL but has a lower final int, 24 against 32, and no
        // WandRodPrimalOnUpdate.
        STAFF_ROD_LUSTREWOOD = new StaffRod("lustrewood", 250, new ItemStack(itemWandRodLustrewood.get()), 24);
        // Built on the lustrewood rod item, so two StaffRods share one item. It takes the
        // no-argument WandRodPrimalOnUpdate, unlike the rods above that each name one aspect.
        STAFF_ROD_PRIMAL = new StaffRod("primal", 250, new ItemStack(itemWandRodLustrewood.get()), 32, new WandRodPrimalOnUpdate());
        // STAFF_ROD_PRIMAL is the only rod given setRunes(true).
        STAFF_ROD_PRIMAL.setRunes(true);
        // Without this call the staff blaze rod would not glow, because setting glowing on
        // WAND_ROD_BLAZE earlier does not reach this object.
        STAFF_ROD_BLAZE.setGlowing(true);
    }

    // ---- Spawn eggs ----
    public static final RegistryObject<Item> spawnEggBarrowWalker = ITEMS.register("spawn_egg_barrow_walker",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.BARROW_WALKER, 0x4A5A3A, 0x8B7355, props()));
    /**
     * Entries placed after initWands() still run at class load, since every static initializer
     * runs then in textual order. ForgeSpawnEggItem takes the entity type by reference, so each
     * ConfigEntities field is read only when its supplier runs. The two ints are the egg's
     * background and highlight colors in 0xRRGGBB.
     */
    public static final RegistryObject<Item> spawnEggGreaterBarrowWalker = ITEMS.register("spawn_egg_greater_barrow_walker",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.GREATER_BARROW_WALKER, 0x3A4A2A, 0x6A5530, props()));
    public static final RegistryObject<Item> spawnEggManaSprite = ITEMS.register("spawn_egg_mana_sprite",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.MANA_SPRITE, 0x88AAFF, 0xFFFFAA, props()));
    public static final RegistryObject<Item> spawnEggMossGoblin = ITEMS.register("spawn_egg_moss_goblin",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.MOSS_GOBLIN, 0x5A8A3A, 0x8A6A3A, props()));
    /**
     * cognito_crawler, flux_slime, corruption_mote, corrupted_chicken and corrupted_villager all
     * start with 0x884488, so only their second color tells their eggs apart.
     */
    public static final RegistryObject<Item> spawnEggCognitoCrawler = ITEMS.register("spawn_egg_cognito_crawler",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.COGNITO_CRAWLER, 0x884488, 0x4A2A4A, props()));
    public static final RegistryObject<Item> spawnEggHollowCrusader = ITEMS.register("spawn_egg_hollow_crusader",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.HOLLOW_CRUSADER, 0xA02020, 0xFFD700, props()));
    public static final RegistryObject<Item> spawnEggFluxSlime = ITEMS.register("spawn_egg_flux_slime",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.FLUX_SLIME, 0x884488, 0x66AA66, props()));
    public static final RegistryObject<Item> spawnEggCorruptionSpinner = ITEMS.register("spawn_egg_corruption_spinner",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.CORRUPTION_SPINNER, 0x5A2A5A, 0x8A4488, props()));
    public static final RegistryObject<Item> spawnEggCorruptionMote = ITEMS.register("spawn_egg_corruption_mote",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.CORRUPTION_MOTE, 0x884488, 0x442244, props()));
    /**
     * corruption_swarmer and corruption_swarm pass the identical color pair, so their eggs look
     * alike and only the registry name and entity type differ.
     */
    public static final RegistryObject<Item> spawnEggCorruptionSwarmer = ITEMS.register("spawn_egg_corruption_swarmer",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.CORRUPTION_SWARMER, 0x664488, 0x442244, props()));
    /**
     * Same pair as spawn_egg_corruption_swarmer just above.
     */
    public static final RegistryObject<Item> spawnEggCorruptionSwarm = ITEMS.register("spawn_egg_corruption_swarm",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.CORRUPTION_SWARM, 0x664488, 0x442244, props()));
    public static final RegistryObject<Item> spawnEggCorruptedChicken = ITEMS.register("spawn_egg_corrupted_chicken",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.CORRUPTED_CHICKEN, 0x884488, 0xFFFFFF, props()));
    public static final RegistryObject<Item> spawnEggCorruptedCow = ITEMS.register("spawn_egg_corrupted_cow",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.CORRUPTED_COW, 0x5A2A2A, 0x884488, props()));
    public static final RegistryObject<Item> spawnEggCorruptedCreeper = ITEMS.register("spawn_egg_corrupted_creeper",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.CORRUPTED_CREEPER, 0x446644, 0x224422, props()));
    public static final RegistryObject<Item> spawnEggCorruptedPig = ITEMS.register("spawn_egg_corrupted_pig",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.CORRUPTED_PIG, 0xA08888, 0x884488, props()));
    public static final RegistryObject<Item> spawnEggCorruptedSheep = ITEMS.register("spawn_egg_corrupted_sheep",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.CORRUPTED_SHEEP, 0xFFFFFF, 0x884488, props()));
    public static final RegistryObject<Item> spawnEggCorruptedVillager = ITEMS.register("spawn_egg_corrupted_villager",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.CORRUPTED_VILLAGER, 0x884488, 0x8A6A3A, props()));
    public static final RegistryObject<Item> spawnEggScarletCrusader = ITEMS.register("spawn_egg_scarlet_crusader",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.SCARLET_CRUSADER, 0xAA2020, 0xFFD700, props()));
    public static final RegistryObject<Item> spawnEggScarletPriest = ITEMS.register("spawn_egg_scarlet_priest",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.SCARLET_PRIEST, 0xCC2040, 0xFFFFFF, props()));
    public static final RegistryObject<Item> spawnEggBloodSovereign = ITEMS.register("spawn_egg_blood_sovereign",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.BLOOD_SOVEREIGN, 0x880020, 0xFFD700, props()));
    /**
     * The only egg whose first color is 0x000000. Its second color, 0x884488, is shared with
     * several corruption eggs.
     */
    public static final RegistryObject<Item> spawnEggVoidSovereign = ITEMS.register("spawn_egg_void_sovereign",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.VOID_SOVEREIGN, 0x000000, 0x884488, props()));
    public static final RegistryObject<Item> spawnEggAbyssalCrab = ITEMS.register("spawn_egg_abyssal_crab",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.ABYSSAL_CRAB, 0x442244, 0x44AA44, props()));
    /**
     * abyssal_watcher, abyssal_guardian and abyssal_colossus share 0x1A0A2A as their first color
     * and differ in the second.
     */
    public static final RegistryObject<Item> spawnEggAbyssalWatcher = ITEMS.register("spawn_egg_abyssal_watcher",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.ABYSSAL_WATCHER, 0x1A0A2A, 0x00FF88, props()));
    public static final RegistryObject<Item> spawnEggAbyssalGuardian = ITEMS.register("spawn_egg_abyssal_guardian",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.ABYSSAL_GUARDIAN, 0x1A0A2A, 0x44FF88, props()));
    public static final RegistryObject<Item> spawnEggAbyssalColossus = ITEMS.register("spawn_egg_abyssal_colossus",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.ABYSSAL_COLOSSUS, 0x1A0A2A, 0xAA6644, props()));
    /**
     * Uses the same color pair as spawn_egg_flux_tentacle further down, so those two eggs look
     * alike.
     */
    public static final RegistryObject<Item> spawnEggAbyssalFluxTentacle = ITEMS.register("spawn_egg_abyssal_flux_tentacle",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.ABYSSAL_FLUX_TENTACLE, 0x2A0A3A, 0x884488, props()));
    public static final RegistryObject<Item> spawnEggPackMimic = ITEMS.register("spawn_egg_pack_mimic",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.PACK_MIMIC, 0x6A4A2A, 0xAA884A, props()));
    /**
     * Same pair as spawn_egg_abyssal_flux_tentacle. spawn_egg_lesser_flux_tentacle after it uses a
     * different pair.
     */
    public static final RegistryObject<Item> spawnEggFluxTentacle = ITEMS.register("spawn_egg_flux_tentacle",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.FLUX_TENTACLE, 0x2A0A3A, 0x884488, props()));
    /**
     * The last egg and the last register call in the class. Every entry above has been queued by
     * the time class loading reaches here.
     */
    public static final RegistryObject<Item> spawnEggLesserFluxTentacle = ITEMS.register("spawn_egg_lesser_flux_tentacle",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(ConfigEntities.LESSER_FLUX_TENTACLE, 0x3A1A4A, 0x664488, props()));
}
