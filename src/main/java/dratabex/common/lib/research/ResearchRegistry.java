/*
 * Registers the research categories and research entries of this mod, all through static methods
 * run from init. init first registers six category keys with ResearchCategories, then calls six
 * section methods. Each section method builds ResearchItem objects, sets their flags, parent keys
 * and pages, and ends each chain with registerResearchItem. Page content comes from helpers:
 * textPage turns a research key into a lang key, and the three recipe helpers read the shared
 * ConfigResearch.recipes map. When the stored object is absent or of another type, those helpers
 * fall back to a logged placeholder page. In init's call order, every parent key named by
 * setParents belongs to an entry that was registered earlier.
 */
package dratabex.common.lib.research;

import net.minecraft.block.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.crafting.CrucibleRecipe;
import dratabex.api.crafting.IArcaneRecipe;
import dratabex.api.crafting.InfusionRecipe;
import dratabex.api.research.ResearchCategories;
import dratabex.api.research.ResearchItem;
import dratabex.api.research.ResearchPage;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigItems;
import dratabex.common.config.ConfigResearch;

/**
 * Registers all Dratabex research categories and items.
 *
 * Recipe pages look their recipes up in {@link ConfigResearch#recipes}.
 *
 * <h3>Category inventory</h3>
 * <ul>
 *   <li>BASICS      - Foundation knowledge and core infrastructure</li>
 *   <li>DRATABEX - Wands, foci, and spell casting</li>
 *   <li>ALCHEMY     - Crucibles, tubes, and transmutation basics</li>
 *   <li>ARTIFICE    - Workbenches, equipment, and arcane crafting</li>
 *   <li>GOLEMANCY   - Golem creation and customization</li>
 *   <li>ELDRITCH    - Advanced void/eldritch research</li>
 * </ul>
 */
public class ResearchRegistry {

    /**
     * Created with no argument, so log4j names the logger after the calling class,
     * ResearchRegistry. It carries the two info lines from init and one warning for each failed
     * lookup in the three recipe helpers. The {} markers are log4j parameters filled from the
     * arguments that follow, so a warning reads, for example, Arcane recipe 'FocusFire' not found
     * in ConfigResearch.recipes.
     */
    private static final Logger LOGGER = LogManager.getLogger();

    // --- Icon helpers ---

    private static ResourceLocation icon(String path) {
        // Every icon built here sits in the "dratabex" namespace. The path is the full file
        // path inside that namespace, extension included, so the location names a texture file and
        // not a model. For example, icon("textures/gui/gui_researchback.png") gives
        // dratabex:textures/gui/gui_researchback.png. Keep names lowercase, since resource
        // paths do not allow uppercase letters.
        return new ResourceLocation("dratabex", path);
    }

    /**
     * Gives a texture location for entries whose icon is an item texture file rather than an
     * ItemStack; those ResearchItems use the constructor form that takes a ResourceLocation. It
     * serves the ALCHEMY root (phial), five golem entries and eight eldritch entries. Several of
     * these share a name: abyssal_artifact is used three times, and knowledge_fragment and
     * void_seed twice each. Renaming one texture file therefore affects every entry that passes
     * its name here.
     */
    private static ResourceLocation itemIcon(String name) {
        // itemIcon("phial") gives dratabex:textures/items/phial.png. The name is used as given,
        // so it must match the file name under textures/items exactly.
        return icon("textures/items/" + name + ".png");
    }

    /**
     * Same pattern as itemIcon, but under textures/blocks. Only NODEENERGIZER uses it, so that
     * entry's icon is a block texture file looked up by location rather than an ItemStack of a
     * registered block.
     */
    private static ResourceLocation blockIcon(String name) {
        // blockIcon("energized_node") gives dratabex:textures/blocks/energized_node.png.
        return icon("textures/blocks/" + name + ".png");
    }

    // --- Page helpers ---

    /** Text/info page referencing a lang key. */
    private static ResearchPage textPage(String key) {
        // The research key is appended as given, case included. "FIRSTRESEARCH" becomes
        // dratabex.research_page.FIRSTRESEARCH. Multi-page entries pass a numbered key, so
        // "ABYSSALWHISPERS.1" becomes dratabex.research_page.ABYSSALWHISPERS.1. Each such key
        // needs its own lang entry.
        return new ResearchPage("dratabex.research_page." + key);
    }

    /**
     * Arcane crafting page. Falls back to a text-based placeholder if the
     * recipe key is missing from {@link ConfigResearch#recipes}.
     */
    private static ResearchPage arcaneRecipePage(String key) {
        // The map is read at the moment the page is built, so ConfigResearch.recipes must already
        // hold its entries when init runs. A key added to the map afterwards does not change the
        // placeholder page made here. The key is the recipe's name in that map, which is separate
        // from the research key: the ASPECTS entry, for example, asks for ArcaneLens.
        Object recipe = ConfigResearch.recipes.get(key);
        // instanceof is false for null, so this one test covers both a missing key and a key that
        // maps to some other recipe type. For example, if FocusFire were stored as a
        // CrucibleRecipe, get would return a non-null object, this test would fail, and the code
        // would still take the placeholder path below with the same warning.
        if (recipe instanceof IArcaneRecipe) {
            // The cast cannot fail after the check above. It gives the value the static type that
            // selects the arcane overload of the ResearchPage constructor; overloads are chosen at
            // compile time, so without the cast the Object would match none of the recipe
            // constructors.
            return new ResearchPage((IArcaneRecipe) recipe);
        }
        // The warning says "not found" even when the key exists but holds another type, as traced
        // above. When it appears, check both that the key is present and what type it maps to.
        // Nothing is thrown, so registration carries on and the entry is still registered with its
        // full page count.
        LOGGER.warn("Arcane recipe '{}' not found in ConfigResearch.recipes", key);
        // A placeholder page is returned instead of null, so the page list given to setPages keeps
        // its length and order. For example, a missing "FocusFire" yields the lang key
        // dratabex.recipe_missing.FocusFire. All three recipe helpers share this prefix.
        return new ResearchPage("dratabex.recipe_missing." + key);
    }

    /**
     * Crucible recipe page. Falls back to a text-based placeholder if the
     * recipe key is missing from {@link ConfigResearch#recipes}.
     */
    private static ResearchPage crucibleRecipePage(String key) {
        // Same lookup as the arcane helper. The keys VoidSeed and VoidIngot are each requested
        // here twice: once for VOIDMETAL in BASICS and once for VOIDMETAL_E in ELDRITCH. Both
        // entries therefore get pages built from the single object each key maps to, and a change
        // to either recipe shows up in both categories.
        Object recipe = ConfigResearch.recipes.get(key);
        // Only a CrucibleRecipe passes. A key whose value is an IArcaneRecipe or an InfusionRecipe
        // fails here, even though arcaneRecipePage or infusionRecipePage would accept it. The
        // helper chosen on each setPages line must therefore match the type stored under that key.
        if (recipe instanceof CrucibleRecipe) {
            // The cast selects the crucible overload of the ResearchPage constructor. This page
            // type is used by ten of the thirteen GOLEMANCY entries and by most recipe pages in
            // the ALCHEMY method, such as those of CRUCIBLE, LUXAETERNA and PUREMETAL.
            return new ResearchPage((CrucibleRecipe) recipe);
        }
        // Each call logs on its own. A missing VoidSeed therefore produces two identical warnings
        // during one init, one from each of the two entries that ask for it, and the same holds
        // for VoidIngot.
        LOGGER.warn("Crucible recipe '{}' not found in ConfigResearch.recipes", key);
        // This placeholder uses the same lang key form as the arcane helper, e.g.
        // dratabex.recipe_missing.VoidSeed. A missing crucible recipe and a missing arcane
        // recipe with the same name therefore show the same text.
        return new ResearchPage("dratabex.recipe_missing." + key);
    }

