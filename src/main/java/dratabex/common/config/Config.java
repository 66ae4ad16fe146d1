/*
 * Builds a Forge common config spec once, when the class is first loaded. It keeps the spec's
 * values in public static fields so other code can read plain fields instead of calling get() on
 * spec handles. register() hands the spec to Forge. syncConfig() then copies every spec value into
 * the matching static field, clamping a few numbers on the way. It also mirrors seven of them into
 * the C-prefixed fields. Until syncConfig runs, each static field keeps its initializer value.
 * initModCompatibility() separately sets the found* flags from forge tag lookups, and only when it
 * is called.
 */
package dratabex.common.config;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ITag;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.commons.lang3.tuple.Pair;

import dratabex.api.aspects.Aspect;

/**
 * Holds no instance state: the spec, its handles and all the copied values are static, so one set
 * of values is shared across the whole game.
 */
public class Config {

    /**
     * This is the spec object that register() hands to Forge. It is created in the static block
     * together with COMMON, so both are always from the same builder run.
     */
    public static final ForgeConfigSpec COMMON_SPEC;
    /**
     * Live handles into the loaded config; syncConfig reads each one with get() and copies the
     * result into the plain static fields below.
     */
    public static final CommonConfig COMMON;

    // --- Config fields (copied from CommonConfig by syncConfig) ---

    // Biomes
    public static int biomeCorruptionWeight = 2;
    /**
     * Each initializer in these groups equals the default given for the same key in CommonConfig,
     * so code reading a field before syncConfig sees the same value the spec would supply for a
     * missing entry.
     */
    public static int biomeMagicalForestWeight = 5;
    /**
     * Treated as 1 in n per block update, with 0 stopping spread; syncConfig copies it without
     * clamping, so it stays within the spec range 0..10000.
     */
    public static int corruptionSpreadRate = 200;
    public static boolean corruptionFromFlux = true;
    public static boolean glowyCorruption = true;
    public static boolean blueBiome = false;

    // Difficulty
    public static boolean hardNode = true;
    public static boolean baby = false;
    public static boolean championMobs = true;
    public static boolean wardedStone = true;
    public static boolean allowCheatSheet = false;
    public static boolean allowMirrors = true;
    public static boolean golemChestInteract = true;
    public static boolean crooked = true;

    // Display
    public static boolean colorBlind = false;
    public static boolean shaders = true;
    public static boolean showTags = false;
    public static boolean dialBottom = false;

    // Research
    public static int researchDifficulty = 0;
    /**
     * Copied unclamped, so its bounds are the spec range 10..10000 with a default of 100.
     */
    public static int aspectTotalCap = 100;

    // Runic Shielding
    public static int shieldRecharge = 2000;
    /**
     * syncConfig floors this at 0 and shieldRecharge at 500, so negative ticks or a recharge
     * faster than 500 ms never reach readers.
     */
    public static int shieldWait = 80;
    public static int shieldCost = 50;

    // Nodes
    public static int nodeRarity = 36;
    public static int specialNodeRarity = 18;
    public static int nodeRefresh = 10;
    /**
     * Final and absent from CommonConfig, so syncConfig never touches it and it cannot be set from
     * the config file.
     */
    public static final float auraSize = 4.0F;

    // World gen
    public static boolean genAura = true;
    public static boolean genStructure = true;
    public static boolean genCinnibar = true;
    public static boolean genAmber = true;
    public static boolean genInfusedStone = true;
    public static boolean genTrees = true;
    public static boolean genCorruption = true;
    public static boolean regenAura = false;
    public static boolean regenStructure = false;
    public static boolean regenCinnibar = false;
    public static boolean regenAmber = false;
    public static boolean regenInfusedStone = false;
    public static boolean regenTrees = false;
    public static boolean regenCorruption = false;
    /**
     * Copied verbatim by syncConfig; the spec defines it as a plain string with default "DEFAULT"
     * and no range, so any text from the file ends up here.
     */
    public static String regenKey = "DEFAULT";

    // Golems
    public static int golemDelay = 5;
    public static int golemIgnoreDelay = 10000;
    public static int golemLinkQuality = 16;

    // Monsters
    public static boolean spawnAngryZombie = true;
    public static boolean spawnFluxTentacle = true;
    public static boolean spawnManaSprite = true;
    public static boolean spawnCorruptionSpore = true;
    public static boolean spawnMossGoblin = true;
    public static boolean spawnElder = true;