    /**
     * Infusion recipe page. Falls back to a text-based placeholder if the
     * recipe key is missing from {@link ConfigResearch#recipes}.
     */
    private static ResearchPage infusionRecipePage(String key) {
        // Same lookup again. Infusion pages appear in the BASICS, DRATABEX, ARTIFICE and ELDRITCH
        // sections, for example MIRRORS, WANDPED, ARMORFORTRESS and ELDRITCHITEMS. No ALCHEMY or
        // GOLEMANCY entry asks for one.
        Object recipe = ConfigResearch.recipes.get(key);
        // As in the other two helpers, null or a recipe of another type fails this test; only an
        // InfusionRecipe reaches the cast below.
        if (recipe instanceof InfusionRecipe) {
            // The cast selects the infusion overload of the ResearchPage constructor, so the
            // static type of the cast, not the runtime object, decides which page kind is built.
            return new ResearchPage((InfusionRecipe) recipe);
        }
        // This line is the only place that records which recipe type was expected, because the
        // placeholder page built next carries the same lang key in all three helpers. The log is
        // where to look to tell a missing infusion recipe from a missing arcane or crucible recipe
        // of the same name.
        LOGGER.warn("Infusion recipe '{}' not found in ConfigResearch.recipes", key);
        // Keeps the page count of an entry such as ELDRITCHITEMS at five, one text page plus four
        // infusion pages, even if every lookup fails. Later pages therefore do not shift into the
        // positions of missing ones.
        return new ResearchPage("dratabex.recipe_missing." + key);
    }

    // =========================================================================
    // Entry point
    // =========================================================================

    public static void init() {
        // No state records that registration has already run. A second call to init would repeat
        // every registerCategory and registerResearchItem call with newly built objects; what that
        // does depends on ResearchCategories. Every get on ConfigItems and ConfigBlocks and every
        // recipe lookup happens during this call, so all of them must be ready before it starts.
        LOGGER.info("Registering Dratabex research categories and items...");
        // Categories go first so that each of the six keys exists in ResearchCategories before any
        // ResearchItem naming it is registered. The category keys are plain strings repeated at
        // every use, with no shared constant. Renaming one here means changing the second
        // constructor argument of every entry in that category, whichever method it sits in.
        registerCategories();
        // Registers twelve BASICS entries, rooted at FIRSTRESEARCH; like every section, it starts
        // with a root that has an empty aspect list and is marked auto-unlocked. Three more BASICS
        // entries (DECONSTRUCT, ARCANEWORKBENCH and RESEARCHTABLE) are added by the eldritch
        // method. Their parent, BASICARTIFICE, is an ARTIFICE key registered only by the artifice
        // method, which runs before the eldritch one.
        registerBasicsResearch();
        // All eleven DRATABEX entries are registered here, and no other method uses that category
        // key, so this call depends only on the categories. Two entries chain off non-root parents
        // built earlier in the same method: FOCUSADVANCED off the concealed FOCUSTRAVEL, and
        // WANDRODADVANCED off WANDPED.
        registerDratabexResearch();
        // Registers fourteen ALCHEMY entries, rooted at BASICALCHEMY. CRUCIBLE and BATH, both
        // built here, are parents of the five more ALCHEMY entries that the eldritch method adds
        // later, so keeping parents ahead of children means this call stays before that one. BATH
        // is the only entry in the file with two parents, CRUCIBLE and JARS, both registered
        // earlier in this method.
        registerAlchemyResearch();
        // Registers fifteen ARTIFICE entries, rooted at BASICARTIFICE. Four keys built here are
        // parents of entries the eldritch method adds, in both ARTIFICE and BASICS: BASICARTIFICE,
        // ARCANEUTILITIES, WARDEDARCANA and NODESTABILIZER. This call therefore also stays ahead
        // of that one.
        registerArtificeResearch();
        // Registers thirteen GOLEMANCY entries, rooted at BASICGOLEMANCY. No entry outside this
        // method names a GOLEMANCY key as a parent, and these entries name only keys from this
        // method. This call can therefore sit anywhere after registerCategories without putting a
        // child ahead of its parent.
        registerGolemancyResearch();
        // This method registers entries in four categories: thirteen ELDRITCH entries, then five
        // ALCHEMY, three BASICS and seven ARTIFICE entries. The parents of those fifteen (BATH,
        // CRUCIBLE, BASICARTIFICE, ARCANEUTILITIES, WARDEDARCANA and NODESTABILIZER) come from the
        // alchemy and artifice methods. Placing this call last keeps them registered first; moving
        // it earlier would put those children ahead of their parents.
        registerEldritchResearch();
        // The count is the size of the shared ResearchCategories.researchCategories collection at
        // this moment. It counts categories only, not research entries, and it includes any
        // category registered outside this class. It reads 6 when the collection holds just the
        // six keys registered above.
        LOGGER.info("Dratabex research registration complete. Categories: {}",
                ResearchCategories.researchCategories.size());
    }

    // =========================================================================
    // Category registration
    // =========================================================================

    private static void registerCategories() {
        // Registers the BASICS key with the Lexica item stack as its icon and the common texture
        // path. The same item is also the icon of the FIRSTRESEARCH root, so the category and its
        // root show one item. The ItemStack is built from ConfigItems here, during init, so that
        // item must be obtainable by then.
        ResearchCategories.registerCategory(
                "BASICS",
                new ItemStack(ConfigItems.itemLexicaArcana.get()),
                icon("textures/gui/gui_researchback.png"));

        // DRATABEX shares the standard background with BASICS, ALCHEMY, ARTIFICE and GOLEMANCY.
        // Only the icon item differs.
        ResearchCategories.registerCategory(
                "DRATABEX",
                new ItemStack(ConfigItems.itemWandCapIron.get()),
                icon("textures/gui/gui_researchback.png"));

        // ALCHEMY's icon is the itemEssence stack, while its root entry BASICALCHEMY uses the
        // phial texture through itemIcon, so the category icon and the root icon differ. Entries
        // in this category are registered from two methods, the alchemy one and the eldritch one.
        ResearchCategories.registerCategory(
                "ALCHEMY",
                new ItemStack(ConfigItems.itemEssence.get()),
                icon("textures/gui/gui_researchback.png"));

        // ARTIFICE uses the arcanium ingot as its icon. The GOLEMARCANIUM entry in GOLEMANCY uses
        // the same ConfigItems entry as its own icon.
        ResearchCategories.registerCategory(
                "ARTIFICE",
                new ItemStack(ConfigItems.itemIngotArcanium.get()),
                icon("textures/gui/gui_researchback.png"));

        // The golem placer item used here is also the icon of the BASICGOLEMANCY root and of the
        // GOLEMSTONE entry.
        ResearchCategories.registerCategory(
                "GOLEMANCY",
                new ItemStack(ConfigItems.itemGolemPlacer.get()),
                icon("textures/gui/gui_researchback.png"));

        // ELDRITCH is the only one of the six categories given gui_researchbackeldritch.png; the
        // other five pass gui_researchback.png. Its icon item differs from that of its
        // ELDRITCHMINOR root, which uses the abyssal_artifact texture through itemIcon.
        ResearchCategories.registerCategory(
                "ELDRITCH",
                new ItemStack(ConfigItems.itemEldritchObject.get()),
                icon("textures/gui/gui_researchbackeldritch.png"));
    }

    // =========================================================================
    // BASICS
    // =========================================================================