    // Notifications
    public static int notificationDelay = 5000;
    /**
     * Spec range 1..50, so readers always see at least one notification slot.
     */
    public static int notificationMax = 15;

    // Mod-compat flags (set by initModCompatibility)
    public static boolean foundCopperIngot = false;
    public static boolean foundTinIngot = false;
    public static boolean foundSilverIngot = false;
    public static boolean foundLeadIngot = false;
    public static boolean foundCopperOre = false;
    public static boolean foundTinOre = false;
    public static boolean foundSilverOre = false;
    public static boolean foundLeadOre = false;

    /**
     * Shared mutable list that starts empty; neither syncConfig nor initModCompatibility reads or
     * changes it.
     */
    public static ArrayList<Aspect> aspectOrder = new ArrayList<>();

    // Copies of selected values (updated by syncConfig)
    public static boolean CwardedStone = true;
    /**
     * This group, together with CwardedStone above, is assigned at the end of syncConfig from the
     * already-synced primary fields, so after each sync every C field equals its same-named field.
     * Before the first sync, their initializers also match those fields.
     */
    public static boolean CallowCheatSheet = false;
    public static boolean CallowMirrors = true;
    public static boolean ChardNode = true;
    public static boolean Cbaby = false;
    public static int CresearchDifficulty = 0;
    public static int CaspectTotalCap = 100;

    static {
        // configure() passes a fresh builder to the CommonConfig constructor, then builds the spec
        // from the keys that constructor defined. It returns both as a Pair: the handle instance
        // on the left and the finished spec on the right.
        Pair<CommonConfig, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder()
                .configure(CommonConfig::new);
        // Both finals are assigned here in the static initializer, so the spec exists as soon as
        // any member of Config is first touched.
        COMMON = pair.getLeft();
        COMMON_SPEC = pair.getRight();
    }

    /**
     * Registers the spec as a COMMON config with the loading context of the mod currently being
     * constructed, so Forge creates, loads and corrects the file for it. It must be called while
     * that mod is loading for ModLoadingContext.get() to refer to it.
     */
    public static void register() {
        ModLoadingContext.get().registerConfig(
                ModConfig.Type.COMMON, COMMON_SPEC);
    }

    /**
     * Meant to run after Forge has loaded the config file, so each get() reflects the file. It
     * overwrites every copied field in a fixed order: primary values first, then the C copies.
     * Calling it again after a reload simply refreshes all the fields.
     */
    public static void syncConfig() {
        // A short alias only; every read below goes through the same COMMON handles.
        CommonConfig c = COMMON;

        // Biomes
        biomeCorruptionWeight = c.biomeCorruptionWeight.get();
        biomeMagicalForestWeight = c.biomeMagicalForestWeight.get();
        corruptionSpreadRate = c.corruptionSpreadRate.get();
        corruptionFromFlux = c.corruptionFromFlux.get();
        glowyCorruption = c.glowyCorruption.get();
        blueBiome = c.blueBiome.get();

        // Difficulty
        hardNode = c.hardNode.get();
        baby = c.baby.get();
        championMobs = c.championMobs.get();
        wardedStone = c.wardedStone.get();
        allowCheatSheet = c.allowCheatSheet.get();
        allowMirrors = c.allowMirrors.get();
        golemChestInteract = c.golemChestInteract.get();
        crooked = c.crooked.get();

        // Display
        colorBlind = c.colorBlind.get();
        shaders = c.shaders.get();
        showTags = c.showTags.get();
        dialBottom = c.dialBottom.get();

        // Research
        researchDifficulty = c.researchDifficulty.get();
        aspectTotalCap = c.aspectTotalCap.get();

        // Shielding
        shieldRecharge = Math.max(500, c.shieldRecharge.get());
        shieldWait = Math.max(0, c.shieldWait.get());
        shieldCost = Math.max(0, c.shieldCost.get());

        // Nodes
        nodeRarity = c.nodeRarity.get();
        // The spec minimum is also 3, so this only matters if the handle returns something below
        // range; a raw 1 would become max(3, 1) = 3, meaning at most one node in three is special.
        specialNodeRarity = Math.max(3, c.specialNodeRarity.get());
        nodeRefresh = c.nodeRefresh.get();

        // World gen
        genAura = c.genAura.get();
        genStructure = c.genStructure.get();
        genCinnibar = c.genCinnibar.get();
        genAmber = c.genAmber.get();
        genInfusedStone = c.genInfusedStone.get();
        genTrees = c.genTrees.get();
        genCorruption = c.genCorruption.get();
        regenAura = c.regenAura.get();
        regenStructure = c.regenStructure.get();
        regenCinnibar = c.regenCinnibar.get();
        regenAmber = c.regenAmber.get();
        regenInfusedStone = c.regenInfusedStone.get();
        regenTrees = c.regenTrees.get();
        regenCorruption = c.regenCorruption.get();
        regenKey = c.regenKey.get();

        // Golems
        golemDelay = Math.max(1, c.golemDelay.get());
        // golemDelay on the line above is floored at 1 so task checks never run every 0 ticks.
        // This floor keeps the ignore time at least 1000 ms; for example, 500 becomes 1000.
        golemIgnoreDelay = Math.max(1000, c.golemIgnoreDelay.get());
        golemLinkQuality = c.golemLinkQuality.get();
        // Values 1, 2 and 3 are forced to 0, while 0 and anything from 4 to 64 stay as they are.
        // So readers only ever see 0 or a value of at least 4. For example, 3 becomes 0 and 4
        // stays 4.
        if (golemLinkQuality < 4) golemLinkQuality = 0;

        // Monsters
        spawnAngryZombie = c.spawnAngryZombie.get();
        spawnFluxTentacle = c.spawnFluxTentacle.get();
        spawnManaSprite = c.spawnManaSprite.get();
        spawnCorruptionSpore = c.spawnCorruptionSpore.get();
        spawnMossGoblin = c.spawnMossGoblin.get();
        spawnElder = c.spawnElder.get();

        // Notifications
        notificationDelay = c.notificationDelay.get();
        notificationMax = c.notificationMax.get();

        // Copy selected config values
        CwardedStone = wardedStone;
        // These copies are taken after all primary fields are assigned, so they pick up the values
        // from this same sync rather than from the previous one.
        CallowCheatSheet = allowCheatSheet;
        CallowMirrors = allowMirrors;
        ChardNode = hardNode;
        Cbaby = baby;
        CresearchDifficulty = researchDifficulty;
        CaspectTotalCap = aspectTotalCap;
    }

    /**
     * Sets each found* flag to true only when the named forge tag resolves to a non-null ITag
     * whose func_230236_b_ collection is non-empty. The flags are computed once per call and never
     * refreshed on their own, so the result depends on which tags are loaded when this runs.
     */
    public static void initModCompatibility() {
        try {
            // Each pair of lines fetches one forge-namespace tag through the shown ItemTags chain
            // and writes its flag immediately. Because of that, every flag set before an exception
            // keeps its new value.
            ITag<Item> ingotCopper = ItemTags.func_199903_a().func_199910_a(new ResourceLocation("forge", "ingots/copper"));
            foundCopperIngot = ingotCopper != null && !ingotCopper.func_230236_b_().isEmpty();
            ITag<Item> ingotTin = ItemTags.func_199903_a().func_199910_a(new ResourceLocation("forge", "ingots/tin"));
            foundTinIngot = ingotTin != null && !ingotTin.func_230236_b_().isEmpty();
            ITag<Item> ingotSilver = ItemTags.func_199903_a().func_199910_a(new ResourceLocation("forge", "ingots/silver"));
            foundSilverIngot = ingotSilver != null && !ingotSilver.func_230236_b_().isEmpty();
            ITag<Item> ingotLead = ItemTags.func_199903_a().func_199910_a(new ResourceLocation("forge", "ingots/lead"));
            foundLeadIngot = ingotLead != null && !ingotLead.func_230236_b_().isEmpty();

            // The ore checks use the BlockTags chain and run after all four ingot flags are set. A
            // throw here therefore leaves the ingot results in place and only the remaining ore
            // flags unchanged.
            ITag<Block> oreCopper = BlockTags.func_199896_a().func_199910_a(new ResourceLocation("forge", "ores/copper"));
            foundCopperOre = oreCopper != null && !oreCopper.func_230236_b_().isEmpty();
            ITag<Block> oreTin = BlockTags.func_199896_a().func_199910_a(new ResourceLocation("forge", "ores/tin"));
            foundTinOre = oreTin != null && !oreTin.func_230236_b_().isEmpty();
            ITag<Block> oreSilver = BlockTags.func_199896_a().func_199910_a(new ResourceLocation("forge", "ores/silver"));
            foundSilverOre = oreSilver != null && !oreSilver.func_230236_b_().isEmpty();
            ITag<Block> oreLead = BlockTags.func_199896_a().func_199910_a(new ResourceLocation("forge", "ores/lead"));
            foundLeadOre = oreLead != null && !oreLead.func_230236_b_().isEmpty();
        } catch (Exception e) {
            // Failed tag lookups leave the remaining flags unchanged
        }
    }