    private static void registerBasicsResearch() {
        // Root
        new ResearchItem("FIRSTRESEARCH", "BASICS",
                new AspectList(),
                0, 0, 0,
                new ItemStack(ConfigItems.itemLexicaArcana.get()))
                .setAutoUnlock().setRound()
                .setPages(textPage("FIRSTRESEARCH"))
                .registerResearchItem();

        // Lexica Arcana
        new ResearchItem("LEXICAARCANA", "BASICS",
                new AspectList().add(Aspect.MAGIC, 1).add(Aspect.MIND, 1),
                -2, -1, 1,
                new ItemStack(ConfigItems.itemLexicaArcana.get()))
                .setParents("FIRSTRESEARCH")
                .setPages(textPage("LEXICAARCANA"))
                .registerResearchItem();

        // Aspects / Arcane Lens
        new ResearchItem("ASPECTS", "BASICS",
                new AspectList().add(Aspect.MAGIC, 1).add(Aspect.SENSES, 1),
                2, -1, 1,
                new ItemStack(ConfigItems.itemArcaneLens.get()))
                .setParents("FIRSTRESEARCH")
                .setPages(textPage("ASPECTS"), arcaneRecipePage("ArcaneLens"))
                .registerResearchItem();

        // Aura Node
        new ResearchItem("AURANODE", "BASICS",
                new AspectList().add(Aspect.AURA, 3).add(Aspect.MAGIC, 3),
                -1, 2, 1,
                new ItemStack(Items.field_151156_bN))
                .setParents("LEXICAARCANA")
                .setPages(textPage("AURANODE"))
                .registerResearchItem();

        // Crystals
        new ResearchItem("CRYSTALS", "BASICS",
                new AspectList().add(Aspect.CRYSTAL, 3).add(Aspect.MAGIC, 1),
                1, 2, 1,
                new ItemStack(ConfigBlocks.blockCrystalAir.get()))
                .setParents("ASPECTS")
                .setPages(textPage("CRYSTALS"))
                .registerResearchItem();

        // Plants
        new ResearchItem("PLANTS", "BASICS",
                new AspectList().add(Aspect.PLANT, 3).add(Aspect.MAGIC, 1),
                3, 0, 1,
                new ItemStack(ConfigBlocks.blockMagicalLog.get()))
                .setParents("ASPECTS")
                .setPages(textPage("PLANTS"))
                .registerResearchItem();

        // Lustrewood
        new ResearchItem("LUSTREWOOD", "BASICS",
                new AspectList().add(Aspect.TREE, 3).add(Aspect.MAGIC, 3).add(Aspect.ORDER, 3),
                4, 1, 2,
                new ItemStack(ConfigBlocks.blockLustrewoodLog.get()))
                .setParents("PLANTS")
                .setPages(textPage("LUSTREWOOD"))
                .registerResearchItem();

        // Corruption
        new ResearchItem("CORRUPTION", "BASICS",
                new AspectList().add(Aspect.CORRUPTION, 5).add(Aspect.MAGIC, 3),
                -3, 1, 2,
                new ItemStack(ConfigBlocks.blockCorruptionCrust.get()))
                .setParents("LEXICAARCANA")
                .setHidden()
                .setPages(textPage("CORRUPTION"))
                .registerResearchItem();

        // Node Jar
        new ResearchItem("NODEJAR", "BASICS",
                new AspectList().add(Aspect.AURA, 6).add(Aspect.GREED, 3).add(Aspect.EXCHANGE, 3).add(Aspect.MOTION, 3),
                -7, 4, 3,
                new ItemStack(ConfigBlocks.blockJarNode.get()))
                .setParents("AURANODE")
                .setPages(textPage("NODEJAR"), arcaneRecipePage("NodeJarFocus"))
                .registerResearchItem();

        // Void Metal (hidden)
        new ResearchItem("VOIDMETAL", "BASICS",
                new AspectList().add(Aspect.VOID, 5).add(Aspect.METAL, 5).add(Aspect.DARKNESS, 3),
                -2, 3, 3,
                new ItemStack(ConfigItems.itemIngotVoid.get()))
                .setParents("AURANODE")
                .setHidden()
                .setPages(textPage("VOIDMETAL"), crucibleRecipePage("VoidSeed"), crucibleRecipePage("VoidIngot"))
                .registerResearchItem();

        // Salis Mundus
        new ResearchItem("SALISMUNDUS", "BASICS",
                new AspectList().add(Aspect.MAGIC, 5).add(Aspect.ORDER, 3).add(Aspect.ENTROPY, 3),
                0, 3, 2,
                new ItemStack(ConfigItems.itemArcanumDust.get()))
                .setParents("FIRSTRESEARCH")
                .setPages(textPage("SALISMUNDUS"), crucibleRecipePage("SalisMundus"), crucibleRecipePage("EtherealBloom"),
                        crucibleRecipePage("BathSalts"), crucibleRecipePage("SanitySoap"))
                .registerResearchItem();

        // Mirrors
        new ResearchItem("MIRRORS", "BASICS",
                new AspectList().add(Aspect.TRAVEL, 5).add(Aspect.EXCHANGE, 3).add(Aspect.DARKNESS, 3),
                -3, 3, 3,
                new ItemStack(ConfigBlocks.blockMirror.get()))
                .setParents("AURANODE")
                .setPages(textPage("MIRRORS"), infusionRecipePage("Mirror"), arcaneRecipePage("DeconstructionTable"))
                .registerResearchItem();
    }

    // =========================================================================
    // DRATABEX
    // =========================================================================