    // --- Config spec definition ---

    public static class CommonConfig {
        // Biomes
        public final ForgeConfigSpec.IntValue biomeCorruptionWeight;
        /**
         * Every handle is final and assigned exactly once in the constructor; get() on it returns
         * the current value for its key in the loaded file.
         */
        public final ForgeConfigSpec.IntValue biomeMagicalForestWeight;
        public final ForgeConfigSpec.IntValue corruptionSpreadRate;
        public final ForgeConfigSpec.BooleanValue corruptionFromFlux;
        public final ForgeConfigSpec.BooleanValue glowyCorruption;
        public final ForgeConfigSpec.BooleanValue blueBiome;

        // Difficulty
        public final ForgeConfigSpec.BooleanValue hardNode;
        public final ForgeConfigSpec.BooleanValue baby;
        public final ForgeConfigSpec.BooleanValue championMobs;
        public final ForgeConfigSpec.BooleanValue wardedStone;
        public final ForgeConfigSpec.BooleanValue allowCheatSheet;
        public final ForgeConfigSpec.BooleanValue allowMirrors;
        public final ForgeConfigSpec.BooleanValue golemChestInteract;
        public final ForgeConfigSpec.BooleanValue crooked;

        // Display
        public final ForgeConfigSpec.BooleanValue colorBlind;
        public final ForgeConfigSpec.BooleanValue shaders;
        public final ForgeConfigSpec.BooleanValue showTags;
        public final ForgeConfigSpec.BooleanValue dialBottom;

        // Research
        public final ForgeConfigSpec.IntValue researchDifficulty;
        public final ForgeConfigSpec.IntValue aspectTotalCap;

        // Shielding
        public final ForgeConfigSpec.IntValue shieldRecharge;
        public final ForgeConfigSpec.IntValue shieldWait;
        public final ForgeConfigSpec.IntValue shieldCost;

        // Nodes
        public final ForgeConfigSpec.IntValue nodeRarity;
        public final ForgeConfigSpec.IntValue specialNodeRarity;
        public final ForgeConfigSpec.IntValue nodeRefresh;

        // World gen
        public final ForgeConfigSpec.BooleanValue genAura;
        public final ForgeConfigSpec.BooleanValue genStructure;
        public final ForgeConfigSpec.BooleanValue genCinnibar;
        public final ForgeConfigSpec.BooleanValue genAmber;
        public final ForgeConfigSpec.BooleanValue genInfusedStone;
        public final ForgeConfigSpec.BooleanValue genTrees;
        public final ForgeConfigSpec.BooleanValue genCorruption;
        public final ForgeConfigSpec.BooleanValue regenAura;
        public final ForgeConfigSpec.BooleanValue regenStructure;
        public final ForgeConfigSpec.BooleanValue regenCinnibar;
        public final ForgeConfigSpec.BooleanValue regenAmber;
        public final ForgeConfigSpec.BooleanValue regenInfusedStone;
        public final ForgeConfigSpec.BooleanValue regenTrees;
        public final ForgeConfigSpec.BooleanValue regenCorruption;
        public final ForgeConfigSpec.ConfigValue<String> regenKey;

        // Golems
        public final ForgeConfigSpec.IntValue golemDelay;
        public final ForgeConfigSpec.IntValue golemIgnoreDelay;
        public final ForgeConfigSpec.IntValue golemLinkQuality;