    private static void registerDratabexResearch() {
        // Root
        new ResearchItem("BASICTHAUMATURGY", "DRATABEX",
                new AspectList(),
                0, 0, 0,
                new ItemStack(ConfigItems.itemWandCasting.get()))
                .setAutoUnlock().setRound()
                .setPages(textPage("BASICTHAUMATURGY"))
                .registerResearchItem();

        // Fire Focus
        new ResearchItem("FOCUSFIRE", "DRATABEX",
                new AspectList().add(Aspect.FIRE, 5).add(Aspect.MAGIC, 3),
                -2, -2, 1,
                new ItemStack(ConfigItems.itemFocusFire.get()))
                .setParents("BASICTHAUMATURGY")
                .setPages(textPage("FOCUSFIRE"), arcaneRecipePage("FocusFire"))
                .registerResearchItem();

        // Frost Focus
        new ResearchItem("FOCUSFROST", "DRATABEX",
                new AspectList().add(Aspect.COLD, 5).add(Aspect.MAGIC, 3),
                2, -2, 1,
                new ItemStack(ConfigItems.itemFocusFrost.get()))
                .setParents("BASICTHAUMATURGY")
                .setPages(textPage("FOCUSFROST"), arcaneRecipePage("FocusFrost"))
                .registerResearchItem();

        // Shock Focus
        new ResearchItem("FOCUSSHOCK", "DRATABEX",
                new AspectList().add(Aspect.AIR, 5).add(Aspect.MAGIC, 3).add(Aspect.ENERGY, 3),
                0, -3, 2,
                new ItemStack(ConfigItems.itemFocusShock.get()))
                .setParents("BASICTHAUMATURGY")
                .setPages(textPage("FOCUSSHOCK"), arcaneRecipePage("FocusShock"))
                .registerResearchItem();

        // Excavation Focus
        new ResearchItem("FOCUSEXCAVATION", "DRATABEX",
                new AspectList().add(Aspect.EARTH, 5).add(Aspect.MAGIC, 3).add(Aspect.MINE, 3),
                -3, 0, 2,
                new ItemStack(ConfigItems.itemFocusExcavation.get()))
                .setParents("BASICTHAUMATURGY")
                .setPages(textPage("FOCUSEXCAVATION"), arcaneRecipePage("FocusExcavation"))
                .registerResearchItem();

        // Trade Focus
        new ResearchItem("FOCUSEQUALTRADE", "DRATABEX",
                new AspectList().add(Aspect.EXCHANGE, 5).add(Aspect.MAGIC, 3).add(Aspect.EARTH, 3),
                3, 0, 2,
                new ItemStack(ConfigItems.itemFocusTrade.get()))
                .setParents("BASICTHAUMATURGY")
                .setPages(textPage("FOCUSEQUALTRADE"), arcaneRecipePage("FocusTrade"))
                .registerResearchItem();

        // Wand Pedestal
        new ResearchItem("WANDPED", "DRATABEX",
                new AspectList().add(Aspect.MAGIC, 3).add(Aspect.TOOL, 3),
                -1, 2, 1,
                new ItemStack(ConfigBlocks.blockWandPedestal.get()))
                .setParents("BASICTHAUMATURGY")
                .setPages(textPage("WANDPED"), infusionRecipePage("WandPed"))
                .registerResearchItem();

        // Portable Hole Focus (concealed)
        new ResearchItem("FOCUSTRAVEL", "DRATABEX",
                new AspectList().add(Aspect.TRAVEL, 5).add(Aspect.MAGIC, 5).add(Aspect.VOID, 5),
                0, 3, 3,
                new ItemStack(ConfigItems.itemFocusPortableHole.get()))
                .setParents("BASICTHAUMATURGY")
                .setConcealed()
                .setPages(textPage("FOCUSTRAVEL"), infusionRecipePage("FocusPortableHole"))
                .registerResearchItem();

        // Warding Focus
        new ResearchItem("FOCUSWARDING", "DRATABEX",
                new AspectList().add(Aspect.ARMOR, 5).add(Aspect.MAGIC, 3).add(Aspect.EARTH, 3),
                2, 2, 2,
                new ItemStack(ConfigItems.itemFocusWarding.get()))
                .setParents("BASICTHAUMATURGY")
                .setPages(textPage("FOCUSWARDING"), infusionRecipePage("FocusWarding"))
                .registerResearchItem();

        // Primal Focus (requires FOCUSTRAVEL)
        new ResearchItem("FOCUSADVANCED", "DRATABEX",
                new AspectList().add(Aspect.MAGIC, 8).add(Aspect.ENERGY, 5).add(Aspect.TOOL, 5),
                0, 5, 3,
                new ItemStack(ConfigItems.itemFocusPrimal.get()))
                .setParents("FOCUSTRAVEL")
                .setPages(textPage("FOCUSADVANCED"), arcaneRecipePage("FocusPrimal"),
                        arcaneRecipePage("FocusPouch"))
                .registerResearchItem();

        // Obsidian Wand Rod + Arcanium Wand Cap (requires WANDPED)
        new ResearchItem("WANDRODADVANCED", "DRATABEX",
                new AspectList().add(Aspect.TOOL, 8).add(Aspect.MAGIC, 8).add(Aspect.CRAFT, 5),
                -3, 3, 3,
                new ItemStack(ConfigItems.itemWandRodObsidian.get()))
                .setParents("WANDPED")
                .setPages(textPage("WANDRODADVANCED"), infusionRecipePage("WandRodObsidian"),
                        infusionRecipePage("WandCapArcanium"))
                .registerResearchItem();
    }

    // =========================================================================
    // ALCHEMY
    // =========================================================================

    private static void registerAlchemyResearch() {
        // Root
        new ResearchItem("BASICALCHEMY", "ALCHEMY",
                new AspectList(),
                0, 0, 0,
                itemIcon("phial"))
                .setAutoUnlock().setRound()
                .setPages(textPage("BASICALCHEMY"))
                .registerResearchItem();

        // Crucible
        new ResearchItem("CRUCIBLE", "ALCHEMY",
                new AspectList().add(Aspect.WATER, 5).add(Aspect.MAGIC, 3).add(Aspect.FIRE, 3),
                -2, 0, 1,
                new ItemStack(ConfigBlocks.blockCrucible.get()))
                .setParents("BASICALCHEMY")
                .setPages(textPage("CRUCIBLE"), crucibleRecipePage("BalancedShard"))
                .registerResearchItem();

        // Lux Aeterna
        new ResearchItem("LUXAETERNA", "ALCHEMY",
                new AspectList().add(Aspect.LIGHT, 5).add(Aspect.FIRE, 3).add(Aspect.MAGIC, 3),
                -3, 1, 1,
                new ItemStack(ConfigItems.itemLuxAeterna.get()))
                .setParents("CRUCIBLE")
                .setPages(textPage("LUXAETERNA"), crucibleRecipePage("LuxAeterna"))
                .registerResearchItem();

        // Phlogiston
        new ResearchItem("PHLOGISTON", "ALCHEMY",
                new AspectList().add(Aspect.ENERGY, 5).add(Aspect.FIRE, 3).add(Aspect.ENTROPY, 3),
                -3, -1, 1,
                new ItemStack(ConfigItems.itemPhlogiston.get()))
                .setParents("CRUCIBLE")
                .setPages(textPage("PHLOGISTON"), crucibleRecipePage("Phlogiston"))
                .registerResearchItem();

        // Tubes
        new ResearchItem("TUBES", "ALCHEMY",
                new AspectList().add(Aspect.WATER, 3).add(Aspect.MECHANISM, 3).add(Aspect.MAGIC, 3),
                2, 0, 2,
                new ItemStack(ConfigBlocks.blockTube.get()))
                .setParents("BASICALCHEMY")
                .setPages(textPage("TUBES"), arcaneRecipePage("EssenceTube"), arcaneRecipePage("TubeValve"),
                        arcaneRecipePage("TubeFilter"), arcaneRecipePage("TubeRestrict"),
                        arcaneRecipePage("TubeOneway"), arcaneRecipePage("Resonator"))
                .registerResearchItem();

        // Jars
        new ResearchItem("JARS", "ALCHEMY",
                new AspectList().add(Aspect.VOID, 3).add(Aspect.CRYSTAL, 3).add(Aspect.MAGIC, 3),
                2, 2, 1,
                new ItemStack(ConfigBlocks.blockJar.get()))
                .setParents("TUBES")
                .setPages(textPage("JARS"), arcaneRecipePage("WardedJar"))
                .registerResearchItem();

        // Centrifuge
        new ResearchItem("CENTRIFUGE", "ALCHEMY",
                new AspectList().add(Aspect.MECHANISM, 5).add(Aspect.EXCHANGE, 3).add(Aspect.MAGIC, 3),
                4, 0, 2,
                new ItemStack(ConfigBlocks.blockTubeCentrifuge.get()))
                .setParents("TUBES")
                .setPages(textPage("CENTRIFUGE"), arcaneRecipePage("Centrifuge"), arcaneRecipePage("EssenceBuffer"))
                .registerResearchItem();

        // Bath
        new ResearchItem("BATH", "ALCHEMY",
                new AspectList().add(Aspect.WATER, 5).add(Aspect.CRAFT, 5).add(Aspect.MAGIC, 5),
                0, 3, 3,
                new ItemStack(ConfigBlocks.blockAlchemicalForge.get()))
                .setParents("CRUCIBLE", "JARS")
                .setSpecial()
                .setPages(textPage("BATH"))
                .registerResearchItem();

        // Magic Tallow
        new ResearchItem("TALLOW", "ALCHEMY",
                new AspectList().add(Aspect.FLESH, 3).add(Aspect.MAGIC, 3),
                -4, 0, 1,
                new ItemStack(ConfigItems.itemMagicTallow.get()))
                .setParents("CRUCIBLE")
                .setPages(textPage("TALLOW"), crucibleRecipePage("MagicTallow"))
                .registerResearchItem();

        // Alchemical Duplication
        new ResearchItem("ALCHEMICALDUPLICATION", "ALCHEMY",
                new AspectList().add(Aspect.EXCHANGE, 5).add(Aspect.MAGIC, 3).add(Aspect.ENTROPY, 3),
                -4, 2, 2,
                new ItemStack(Items.field_151016_H))
                .setParents("CRUCIBLE")
                .setPages(textPage("ALCHEMICALDUPLICATION"), crucibleRecipePage("DupGunpowder"))
                .registerResearchItem();

        // Alchemical Manufacture
        new ResearchItem("ALCHEMICALMANUFACTURE", "ALCHEMY",
                new AspectList().add(Aspect.CRAFT, 5).add(Aspect.EXCHANGE, 3).add(Aspect.MAGIC, 3),
                -2, 2, 2,
                new ItemStack(Blocks.field_196553_aF))
                .setParents("CRUCIBLE")
                .setPages(textPage("ALCHEMICALMANUFACTURE"),
                        crucibleRecipePage("ManufCobweb"), crucibleRecipePage("EntropicCracked"))
                .registerResearchItem();

        // Distillation
        new ResearchItem("DISTILLATION", "ALCHEMY",
                new AspectList().add(Aspect.FIRE, 5).add(Aspect.WATER, 5).add(Aspect.MAGIC, 3),
                4, 2, 2,
                new ItemStack(ConfigBlocks.blockAlembic.get()))
                .setParents("JARS")
                .setPages(textPage("DISTILLATION"), arcaneRecipePage("AlchemyFurnace"),
                        arcaneRecipePage("Alembic"), arcaneRecipePage("Bellows"))
                .registerResearchItem();

        // Essentia Crystal
        new ResearchItem("ESSENTIACRYSTAL", "ALCHEMY",
                new AspectList().add(Aspect.CRYSTAL, 5).add(Aspect.WATER, 3).add(Aspect.MAGIC, 3),
                6, 0, 2,
                new ItemStack(ConfigBlocks.blockEssenceCrystalizer.get()))
                .setParents("CENTRIFUGE")
                .setPages(textPage("ESSENTIACRYSTAL"), arcaneRecipePage("EssenceCrystallizer"),
                        arcaneRecipePage("MnemonicMatrix"))
                .registerResearchItem();

        // Pure Metal
        new ResearchItem("PUREMETAL", "ALCHEMY",
                new AspectList().add(Aspect.METAL, 5).add(Aspect.ORDER, 3).add(Aspect.MAGIC, 3),
                -1, 2, 2,
                new ItemStack(ConfigItems.itemClusterIron.get()))
                .setParents("CRUCIBLE")
                .setPages(textPage("PUREMETAL"), crucibleRecipePage("PureIron"))
                .registerResearchItem();
    }

    // =========================================================================
    // ARTIFICE
    // =========================================================================

    private static void registerArtificeResearch() {
        // Root
        new ResearchItem("BASICARTIFICE", "ARTIFICE",
                new AspectList(),
                0, 0, 0,
                new ItemStack(ConfigBlocks.blockArcaneWorkbench.get()))
                .setAutoUnlock().setRound()
                .setPages(textPage("BASICARTIFICE"), arcaneRecipePage("PrimalCharm"))
                .registerResearchItem();

        // Arcane Stone
        new ResearchItem("ARCANESTONE", "ARTIFICE",
                new AspectList().add(Aspect.EARTH, 3).add(Aspect.MAGIC, 3).add(Aspect.ORDER, 3),
                -2, 0, 1,
                new ItemStack(ConfigBlocks.blockCosmeticSolid.get()))
                .setParents("BASICARTIFICE")
                .setPages(textPage("ARCANESTONE"), arcaneRecipePage("ArcaneStone1"))
                .registerResearchItem();

        // Focal Manipulation
        new ResearchItem("FOCALMANIPULATION", "ARTIFICE",
                new AspectList().add(Aspect.TOOL, 3).add(Aspect.MAGIC, 3).add(Aspect.CRAFT, 3),
                -4, 0, 1,
                new ItemStack(ConfigBlocks.blockFocalManipulator.get()))
                .setParents("BASICARTIFICE")
                .setPages(textPage("FOCALMANIPULATION"), arcaneRecipePage("FocalManipulator"))
                .registerResearchItem();

        // Infusion
        new ResearchItem("INFUSION", "ARTIFICE",
                new AspectList().add(Aspect.MAGIC, 5).add(Aspect.CRAFT, 5).add(Aspect.ENERGY, 5),
                0, 2, 3,
                new ItemStack(ConfigBlocks.blockInfusionMatrix.get()))
                .setParents("BASICARTIFICE")
                .setSpecial()
                .setPages(textPage("INFUSION"), arcaneRecipePage("InfusionMatrix"), arcaneRecipePage("ArcanePedestal"))
                .registerResearchItem();

        // Arcanium Armor
        new ResearchItem("ARCANIUMARMOR", "ARTIFICE",
                new AspectList().add(Aspect.METAL, 5).add(Aspect.ARMOR, 5).add(Aspect.MAGIC, 3),
                -2, -2, 2,
                new ItemStack(ConfigItems.itemChestArcanium.get()))
                .setParents("BASICARTIFICE")
                .setPages(textPage("ARCANIUMARMOR"))
                .registerResearchItem();

        // Fortress Armor
        new ResearchItem("ARMORFORTRESS", "ARTIFICE",
                new AspectList().add(Aspect.METAL, 8).add(Aspect.ARMOR, 8).add(Aspect.MAGIC, 5),
                -3, -1, 3,
                new ItemStack(ConfigItems.itemChestFortress.get()))
                .setParents("ARCANIUMARMOR")
                .setPages(textPage("ARMORFORTRESS"), infusionRecipePage("FortressHelm"), infusionRecipePage("FortressChest"), infusionRecipePage("FortressLegs"))
                .registerResearchItem();

        // Robes
        new ResearchItem("ROBES", "ARTIFICE",
                new AspectList().add(Aspect.CLOTH, 5).add(Aspect.ARMOR, 3).add(Aspect.MAGIC, 3),
                2, -2, 1,
                new ItemStack(ConfigItems.itemChestRobe.get()))
                .setParents("BASICARTIFICE")
                .setPages(textPage("ROBES"), arcaneRecipePage("EnchantedFabric"),
                        arcaneRecipePage("RobeChest"), arcaneRecipePage("RobeLegs"), arcaneRecipePage("RobeBoots"))
                .registerResearchItem();

        // Goggles
        new ResearchItem("GOGGLES", "ARTIFICE",
                new AspectList().add(Aspect.SENSES, 5).add(Aspect.AURA, 5).add(Aspect.MAGIC, 3),
                3, 0, 2,
                new ItemStack(ConfigItems.itemGoggles.get()))
                .setParents("ROBES")
                .setPages(textPage("GOGGLES"), arcaneRecipePage("Goggles"))
                .registerResearchItem();

        // Traveller's Boots
        new ResearchItem("TRAVBOOTS", "ARTIFICE",
                new AspectList().add(Aspect.TRAVEL, 5).add(Aspect.MOTION, 5).add(Aspect.MAGIC, 3),
                4, 1, 2,
                new ItemStack(ConfigItems.itemBootsTraveller.get()))
                .setParents("GOGGLES")
                .setPages(textPage("TRAVBOOTS"), infusionRecipePage("BootsTraveller"))
                .registerResearchItem();

        // Hover Harness
        new ResearchItem("HOVERHARNESS", "ARTIFICE",
                new AspectList().add(Aspect.FLIGHT, 5).add(Aspect.MECHANISM, 5).add(Aspect.MAGIC, 5),
                4, -1, 3,
                new ItemStack(ConfigItems.itemHoverHarness.get()))
                .setParents("GOGGLES")
                .setPages(textPage("HOVERHARNESS"), infusionRecipePage("HoverHarness"))
                .registerResearchItem();

        // Arcane Door
        new ResearchItem("WARDEDARCANA", "ARTIFICE",
                new AspectList().add(Aspect.MIND, 3).add(Aspect.EARTH, 3).add(Aspect.ORDER, 3),
                -2, 2, 2,
                new ItemStack(ConfigBlocks.blockArcaneDoor.get()))
                .setParents("BASICARTIFICE")
                .setPages(textPage("WARDEDARCANA"), arcaneRecipePage("ArcaneDoor"))
                .registerResearchItem();

        // Wand Crafting
        new ResearchItem("WANDCRAFT", "ARTIFICE",
                new AspectList().add(Aspect.TOOL, 5).add(Aspect.MAGIC, 3).add(Aspect.CRAFT, 3),
                2, 2, 1,
                new ItemStack(ConfigItems.itemWandCapCopper.get()))
                .setParents("BASICARTIFICE")
                .setPages(textPage("WANDCRAFT"), arcaneRecipePage("WandCapCopper"), arcaneRecipePage("WandRodElderwood"))
                .registerResearchItem();

        // Node Stabilizer
        new ResearchItem("NODESTABILIZER", "ARTIFICE",
                new AspectList().add(Aspect.AURA, 5).add(Aspect.ORDER, 5).add(Aspect.MAGIC, 5),
                0, 4, 3,
                new ItemStack(ConfigBlocks.blockNodeStabilizer.get()))
                .setParents("INFUSION")
                .setPages(textPage("NODESTABILIZER"), arcaneRecipePage("NodeStabilizer"), arcaneRecipePage("NodeTransducer"),
                        arcaneRecipePage("ManaRelay"), arcaneRecipePage("ManaChargeRelay"))
                .registerResearchItem();

        // Arcane Utilities
        new ResearchItem("ARCANEUTILITIES", "ARTIFICE",
                new AspectList().add(Aspect.LIGHT, 3).add(Aspect.MECHANISM, 3).add(Aspect.MAGIC, 3),
                -4, 2, 2,
                new ItemStack(ConfigBlocks.blockArcaneLamp.get()))
                .setParents("BASICARTIFICE")
                .setPages(textPage("ARCANEUTILITIES"), arcaneRecipePage("ArcaneLamp"), arcaneRecipePage("Levitator"))
                .registerResearchItem();

        // Weapons
        new ResearchItem("WEAPONS", "ARTIFICE",
                new AspectList().add(Aspect.WEAPON, 5).add(Aspect.MAGIC, 5).add(Aspect.ENTROPY, 3),
                2, 4, 3,
                new ItemStack(ConfigItems.itemBowBone.get()))
                .setParents("INFUSION")
                .setPages(textPage("WEAPONS"), arcaneRecipePage("BoneBow"), infusionRecipePage("ElementalAxe"))
                .registerResearchItem();
    }