        // Monsters
        public final ForgeConfigSpec.BooleanValue spawnAngryZombie;
        public final ForgeConfigSpec.BooleanValue spawnFluxTentacle;
        public final ForgeConfigSpec.BooleanValue spawnManaSprite;
        public final ForgeConfigSpec.BooleanValue spawnCorruptionSpore;
        public final ForgeConfigSpec.BooleanValue spawnMossGoblin;
        public final ForgeConfigSpec.BooleanValue spawnElder;

        // Notifications
        public final ForgeConfigSpec.IntValue notificationDelay;
        public final ForgeConfigSpec.IntValue notificationMax;

        /**
         * Each push opens a named section and the matching pop closes it. A missing pop would nest
         * every later key under the previous section and change the file layout. The file key
         * strings differ from the field names, so renaming a field leaves saved files compatible,
         * but renaming a key string does not.
         */
        public CommonConfig(ForgeConfigSpec.Builder builder) {
            builder.push("biomes");
            biomeCorruptionWeight = builder
                    .comment("Higher values increase the number of corruption biomes. If using biome addon mods, increase this.")
                    .defineInRange("corruption_biome_weight", 2, 0, 100);
            biomeMagicalForestWeight = builder
                    .comment("Higher values increase the number of magical forest biomes.")
                    .defineInRange("magical_forest_biome_weight", 5, 0, 100);
            corruptionSpreadRate = builder
                    .comment("The chance per block update (1 in n) of the Corruption biome spreading. 0 prevents spread.")
                    .defineInRange("corruption_spread_rate", 200, 0, 10000);
            corruptionFromFlux = builder
                    .comment("Can Corruption be caused by flux effects.")
                    .define("corruption_from_flux", true);
            glowyCorruption = builder
                    .comment("Set to false to remove glowing purple nodules from corruption fibres. May improve performance.")
                    .define("glowing_corruption", true);
            blueBiome = builder
                    .comment("Set to true to get the old blue magical forest.")
                    .define("blue_magical_forest", false);
            builder.pop();

            builder.push("difficulty");
            hardNode = builder
                    .comment("Negative nodes (hungry, corrupted, dark) will have additional nastier effects.")
                    .define("hard_mode_nodes", true);
            baby = builder
                    .comment("Setting this to true disables Warp and similar mechanics.")
                    .define("baby_mode", false);
            championMobs = builder
                    .comment("Setting to false disables champion mob spawning.")
                    .define("champion_mobs", true);
            wardedStone = builder
                    .comment("If false, warded stone/doors/glass will be cosmetic only (breakable by anyone).")
                    .define("allow_warded_stone", true);
            allowCheatSheet = builder
                    .comment("Enables a creative-mode Thauminomicon that grants all research on first use.")
                    .define("allow_cheat_sheet", false);
            allowMirrors = builder
                    .comment("Setting to false disables arcane mirror research and recipes.")
                    .define("allow_mirrors", true);
            golemChestInteract = builder
                    .comment("If true, golems play chest opening animations/sounds when interacting with chests.")
                    .define("golem_chest_interact", true);
            crooked = builder
                    .comment("Hate crooked labels? Set to false for perfectly aligned labels.")
                    .define("crooked", true);
            builder.pop();

            builder.push("display");
            colorBlind = builder
                    .comment("Higher contrast colors for color blind users.")
                    .define("color_blind", false);
            shaders = builder
                    .comment("Disable certain shaders for those with FPS drops.")
                    .define("shaders", true);
            showTags = builder
                    .comment("If true, aspects are always shown; shift hides them. Default: aspects hidden, shift reveals.")
                    .define("display_aspects", false);
            dialBottom = builder
                    .comment("Set to true to display the wand dial in bottom left instead of top left.")
                    .define("wand_dial_bottom", false);
            builder.pop();

            builder.push("research");
            researchDifficulty = builder
                    .comment("0 = normal, -1 = easy (all purchased with RP), 1 = hard (all require research table)")
                    .defineInRange("research_difficulty", 0, -1, 1);
            aspectTotalCap = builder
                    .comment("Max RP per aspect before scanning soft cap kicks in.")
                    .defineInRange("aspect_total_cap", 100, 10, 10000);
            builder.pop();

            builder.push("runic_shielding");
            shieldRecharge = builder
                    .comment("Milliseconds between runic shielding recharge ticks. Lower = faster. Min 500.")
                    .defineInRange("recharge_speed", 2000, 500, 100000);
            shieldWait = builder
                    .comment("Game ticks after shield reaches zero before recharge starts. Min 0.")
                    .defineInRange("recharge_delay", 80, 0, 1000);
            shieldCost = builder
                    .comment("Centi-mana (0.01 mana) of aer and terra to recharge one shielding unit. Min 0.")
                    .defineInRange("cost", 50, 0, 10000);
            builder.pop();

            builder.push("nodes");
            nodeRarity = builder
                    .comment("Average chunks per aura node. Higher = rarer.")
                    .defineInRange("node_rarity", 36, 1, 1000);
            specialNodeRarity = builder
                    .comment("1 in N nodes will be special (pure/dark/unstable). Min 3.")
                    .defineInRange("special_node_rarity", 18, 3, 1000);
            nodeRefresh = builder
                    .comment("Node mana regeneration rate multiplier.")
                    .defineInRange("node_refresh", 10, 1, 100);
            builder.pop();

            builder.push("world_generation");
            genAura = builder
                    .comment("Generate aura nodes")
                    .define("aura_nodes", true);
            genStructure = builder
                    .comment("Generate structures")
                    .define("structures", true);
            genCinnibar = builder
                    .comment("Generate cinnabar ore")
                    .define("cinnabar_ore", true);
            genAmber = builder
                    .comment("Generate amber ore")
                    .define("amber_ore", true);
            genInfusedStone = builder
                    .comment("Generate infused stone")
                    .define("infused_stone", true);
            genTrees = builder
                    .comment("Generate special trees")
                    .define("trees", true);
            genCorruption = builder
                    .comment("Can corruption biomes generate at worldgen")
                    .define("corruption", true);
            builder.pop();

            builder.push("world_regeneration");
            // builder.comment only stores text for the next define call, so this comment is
            // attached to the aura_nodes entry rather than to the whole section.
            builder.comment("If a chunk skipped TC worldgen, attempt to regenerate features if true. CAUTION: Backups advised.");
            // These keys reuse the names from world_generation, which is allowed because they sit
            // under a different section path.
            regenAura = builder.define("aura_nodes", false);
            regenStructure = builder.define("structures", false);
            regenCinnibar = builder.define("cinnabar_ore", false);
            regenAmber = builder.define("amber_ore", false);
            regenInfusedStone = builder.define("infused_stone", false);
            regenTrees = builder.define("trees", false);
            regenCorruption = builder.define("corruption", false);
            // Defined with a string default and no range, so the spec accepts any text for this
            // key.
            regenKey = builder
                    .comment("Change this key to trigger regeneration. Only change if you want it to run again.")
                    .define("regen_key", "DEFAULT");
            builder.pop();

            builder.push("golems");
            golemDelay = builder
                    .comment("Ticks between golem task checks. Higher saves server ticks but slower golem reactions. Min 1.")
                    .defineInRange("golem_delay", 5, 1, 100);
            golemIgnoreDelay = builder
                    .comment("Milliseconds a golem ignores an item after failing to find a destination. Min 1000.")
                    .defineInRange("golem_ignore_delay", 10000, 1000, 600000);
            // The range allows 0..64, but syncConfig further turns 1..3 into 0. Values in that
            // band therefore act the same as 0.
            golemLinkQuality = builder
                    .comment("FX quality of golem-to-marker connection lines. Below 4 disables the effect.")
                    .defineInRange("golem_link_quality", 16, 0, 64);
            builder.pop();

            builder.push("monster_spawning");
            // These monster entries are defined without a comment, so the saved file shows only
            // their keys and true defaults.
            spawnAngryZombie = builder.define("angry_zombies", true);
            spawnFluxTentacle = builder.define("flux_tentacles", true);
            spawnManaSprite = builder.define("mana_sprites", true);
            spawnCorruptionSpore = builder.define("corruption_spores", true);
            spawnMossGoblin = builder.define("moss_goblins", true);
            spawnElder = builder.define("elder_creatures", true);
            builder.pop();

            builder.push("notifications");
            notificationDelay = builder
                    .comment("How fast notifications scroll downwards (milliseconds).")
                    .defineInRange("delay", 5000, 100, 60000);
            notificationMax = builder
                    .comment("Maximum notifications displayed on screen.")
                    .defineInRange("max", 15, 1, 50);
            builder.pop();
        }
    }
}