    // =========================================================================
    // GOLEMANCY
    // =========================================================================

    private static void registerGolemancyResearch() {
        // Root
        new ResearchItem("BASICGOLEMANCY", "GOLEMANCY",
                new AspectList(),
                0, 0, 0,
                new ItemStack(ConfigItems.itemGolemPlacer.get()))
                .setAutoUnlock().setRound()
                .setPages(textPage("BASICGOLEMANCY"))
                .registerResearchItem();

        // Golem Straw
        new ResearchItem("GOLEMSTRAW", "GOLEMANCY",
                new AspectList().add(Aspect.CRAFT, 2).add(Aspect.TOOL, 2),
                -1, -1, 1,
                itemIcon("golem_straw"))
                .setParents("BASICGOLEMANCY")
                .setPages(textPage("GOLEMSTRAW"), crucibleRecipePage("GolemStraw"))
                .registerResearchItem();

        // Golem Wood
        new ResearchItem("GOLEMWOOD", "GOLEMANCY",
                new AspectList().add(Aspect.TREE, 3).add(Aspect.TOOL, 3).add(Aspect.MIND, 3),
                -2, 0, 1,
                itemIcon("golem_wood"))
                .setParents("BASICGOLEMANCY")
                .setPages(textPage("GOLEMWOOD"), crucibleRecipePage("GolemWood"))
                .registerResearchItem();

        // Golem Tallow
        new ResearchItem("GOLEMTALLOW", "GOLEMANCY",
                new AspectList().add(Aspect.FLESH, 5).add(Aspect.TOOL, 3).add(Aspect.MIND, 3),
                -3, 1, 1,
                new ItemStack(ConfigItems.itemMagicTallow.get()))
                .setParents("GOLEMWOOD")
                .setPages(textPage("GOLEMTALLOW"), crucibleRecipePage("GolemTallow"))
                .registerResearchItem();

        // Golem Clay
        new ResearchItem("GOLEMCLAY", "GOLEMANCY",
                new AspectList().add(Aspect.EARTH, 5).add(Aspect.TOOL, 3).add(Aspect.MIND, 3),
                -3, -1, 1,
                itemIcon("golem_clay"))
                .setParents("GOLEMWOOD")
                .setPages(textPage("GOLEMCLAY"), crucibleRecipePage("GolemClay"))
                .registerResearchItem();

        // Golem Flesh
        new ResearchItem("GOLEMFLESH", "GOLEMANCY",
                new AspectList().add(Aspect.FLESH, 3).add(Aspect.TOOL, 3).add(Aspect.MIND, 3),
                -4, 0, 1,
                itemIcon("golem_flesh"))
                .setParents("GOLEMTALLOW")
                .setPages(textPage("GOLEMFLESH"), crucibleRecipePage("GolemFlesh"))
                .registerResearchItem();

        // Golem Iron
        new ResearchItem("GOLEMIRON", "GOLEMANCY",
                new AspectList().add(Aspect.METAL, 5).add(Aspect.TOOL, 3).add(Aspect.MIND, 3),
                2, -1, 2,
                itemIcon("golem_iron"))
                .setParents("GOLEMWOOD")
                .setPages(textPage("GOLEMIRON"), crucibleRecipePage("GolemIron"))
                .registerResearchItem();

        // Golem Stone
        new ResearchItem("GOLEMSTONE", "GOLEMANCY",
                new AspectList().add(Aspect.EARTH, 3).add(Aspect.SOUL, 6).add(Aspect.MOTION, 6),
                2, 2, 2,
                new ItemStack(ConfigItems.itemGolemPlacer.get()))
                .setParents("GOLEMCLAY")
                .setSecondary()
                .setPages(textPage("GOLEMSTONE"), crucibleRecipePage("GolemStone"))
                .registerResearchItem();

        // Golem Fetter
        new ResearchItem("GOLEMFETTER", "GOLEMANCY",
                new AspectList().add(Aspect.TRAP, 3).add(Aspect.MECHANISM, 3),
                4, 2, 1,
                new ItemStack(ConfigBlocks.blockGolemFetter.get()))
                .setParents("GOLEMSTONE")
                .setSecondary()
                .setPages(textPage("GOLEMFETTER"), arcaneRecipePage("GolemFetter"))
                .registerResearchItem();

        // Golem Arcanium
        new ResearchItem("GOLEMARCANIUM", "GOLEMANCY",
                new AspectList().add(Aspect.METAL, 5).add(Aspect.MAGIC, 5).add(Aspect.MIND, 3),
                0, 2, 2,
                new ItemStack(ConfigItems.itemIngotArcanium.get()))
                .setParents("GOLEMWOOD")
                .setPages(textPage("GOLEMARCANIUM"), crucibleRecipePage("GolemArcanium"))
                .registerResearchItem();

        // Advanced Golems
        new ResearchItem("ADVANCEDGOLEMS", "GOLEMANCY",
                new AspectList().add(Aspect.CRYSTAL, 5).add(Aspect.METAL, 5).add(Aspect.SOUL, 5),
                -4, 4, 3,
                new ItemStack(Blocks.field_150484_ah))
                .setParents("GOLEMARCANIUM")
                .setPages(textPage("ADVANCEDGOLEMS"), crucibleRecipePage("GolemDiamond"), crucibleRecipePage("GolemEmerald"),
                        crucibleRecipePage("GolemLapis"), crucibleRecipePage("GolemAmethyst"), crucibleRecipePage("GolemGold"),
                        crucibleRecipePage("GolemNetherite"))
                .registerResearchItem();

        // Golem Cores
        new ResearchItem("GOLEMCORES", "GOLEMANCY",
                new AspectList().add(Aspect.MIND, 5).add(Aspect.TOOL, 5).add(Aspect.MECHANISM, 3),
                2, 1, 2,
                new ItemStack(ConfigItems.itemGolemCore.get()))
                .setParents("BASICGOLEMANCY")
                .setPages(textPage("GOLEMCORES"), crucibleRecipePage("CoreGather"))
                .registerResearchItem();

        // Golem Equipment
        new ResearchItem("GOLEMEQUIPMENT", "GOLEMANCY",
                new AspectList().add(Aspect.CRAFT, 5).add(Aspect.TOOL, 3).add(Aspect.MECHANISM, 3),
                2, 3, 2,
                new ItemStack(ConfigItems.itemGolemBell.get()))
                .setParents("BASICGOLEMANCY")
                .setPages(textPage("GOLEMEQUIPMENT"), arcaneRecipePage("GolemBell"))
                .registerResearchItem();
    }

    // =========================================================================
    // ELDRITCH
    // =========================================================================

    private static void registerEldritchResearch() {
        // Root
        new ResearchItem("ELDRITCHMINOR", "ELDRITCH",
                new AspectList(),
                0, 0, 0,
                itemIcon("abyssal_artifact"))
                .setAutoUnlock().setRound()
                .setPages(textPage("ELDRITCHMINOR"))
                .registerResearchItem();

        // Void Ingot (again as eldritch path)
        new ResearchItem("VOIDMETAL_E", "ELDRITCH",
                new AspectList().add(Aspect.VOID, 5).add(Aspect.METAL, 5).add(Aspect.DARKNESS, 5).add(Aspect.ELDRITCH, 5),
                0, -2, 3,
                new ItemStack(ConfigItems.itemIngotVoid.get()))
                .setParents("ELDRITCHMINOR")
                .setPages(textPage("VOIDMETAL_E"), crucibleRecipePage("VoidSeed"), crucibleRecipePage("VoidIngot"))
                .registerResearchItem();

        // Void Metal Armor
        new ResearchItem("VOIDMETAL_A", "ELDRITCH",
                new AspectList().add(Aspect.VOID, 5).add(Aspect.METAL, 5).add(Aspect.ARMOR, 5),
                -2, -3, 3,
                new ItemStack(ConfigItems.itemChestVoid.get()))
                .setParents("VOIDMETAL_E")
                .setPages(textPage("VOIDMETAL_A"))
                .registerResearchItem();

        // Void Fortress Armor
        new ResearchItem("ARMORVOIDFORTRESS", "ELDRITCH",
                new AspectList().add(Aspect.VOID, 8).add(Aspect.ARMOR, 8).add(Aspect.ELDRITCH, 5),
                -3, -4, 3,
                new ItemStack(ConfigItems.itemChestVoidRobe.get()))
                .setParents("VOIDMETAL_A")
                .setPages(textPage("ARMORVOIDFORTRESS"), infusionRecipePage("VoidRobeHelm"), infusionRecipePage("VoidRobeChest"), infusionRecipePage("VoidRobeLegs"))
                .registerResearchItem();

        // Eldritch Items (from eldritch root)
        new ResearchItem("ELDRITCHITEMS", "ELDRITCH",
                new AspectList().add(Aspect.ELDRITCH, 5).add(Aspect.TOOL, 5).add(Aspect.MAGIC, 5),
                2, 0, 3,
                new ItemStack(ConfigItems.itemSanityChecker.get()))
                .setParents("ELDRITCHMINOR")
                .setPages(textPage("ELDRITCHITEMS"), infusionRecipePage("SanityChecker"), infusionRecipePage("CompassStone"),
                        infusionRecipePage("PrimalCrusher"), infusionRecipePage("EssenceReservoir"))
                .registerResearchItem();

        // Runic Shielding
        new ResearchItem("RUNICSHIELDING", "ELDRITCH",
                new AspectList().add(Aspect.ARMOR, 5).add(Aspect.MAGIC, 5).add(Aspect.ENERGY, 5),
                2, -2, 3,
                new ItemStack(ConfigItems.itemAmuletRunic.get()))
                .setParents("ELDRITCHMINOR")
                .setPages(textPage("RUNICSHIELDING"), infusionRecipePage("RunicAmulet"), infusionRecipePage("ManaAmulet"),
                        infusionRecipePage("HoverGirdle"))
                .registerResearchItem();

        // Abyssal Whispers
        new ResearchItem("ABYSSALWHISPERS", "ELDRITCH",
                new AspectList().add(Aspect.DARKNESS, 3).add(Aspect.ELDRITCH, 2).add(Aspect.VOID, 1),
                -2, 2, 2,
                itemIcon("knowledge_fragment"))
                .setParents("ELDRITCHMINOR")
                .setPages(textPage("ABYSSALWHISPERS.1"), textPage("ABYSSALWHISPERS.2"))
                .registerResearchItem();

        // Abyssal Altar
        new ResearchItem("ABYSSALALTAR", "ELDRITCH",
                new AspectList().add(Aspect.DARKNESS, 4).add(Aspect.ELDRITCH, 3).add(Aspect.ORDER, 1),
                -4, 3, 3,
                itemIcon("abyssal_artifact"))
                .setParents("ABYSSALWHISPERS")
                .setPages(textPage("ABYSSALALTAR.1"), textPage("ABYSSALALTAR.2"))
                .registerResearchItem();

        // Abyssal Guardian
        new ResearchItem("ABYSSALGUARDIAN", "ELDRITCH",
                new AspectList().add(Aspect.ELDRITCH, 4).add(Aspect.VOID, 3).add(Aspect.DARKNESS, 2).add(Aspect.DEATH, 2),
                -5, 4, 4,
                itemIcon("primordial_pearl"))
                .setParents("ABYSSALALTAR")
                .setPages(textPage("ABYSSALGUARDIAN.1"), textPage("ABYSSALGUARDIAN.2"))
                .registerResearchItem();

        // Abyssal Colossus
        new ResearchItem("ABYSSALCOLOSSUS", "ELDRITCH",
                new AspectList().add(Aspect.ELDRITCH, 6).add(Aspect.VOID, 4).add(Aspect.DARKNESS, 3).add(Aspect.DEATH, 3).add(Aspect.ENTROPY, 2),
                -6, 5, 5,
                itemIcon("void_seed"))
                .setParents("ABYSSALGUARDIAN")
                .setPages(textPage("ABYSSALCOLOSSUS.1"), textPage("ABYSSALCOLOSSUS.2"), textPage("ABYSSALCOLOSSUS.3"))
                .registerResearchItem();

        // Abyssal Forging
        new ResearchItem("ABYSSALFORGING", "ELDRITCH",
                new AspectList().add(Aspect.ELDRITCH, 3).add(Aspect.METAL, 3).add(Aspect.CRAFT, 3).add(Aspect.DARKNESS, 2),
                -6, 3, 3,
                itemIcon("abyssal_artifact"))
                .setParents("ABYSSALGUARDIAN")
                .setPages(textPage("ABYSSALFORGING.1"), textPage("ABYSSALFORGING.2"))
                .registerResearchItem();

        // Sunken Shrine
        new ResearchItem("SUNKENSHRINE", "ELDRITCH",
                new AspectList().add(Aspect.DARKNESS, 3).add(Aspect.WATER, 2).add(Aspect.ELDRITCH, 2),
                -3, 1, 2,
                itemIcon("knowledge_fragment"))
                .setParents("ABYSSALWHISPERS")
                .setPages(textPage("SUNKENSHRINE.1"), textPage("SUNKENSHRINE.2"))
                .registerResearchItem();

        // Void Ascendant
        new ResearchItem("VOIDASCENDANT", "ELDRITCH",
                new AspectList().add(Aspect.ELDRITCH, 8).add(Aspect.VOID, 6).add(Aspect.MAGIC, 5).add(Aspect.SOUL, 4),
                -7, 6, 5,
                itemIcon("void_seed"))
                .setParents("ABYSSALCOLOSSUS")
                .setSpecial()
                .setPages(textPage("VOIDASCENDANT.1"), textPage("VOIDASCENDANT.2"), textPage("VOIDASCENDANT.3"))
                .registerResearchItem();

        // Flux Scrubber
        new ResearchItem("FLUXSCRUBBER", "ALCHEMY",
                new AspectList().add(Aspect.ORDER, 5).add(Aspect.MAGIC, 5).add(Aspect.AURA, 3),
                -6, 4, 2,
                new ItemStack(ConfigBlocks.blockFluxScrubber.get()))
                .setParents("BATH")
                .setPages(textPage("FLUXSCRUBBER"))
                .registerResearchItem();

        // Infernal Furnace
        new ResearchItem("INFERNALFURNACE", "ALCHEMY",
                new AspectList().add(Aspect.FIRE, 5).add(Aspect.METAL, 5).add(Aspect.MAGIC, 3),
                -2, 4, 2,
                new ItemStack(ConfigBlocks.blockArcaneFurnace.get()))
                .setParents("BATH")
                .setPages(textPage("INFERNALFURNACE"))
                .registerResearchItem();

        // Deconstruction Table
        new ResearchItem("DECONSTRUCT", "BASICS",
                new AspectList().add(Aspect.EXCHANGE, 5).add(Aspect.MAGIC, 3).add(Aspect.MIND, 3),
                4, -2, 2,
                new ItemStack(ConfigBlocks.blockDeconstructionTable.get()))
                .setParents("BASICARTIFICE")
                .setPages(textPage("DECONSTRUCT"))
                .registerResearchItem();

        // Arcane Workbench
        new ResearchItem("ARCANEWORKBENCH", "BASICS",
                new AspectList().add(Aspect.CRAFT, 5).add(Aspect.MAGIC, 3),
                2, -2, 1,
                new ItemStack(ConfigBlocks.blockArcaneWorkbench.get()))
                .setParents("BASICARTIFICE")
                .setPages(textPage("ARCANEWORKBENCH"))
                .registerResearchItem();

        // Research Table
        new ResearchItem("RESEARCHTABLE", "BASICS",
                new AspectList().add(Aspect.MIND, 3).add(Aspect.MAGIC, 3),
                -2, -2, 1,
                new ItemStack(ConfigBlocks.blockResearchTable.get()))
                .setParents("BASICARTIFICE")
                .setPages(textPage("RESEARCHTABLE"))
                .registerResearchItem();

        // Brainbox
        new ResearchItem("BRAINBOX", "ALCHEMY",
                new AspectList().add(Aspect.MIND, 5).add(Aspect.SOUL, 3).add(Aspect.MAGIC, 3),
                2, 4, 2,
                new ItemStack(ConfigBlocks.blockBrainbox.get()))
                .setParents("BATH")
                .setPages(textPage("BRAINBOX"))
                .registerResearchItem();

        // Magic Box
        new ResearchItem("MAGICBOX", "ARTIFICE",
                new AspectList().add(Aspect.VOID, 3).add(Aspect.EXCHANGE, 3).add(Aspect.MAGIC, 3),
                -6, 2, 1,
                new ItemStack(ConfigBlocks.blockMagicBox.get()))
                .setParents("ARCANEUTILITIES")
                .setPages(textPage("MAGICBOX"))
                .registerResearchItem();

        // Arcane Ear
        new ResearchItem("ARCANEEAR", "ARTIFICE",
                new AspectList().add(Aspect.SENSES, 5).add(Aspect.MECHANISM, 3).add(Aspect.MAGIC, 3),
                -5, 1, 1,
                new ItemStack(ConfigBlocks.blockSensor.get()))
                .setParents("ARCANEUTILITIES")
                .setPages(textPage("ARCANEEAR"))
                .registerResearchItem();

        // Warded Block
        new ResearchItem("WARDEDBLOCK", "ARTIFICE",
                new AspectList().add(Aspect.TRAP, 3).add(Aspect.EARTH, 3).add(Aspect.MAGIC, 3),
                3, 5, 1,
                new ItemStack(ConfigBlocks.blockWarded.get()))
                .setParents("WARDEDARCANA")
                .setPages(textPage("WARDEDBLOCK"))
                .registerResearchItem();

        // Arcane Spa
        new ResearchItem("SPA", "ALCHEMY",
                new AspectList().add(Aspect.WATER, 5).add(Aspect.HEAL, 3).add(Aspect.MAGIC, 3),
                4, 4, 2,
                new ItemStack(ConfigBlocks.blockSpa.get()))
                .setParents("CRUCIBLE")
                .setPages(textPage("SPA"))
                .registerResearchItem();

        // Mana Battery
        new ResearchItem("MANABATTERY", "ARTIFICE",
                new AspectList().add(Aspect.AURA, 5).add(Aspect.METAL, 3).add(Aspect.MAGIC, 3),
                2, 5, 2,
                new ItemStack(ConfigBlocks.blockManaBattery.get()))
                .setParents("NODESTABILIZER")
                .setPages(textPage("MANABATTERY"))
                .registerResearchItem();

        // Arcane Lifter
        new ResearchItem("LIFTER", "ARTIFICE",
                new AspectList().add(Aspect.AIR, 3).add(Aspect.MOTION, 3).add(Aspect.MECHANISM, 3),
                -3, 3, 1,
                new ItemStack(ConfigBlocks.blockLifter.get()))
                .setParents("ARCANEUTILITIES")
                .setPages(textPage("LIFTER"))
                .registerResearchItem();

        // Bellows
        new ResearchItem("BELLOWS", "ALCHEMY",
                new AspectList().add(Aspect.AIR, 3).add(Aspect.MECHANISM, 3),
                -4, 4, 1,
                new ItemStack(ConfigBlocks.blockBellows.get()))
                .setParents("CRUCIBLE")
                .setPages(textPage("BELLOWS"))
                .registerResearchItem();

        // Energized Node
        new ResearchItem("NODEENERGIZER", "ARTIFICE",
                new AspectList().add(Aspect.AURA, 8).add(Aspect.ORDER, 5).add(Aspect.MAGIC, 5),
                2, 6, 3,
                blockIcon("energized_node"))
                .setParents("NODESTABILIZER")
                .setPages(textPage("NODEENERGIZER"))
                .registerResearchItem();

        // Arcane Bore
        new ResearchItem("ARCANEBORE", "ARTIFICE",
                new AspectList().add(Aspect.MECHANISM, 5).add(Aspect.ENTROPY, 5).add(Aspect.MINE, 3),
                3, 3, 2,
                new ItemStack(ConfigBlocks.blockArcaneBore.get()))
                .setParents("BASICARTIFICE")
                .setPages(textPage("ARCANEBORE"))
                .registerResearchItem();
    }
}
