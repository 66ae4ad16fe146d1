/*
 * Builds the definitions for the crafting system: smelting bonuses, arcane, crucible, infusion and
 * infusion enchantment recipes, multiblock layouts and wand block triggers, all in one static
 * pass. init() runs eight private steps in a fixed order. Each step builds AspectList costs and
 * ItemStacks and hands them to a DratabexApi add method or to WandTriggerRegistry. Items and
 * blocks are fetched through ConfigItems and ConfigBlocks get() calls at that moment, and wand
 * caps and rods are looked up by name in WandCap.caps and WandRod.rods, so those entries must
 * already exist. Many outputs of one step return as catalysts, central items or components in
 * another; those links go through the registry objects, not through returned values.
 */
package dratabex.common.config;

import java.util.Arrays;

import net.minecraft.block.Blocks;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.IItemProvider;

import dratabex.api.DratabexApi;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.aspects.IEssenceContainerItem;
import dratabex.api.crafting.CrucibleRecipe;
import dratabex.api.wands.WandCap;
import dratabex.api.wands.WandRod;
import dratabex.api.wands.WandTriggerRegistry;
import dratabex.common.entities.golems.ItemGolemCore;
import dratabex.common.entities.golems.ItemGolemDecoration;
import dratabex.common.entities.golems.ItemGolemUpgrade;
import dratabex.common.items.wands.WandManager;

/**
 * Registers the recipes, smelting bonuses and wand triggers in one pass from init(). Recipes that
 * a research entry needs to show are also stored in ConfigResearch.recipes under a display key;
 * the others go to DratabexApi only. The stored values are of mixed kinds: whatever the
 * DratabexApi add methods return, plus plain lists for the compound structures. Anything
 * reading that map has to check which kind each value is.
 */
public class ConfigRecipes {

	/**
	 * Returns a new golem placer stack with type written under the key "GolemType" into the
	 * CompoundNBT that func_196082_o returns for that stack. A new ItemStack is built on every
	 * call, so the fourteen golem crucible recipes never share one output object. The type is not
	 * range-checked; any int, negative ones included, is written as given. The callers pass 0 to
	 * 13, one per golem recipe, for example golemStack(6) for the GOLEMIRON output on a
	 * Blocks.field_150339_S catalyst.
	 */
	private static ItemStack golemStack(int type) {
		ItemStack stack = new ItemStack(ConfigItems.itemGolemPlacer.get());
		CompoundNBT itemTag = stack.func_196082_o();
		itemTag.func_74768_a("GolemType", type);
		return stack;
	}
	
	/**
	 * Runs the eight steps in this order, smelting bonuses first and wand triggers last. No step
	 * uses a value returned by an earlier one, so the order only decides when DratabexApi receives
	 * each registration and when each key lands in ConfigResearch.recipes. Nothing here catches
	 * exceptions. If any step throws, for example because a registry object or a WandCap or
	 * WandRod name cannot be resolved, every later step is left unrun and its recipes stay
	 * unregistered.
	 */
	public static void init() {
		initializeSmelting();
        initializeNormalRecipes();
        initializeArcaneRecipes();
        initializeCrucibleRecipes();
        initializeInfusionRecipes();
        initializeInfusionEnchantmentRecipes();
        initializeCompoundRecipes();
        initializeWandTriggers();
	}
	
	/**
	 * Registers block triggers on WandManager.INSTANCE, each with an int id. Ids 0, 1, 3, 4 and 5
	 * get one block each, and id 2 gets three blocks. Several of these blocks also appear in the
	 * compound layouts that initializeCompoundRecipes stores, which ties a trigger id to the
	 * structure shown on a research page.
	 */
	private static void initializeWandTriggers() {
		// Id 0 goes to Blocks.field_150342_X, the same block that the "Lexica Arcana" compound
		// entry lists after the casting wand.
		WandTriggerRegistry.registerWandBlockTrigger(WandManager.INSTANCE, 0, Blocks.field_150342_X);
		// Id 1 goes to Blocks.field_150383_bp, the block the "Crucible" compound entry lists after
		// the casting wand.
		WandTriggerRegistry.registerWandBlockTrigger(WandManager.INSTANCE, 1, Blocks.field_150383_bp);
		// Ids may repeat: this call and the next two all pass 2. Blocks.field_196653_dH and
		// Blocks.field_150425_aM both occur in the "InfernalFurnace" block list, and
		// Blocks.field_150411_aY is an ingredient of the FLUXSCRUB and ARCANESPA arcane recipes.
		WandTriggerRegistry.registerWandBlockTrigger(WandManager.INSTANCE, 2, Blocks.field_196653_dH);
		WandTriggerRegistry.registerWandBlockTrigger(WandManager.INSTANCE, 2, Blocks.field_150411_aY);
		WandTriggerRegistry.registerWandBlockTrigger(WandManager.INSTANCE, 2, Blocks.field_150425_aM);
		// blockInfusionMatrix comes from the "InfusionMatrix" arcane recipe and is the fifth of
		// the first nine stacks in the "InfusionAltar" compound list. get() is called now, so the
		// block must already be resolvable when init runs.
		WandTriggerRegistry.registerWandBlockTrigger(WandManager.INSTANCE, 3, ConfigBlocks.blockInfusionMatrix.get());
		// Blocks.field_150359_w fills 26 of the 36 cells of the "NodeJar" compound list, the one
		// registered under id 4.
		WandTriggerRegistry.registerWandBlockTrigger(WandManager.INSTANCE, 4, Blocks.field_150359_w);
		// blockAlchemicalForge takes id 5. The "AlchemicalForge" compound entry lists two alembics
		// and an alchemy furnace rather than this block.
		WandTriggerRegistry.registerWandBlockTrigger(WandManager.INSTANCE, 5, ConfigBlocks.blockAlchemicalForge.get());
	}
	
	/**
	 * Pairs each input stack with one bonus stack, each of count one because no count is passed.
	 * Several bonuses repeat. itemNuggetIron is the bonus for both Blocks.field_150366_p and
	 * itemClusterIron. Items.field_151074_bl is the bonus for both Blocks.field_150352_o and
	 * itemClusterGold. itemQuicksilver is the bonus for both blockCustomOre and
	 * itemClusterCinnabar. Those two Blocks inputs are also the catalysts of the PUREIRON and
	 * PUREGOLD crucible recipes, which yield the matching clusters.
	 */
	private static void initializeSmelting() {
		DratabexApi.addSmeltingBonus(new ItemStack(Blocks.field_150352_o), new ItemStack(Items.field_151074_bl));
		DratabexApi.addSmeltingBonus(new ItemStack(Blocks.field_150366_p), new ItemStack(ConfigItems.itemNuggetIron.get()));
		DratabexApi.addSmeltingBonus(new ItemStack(ConfigBlocks.blockCustomOre.get()), new ItemStack(ConfigItems.itemQuicksilver.get()));
		// The cluster entries run copper, tin, silver, lead, gold, iron and cinnabar. Each cluster
		// is paired with the nugget of the same name, except that the gold cluster gets
		// Items.field_151074_bl and the cinnabar cluster gets itemQuicksilver.
		DratabexApi.addSmeltingBonus(new ItemStack(ConfigItems.itemClusterCopper.get()), new ItemStack(ConfigItems.itemNuggetCopper.get()));
		DratabexApi.addSmeltingBonus(new ItemStack(ConfigItems.itemClusterTin.get()), new ItemStack(ConfigItems.itemNuggetTin.get()));
		DratabexApi.addSmeltingBonus(new ItemStack(ConfigItems.itemClusterSilver.get()), new ItemStack(ConfigItems.itemNuggetSilver.get()));
		DratabexApi.addSmeltingBonus(new ItemStack(ConfigItems.itemClusterLead.get()), new ItemStack(ConfigItems.itemNuggetLead.get()));
		DratabexApi.addSmeltingBonus(new ItemStack(ConfigItems.itemClusterGold.get()), new ItemStack(Items.field_151074_bl));
		DratabexApi.addSmeltingBonus(new ItemStack(ConfigItems.itemClusterIron.get()), new ItemStack(ConfigItems.itemNuggetIron.get()));
		DratabexApi.addSmeltingBonus(new ItemStack(ConfigItems.itemClusterCinnabar.get()), new ItemStack(ConfigItems.itemQuicksilver.get()));
		// The last four entries pair item inputs with the chicken, beef, pork and fish nugget
		// items, one bonus stack each.
		DratabexApi.addSmeltingBonus(new ItemStack(Items.field_151076_bf), new ItemStack(ConfigItems.itemNuggetChicken.get()));
		DratabexApi.addSmeltingBonus(new ItemStack(Items.field_151082_bd), new ItemStack(ConfigItems.itemNuggetBeef.get()));
		DratabexApi.addSmeltingBonus(new ItemStack(Items.field_151147_al), new ItemStack(ConfigItems.itemNuggetPork.get()));
		DratabexApi.addSmeltingBonus(new ItemStack(Items.field_196086_aW), new ItemStack(ConfigItems.itemNuggetFish.get()));
	}
	
	/**
	 * Holds a single recipe. It goes through addArcaneCraftingRecipe with an empty AspectList, so
	 * the lens carries no aspect cost. The 3 × 3 pattern puts air shards at top and bottom centre,
	 * Items.field_151043_k on both sides and Items.field_221650_am in the middle. The lens is
	 * later an ingredient of DeconstructionTable and Goggles and the central item of
	 * SanityChecker.
	 */
	private static void initializeNormalRecipes() {
        ConfigResearch.recipes.put("ArcaneLens",
        	DratabexApi.addArcaneCraftingRecipe("ASPECTS",
    			new ItemStack(ConfigItems.itemArcaneLens.get()),
    			new AspectList(),
    			" S ",
    			"IGI",
    			" S ",
    			'S',
                new ItemStack(ConfigItems.itemShardAir.get()),
    			'I',
                Items.field_151043_k,
    			'G',
                Items.field_221650_am));
	}
	
	/**
	 * Registers every crucible recipe. Each addCrucibleRecipe call takes a research key, the
	 * output stack, the catalyst stack and the AspectList cost. Most results are stored in
	 * ConfigResearch.recipes. Several duplication and manufacture recipes, six of the
	 * balanced-shard recipes and six of the seven crucible core recipes go to DratabexApi only.
	 */
	private static void initializeCrucibleRecipes() {
		// This order must match getShardForIndex: index 0 is AIR and the air shard, 1 FIRE, 2
		// WATER, 3 EARTH, 4 ORDER, 5 ENTROPY. That match lets the loop leave out exactly the
		// aspect of the shard used as catalyst.
		Aspect[] primals = { Aspect.AIR, Aspect.FIRE, Aspect.WATER, Aspect.EARTH, Aspect.ORDER, Aspect.ENTROPY };
		
		// Balanced Shard from each primal shard
		for (int i = 0; i < 6; ++i) {
			// A new AspectList on each pass keeps the six recipes' costs apart. Reusing one list
			// would pile every pass's aspects into each later recipe.
			AspectList aspects = new AspectList();
			for (int j = 0; j < 6; ++j) {
				// Skipping j == i gives each recipe the other five primals at 2 each, 10 points in
				// all. For i = 3 the catalyst is the earth shard and the cost is AIR, FIRE, WATER,
				// ORDER and ENTROPY at 2 each.
				if (j != i) aspects.add(primals[j], 2);
			}
			// Each of the six recipes has the same balanced-shard output, and the result is kept
			// in a typed local because only one of them is stored.
			CrucibleRecipe balancedRecipe = DratabexApi.addCrucibleRecipe("CRUCIBLE",
				new ItemStack(ConfigItems.itemShardBalanced.get()),
				getShardForIndex(i),
				aspects
			);
			// Only the air-shard recipe (i == 0) is stored, under "BalancedShard". The other five
			// are registered with DratabexApi but have no research-map entry.
			if (i == 0) {
				ConfigResearch.recipes.put("BalancedShard", balancedRecipe);
			}
		}
        // Phlogiston and the LuxAeterna recipe after it both cost ENERGY 3 and FIRE 3. They differ
        // in the third aspect (ENTROPY here, LIGHT there) and in the catalyst. Both items come
        // back as components of the NODESTABILIZERADV infusion.
        ConfigResearch.recipes.put("Phlogiston",
    		DratabexApi.addCrucibleRecipe("PHLOGISTON",
				new ItemStack(ConfigItems.itemPhlogiston.get()),
                new ItemStack(Items.field_151044_h),
				new AspectList()
				.add(Aspect.ENERGY, 3)
				.add(Aspect.FIRE, 3)
				.add(Aspect.ENTROPY, 3)
			));
		
        // The catalyst Items.field_151114_aO also has its own duplication recipe further down, so
        // one duplicated stack can feed this recipe. itemLuxAeterna is used afterwards in node,
        // relay, lamp, runic and core recipes.
        ConfigResearch.recipes.put("LuxAeterna",
    		DratabexApi.addCrucibleRecipe("LUXAETERNA",
				new ItemStack(ConfigItems.itemLuxAeterna.get()),
                new ItemStack(Items.field_151114_aO),
				new AspectList()
				.add(Aspect.ENERGY, 3)
				.add(Aspect.FIRE, 3)
				.add(Aspect.LIGHT, 3)
			));
		
        // Turns one Items.field_151042_j into itemIngotArcanium for MAGIC 4. That ingot is an
        // ingredient of ArcaneDoor and the workbench charger, and a component of the fortress
        // armour, the void robe chest and legs, and TennantsJar.
        ConfigResearch.recipes.put("Arcanium",
    		DratabexApi.addCrucibleRecipe("ARCANIUM",
				new ItemStack(ConfigItems.itemIngotArcanium.get()),
                new ItemStack(Items.field_151042_j),
				new AspectList()
				.add(Aspect.MAGIC, 4)
			));
		
        // Consumes an itemVoidSeed, the output of the next recipe. Registration order between the
        // two does not matter, since each only names the other's item through ConfigItems. Both
        // use the research key VOIDMETAL but are stored under different display keys.
        ConfigResearch.recipes.put("VoidIngot",
        	DratabexApi.addCrucibleRecipe("VOIDMETAL",
				new ItemStack(ConfigItems.itemIngotVoid.get()),
				new ItemStack(ConfigItems.itemVoidSeed.get()),
				new AspectList()
				.add(Aspect.METAL, 8)
			));
		
        // VOIDMETAL is used by two recipes, so the research key alone does not single one out. The
        // seed costs DARKNESS 8, VOID 8 and ELDRITCH 2, 18 points on Items.field_151079_bi. It is
        // also a component of the OCULUS infusion.
        ConfigResearch.recipes.put("VoidSeed",
			DratabexApi.addCrucibleRecipe("VOIDMETAL",
				new ItemStack(ConfigItems.itemVoidSeed.get()),
                new ItemStack(Items.field_151079_bi),
				new AspectList()
				.add(Aspect.DARKNESS, 8)
				.add(Aspect.VOID, 8)
				.add(Aspect.ELDRITCH, 2)
			));

        // A plain one-aspect conversion: one Items.field_151078_bh plus MAGIC 2 gives
        // itemMagicTallow under the TALLOW research key.
        ConfigResearch.recipes.put("MagicTallow",
    		DratabexApi.addCrucibleRecipe("TALLOW",
				new ItemStack(ConfigItems.itemMagicTallow.get()),
				new ItemStack(Items.field_151078_bh),
				new AspectList()
				.add(Aspect.MAGIC, 2)
			));
		
        // The five ALCHEMICALDUPLICATION recipes share one form: the output is two of the item the
        // catalyst holds one of, so each use nets one extra item for its aspect cost. Only this
        // first one, on Items.field_151016_H for FIRE 4 and ENTROPY 4, is stored, as
        // "DupGunpowder".
        ConfigResearch.recipes.put("DupGunpowder",
			DratabexApi.addCrucibleRecipe("ALCHEMICALDUPLICATION",
				new ItemStack(Items.field_151016_H, 2),
                new ItemStack(Items.field_151016_H),
				new AspectList()
				.add(Aspect.FIRE, 4)
				.add(Aspect.ENTROPY, 4))
		);
		
		// Not stored. The four unstored duplications cost 4 points each, except the next one,
		// whose WATER 1 plus EARTH 2 comes to 3.
		DratabexApi.addCrucibleRecipe("ALCHEMICALDUPLICATION",
			new ItemStack(Items.field_151123_aH, 2),
            new ItemStack(Items.field_151123_aH),
			new AspectList()
			.add(Aspect.WATER, 2)
			.add(Aspect.LIFE, 2)
		);
		
		DratabexApi.addCrucibleRecipe("ALCHEMICALDUPLICATION",
			new ItemStack(Items.field_151119_aD, 2),
            new ItemStack(Items.field_151119_aD),
			new AspectList()
			.add(Aspect.WATER, 1)
			.add(Aspect.EARTH, 2)
		);
		// Duplicates Items.field_151114_aO, the same item that catalyses LuxAeterna above, for
		// LIGHT 3 and SENSES 1.
		DratabexApi.addCrucibleRecipe("ALCHEMICALDUPLICATION",
			new ItemStack(Items.field_151114_aO, 2),
            new ItemStack(Items.field_151114_aO),
			new AspectList()
			.add(Aspect.LIGHT, 3)
			.add(Aspect.SENSES, 1)
		);
		DratabexApi.addCrucibleRecipe("ALCHEMICALDUPLICATION",
			new ItemStack(Items.field_196136_br, 2),
            new ItemStack(Items.field_196136_br),
			new AspectList()
			.add(Aspect.WATER, 2)
			.add(Aspect.SENSES, 2)
		);
		
        // ALCHEMICALMANUFACTURE turns one item into a different one, count one each. Three recipes
        // share the key. Only this one, Items.field_151007_F into Blocks.field_196553_aF for TRAP
        // 2 and CLOTH 2, is stored, as "ManufCobweb".
        ConfigResearch.recipes.put("ManufCobweb",
			DratabexApi.addCrucibleRecipe("ALCHEMICALMANUFACTURE",
				new ItemStack(Blocks.field_196553_aF),
                new ItemStack(Items.field_151007_F),
				new AspectList()
				.add(Aspect.TRAP, 2)
				.add(Aspect.CLOTH, 2)
			));
		
		// Block-to-block conversion from Blocks.field_150347_e to Blocks.field_150341_Y for PLANT
		// 2 and MAGIC 1. It is not stored.
		DratabexApi.addCrucibleRecipe("ALCHEMICALMANUFACTURE",
			new ItemStack(Blocks.field_150341_Y),
			new ItemStack(Blocks.field_150347_e),
			new AspectList()
			.add(Aspect.PLANT, 2)
			.add(Aspect.MAGIC, 1)
		);
		// Blocks.field_150432_aD, made here from Blocks.field_150403_cj for ORDER 1 and COLD 1, is
		// also the central item of the ROD_ice infusion.
		DratabexApi.addCrucibleRecipe("ALCHEMICALMANUFACTURE",
			new ItemStack(Blocks.field_150432_aD),
			new ItemStack(Blocks.field_150403_cj),
			new AspectList()
			.add(Aspect.ORDER, 1)
			.add(Aspect.COLD, 1)
		);
		
        // ENTROPICPROCESSING holds two recipes, and "EntropicCracked" stores the block one. Its
        // catalyst Blocks.field_196696_di is also the catalyst of GOLEMSTONE.
        ConfigResearch.recipes.put("EntropicCracked",
			DratabexApi.addCrucibleRecipe("ENTROPICPROCESSING",
				new ItemStack(Blocks.field_196700_dk),
                new ItemStack(Blocks.field_196696_di),
				new AspectList()
				.add(Aspect.ENTROPY, 2)
			));
		
		// Yields four Items.field_196106_bc from one Items.field_151103_aS for ENTROPY 1, and is
		// not stored. Items.field_196106_bc is a component of LAMPGROWTH. Items.field_151103_aS is
		// the ROD_bone central item and a BONEBOW ingredient.
		DratabexApi.addCrucibleRecipe("ENTROPICPROCESSING",
			new ItemStack(Items.field_196106_bc, 4),
            new ItemStack(Items.field_151103_aS),
			new AspectList()
			.add(Aspect.ENTROPY, 1)
		);
		
        // PUREIRON and PUREGOLD each cost METAL 1 and ORDER 1. They turn the two Blocks inputs
        // that already have smelting bonuses into clusters, and those clusters carry smelting
        // bonuses of their own. Only the iron recipe is stored, as "PureIron".
        ConfigResearch.recipes.put("PureIron",
			DratabexApi.addCrucibleRecipe("PUREIRON",
				new ItemStack(ConfigItems.itemClusterIron.get()),
                new ItemStack(Blocks.field_150366_p),
				new AspectList()
				.add(Aspect.METAL, 1)
				.add(Aspect.ORDER, 1)
			));
		
		// Gives itemClusterGold from Blocks.field_150352_o and is registered with DratabexApi
		// only.
		DratabexApi.addCrucibleRecipe("PUREGOLD",
			new ItemStack(ConfigItems.itemClusterGold.get()),
			new ItemStack(Blocks.field_150352_o),
			new AspectList()
			.add(Aspect.METAL, 1)
			.add(Aspect.ORDER, 1)
		);
		
		// TRANSIRON gives three itemNuggetIron from one Items.field_191525_da for METAL 2.
		// TRANSGOLD, next, gives three Items.field_151074_bl from one of the same item for METAL 2
		// plus GREED 1, a net gain of two. Neither recipe is stored.
		DratabexApi.addCrucibleRecipe("TRANSIRON",
			new ItemStack((IItemProvider)ConfigItems.itemNuggetIron.get(), 3),
            new ItemStack(Items.field_191525_da),
			new AspectList()
			.add(Aspect.METAL, 2)
		);
		DratabexApi.addCrucibleRecipe("TRANSGOLD",
			new ItemStack((IItemProvider)Items.field_151074_bl, 3),
            new ItemStack(Items.field_151074_bl),
			new AspectList()
			.add(Aspect.METAL, 2)
			.add(Aspect.GREED, 1)
		);
		
        // Costs MAGIC, PLANT and HEAL at 16 each plus CORRUPTION 8, 56 points on a blockMoonpetal
        // catalyst.
        ConfigResearch.recipes.put("EtherealBloom",
			DratabexApi.addCrucibleRecipe("ETHEREALBLOOM",
				new ItemStack((IItemProvider)ConfigBlocks.blockEtherealBloom.get()),
				new ItemStack((IItemProvider)ConfigBlocks.blockMoonpetal.get()),
				new AspectList()
				.add(Aspect.MAGIC, 16)
				.add(Aspect.PLANT, 16)
				.add(Aspect.HEAL, 16)
				.add(Aspect.CORRUPTION, 8)
			));
		
        // DEATH, POISON and ENTROPY at 32 each, 96 points on Items.field_151131_as. These are the
        // largest per-aspect amounts among the crucible recipes.
        ConfigResearch.recipes.put("LiquidDeath",
			DratabexApi.addCrucibleRecipe("LIQUIDDEATH",
				new ItemStack((IItemProvider)ConfigItems.itemBucketDeath.get()),
                new ItemStack(Items.field_151131_as),
				new AspectList()
				.add(Aspect.DEATH, 32)
				.add(Aspect.POISON, 32)
				.add(Aspect.ENTROPY, 32)
			));
		
		// The catalyst is a filled essence stack whose aspects are set to CORRUPTION 8 through
		// setAspects before the stack is passed to addCrucibleRecipe. The cast to
		// IEssenceContainerItem requires itemEssenceFilled to implement that interface; if it does
		// not, a ClassCastException is thrown here and the rest of the step is skipped.
		ItemStack corruptionPhial = new ItemStack(ConfigItems.itemEssenceFilled.get());
		((IEssenceContainerItem)ConfigItems.itemEssenceFilled.get()).setAspects(corruptionPhial, new AspectList()
			.add(Aspect.CORRUPTION, 8)
		);
        // On top of the CORRUPTION 8 held by the catalyst stack, the cost adds CORRUPTION 8 and
        // MAGIC 8.
        ConfigResearch.recipes.put("BottleCorruption",
			DratabexApi.addCrucibleRecipe("BOTTLECORRUPTION",
				new ItemStack((IItemProvider)ConfigItems.itemBottledCorruption.get()),
				corruptionPhial,
				new AspectList()
				.add(Aspect.CORRUPTION, 8)
				.add(Aspect.MAGIC, 8)
			));
		
        // The fourteen golem recipes use golemStack(0) through golemStack(13) in order, each with
        // its own key and material catalyst. The base cost is MAN, MOTION and SOUL at 4 each, 12
        // points. Tallow, flesh and arcanium double this to 8 each. The last six, golemStack(8) to
        // golemStack(13), add a fourth aspect.
        ConfigResearch.recipes.put("GolemStraw",
			DratabexApi.addCrucibleRecipe("GOLEMSTRAW",
				golemStack(0),
                new ItemStack(Blocks.field_150407_cf),
				new AspectList()
				.add(Aspect.MAN, 4)
				.add(Aspect.MOTION, 4)
				.add(Aspect.SOUL, 4)
			));
		
        // blockMagicalLog, the wood golem catalyst, is also the ROD_elderwood ingredient and a
        // component of all five elemental tool infusions.
        ConfigResearch.recipes.put("GolemWood",
			DratabexApi.addCrucibleRecipe("GOLEMWOOD",
				golemStack(1),
				new ItemStack((IItemProvider)ConfigBlocks.blockMagicalLog.get()),
				new AspectList()
				.add(Aspect.MAN, 4)
				.add(Aspect.MOTION, 4)
				.add(Aspect.SOUL, 4)
			));
		
        // blockTallowBlock is also the catalyst of the SANESOAP recipe below.
        ConfigResearch.recipes.put("GolemTallow",
			DratabexApi.addCrucibleRecipe("GOLEMTALLOW",
				golemStack(2),
				new ItemStack((IItemProvider)ConfigBlocks.blockTallowBlock.get()),
				new AspectList()
				.add(Aspect.MAN, 8)
				.add(Aspect.MOTION, 8)
				.add(Aspect.SOUL, 8)
			));
		
        ConfigResearch.recipes.put("GolemClay",
			DratabexApi.addCrucibleRecipe("GOLEMCLAY",
				golemStack(3),
                new ItemStack(Blocks.field_150435_aG),
				new AspectList()
				.add(Aspect.MAN, 4)
				.add(Aspect.MOTION, 4)
				.add(Aspect.SOUL, 4)
			));
		
        ConfigResearch.recipes.put("GolemFlesh",
			DratabexApi.addCrucibleRecipe("GOLEMFLESH",
				golemStack(4),
				new ItemStack((IItemProvider)ConfigBlocks.blockFleshBlock.get()),
				new AspectList()
				.add(Aspect.MAN, 8)
				.add(Aspect.MOTION, 8)
				.add(Aspect.SOUL, 8)
			));
		
        ConfigResearch.recipes.put("GolemStone",
			DratabexApi.addCrucibleRecipe("GOLEMSTONE",
				golemStack(5),
                new ItemStack(Blocks.field_196696_di),
				new AspectList()
				.add(Aspect.MAN, 4)
				.add(Aspect.MOTION, 4)
				.add(Aspect.SOUL, 4)
			));
		
        ConfigResearch.recipes.put("GolemIron",
			DratabexApi.addCrucibleRecipe("GOLEMIRON",
				golemStack(6),
                new ItemStack(Blocks.field_150339_S),
				new AspectList()
				.add(Aspect.MAN, 4)
				.add(Aspect.MOTION, 4)
				.add(Aspect.SOUL, 4)
			));
		
		ConfigResearch.recipes.put("GolemArcanium",
			DratabexApi.addCrucibleRecipe("GOLEMARCANIUM",
				golemStack(7),
				new ItemStack((IItemProvider)ConfigBlocks.blockArcanium.get()),
				new AspectList()
				.add(Aspect.MAN, 8)
				.add(Aspect.MOTION, 8)
				.add(Aspect.SOUL, 8)
			));
		
		// The fourth aspect raises the total: golemStack(8) costs 16 + 12 + 12 + 8 = 48 points.
		ConfigResearch.recipes.put("GolemDiamond",
			DratabexApi.addCrucibleRecipe("GOLEMDIAMOND",
				golemStack(8),
                new ItemStack(Blocks.field_150484_ah),
				new AspectList()
				.add(Aspect.MAN, 16)
				.add(Aspect.MOTION, 12)
				.add(Aspect.SOUL, 12)
				.add(Aspect.CRYSTAL, 8)
			));
		
		ConfigResearch.recipes.put("GolemEmerald",
			DratabexApi.addCrucibleRecipe("GOLEMEMERALD",
				golemStack(9),
                new ItemStack(Blocks.field_150475_bE),
				new AspectList()
				.add(Aspect.MAN, 12)
				.add(Aspect.MOTION, 10)
				.add(Aspect.SOUL, 10)
				.add(Aspect.CRYSTAL, 6)
			));
		
		ConfigResearch.recipes.put("GolemLapis",
			DratabexApi.addCrucibleRecipe("GOLEMLAPIS",
				golemStack(10),
                new ItemStack(Blocks.field_150368_y),
				new AspectList()
				.add(Aspect.MAN, 8)
				.add(Aspect.MOTION, 8)
				.add(Aspect.SOUL, 8)
				.add(Aspect.SENSES, 8)
			));
		
		ConfigResearch.recipes.put("GolemAmethyst",
			DratabexApi.addCrucibleRecipe("GOLEMAMETHYST",
				golemStack(11),
				new ItemStack(Blocks.field_235399_ni_),
				new AspectList()
				.add(Aspect.MAN, 10)
				.add(Aspect.MOTION, 10)
				.add(Aspect.SOUL, 10)
				.add(Aspect.CRYSTAL, 4)
			));
		
		ConfigResearch.recipes.put("GolemGold",
			DratabexApi.addCrucibleRecipe("GOLEMGOLD",
				golemStack(12),
                new ItemStack(Blocks.field_150340_R),
				new AspectList()
				.add(Aspect.MAN, 12)
				.add(Aspect.MOTION, 8)
				.add(Aspect.SOUL, 12)
				.add(Aspect.GREED, 8)
			));
		
		// The largest golem cost: 24 + 16 + 16 + 12 = 68 points for golemStack(13). The gold golem
		// before it costs 40.
		ConfigResearch.recipes.put("GolemNetherite",
			DratabexApi.addCrucibleRecipe("GOLEMNETHERITE",
				golemStack(13),
				new ItemStack(Blocks.field_235397_ng_),
				new AspectList()
				.add(Aspect.MAN, 24)
				.add(Aspect.MOTION, 16)
				.add(Aspect.SOUL, 16)
				.add(Aspect.FIRE, 12)
			));
		
        // All seven crucible core recipes use a plain itemGolemCore stack as catalyst; each output
        // carries the core type its research key names. Only the research key, that type and the
        // 5 + 5 aspect pair differ between them, and only CoreGather is stored for research.
        ConfigResearch.recipes.put("CoreGather",
			DratabexApi.addCrucibleRecipe("COREGATHER",
				ItemGolemCore.setCoreType(new ItemStack(ConfigItems.itemGolemCore.get()), 2),
                new ItemStack(ConfigItems.itemGolemCore.get()),
				new AspectList()
				.add(Aspect.GREED, 5)
				.add(Aspect.EARTH, 5)
			));
		
		// COREFILL and COREEMPTY both cost VOID 5 and differ only in HUNGER against GREED, for
		// core types 0 and 1. CORELIQUID, further down, pairs VOID 5 with WATER 5 for type 5.
		DratabexApi.addCrucibleRecipe("COREFILL",
			ItemGolemCore.setCoreType(new ItemStack(ConfigItems.itemGolemCore.get()), 0),
            new ItemStack(ConfigItems.itemGolemCore.get()),
			new AspectList()
			.add(Aspect.HUNGER, 5)
			.add(Aspect.VOID, 5)
		);
		DratabexApi.addCrucibleRecipe("COREEMPTY",
			ItemGolemCore.setCoreType(new ItemStack(ConfigItems.itemGolemCore.get()), 1),
            new ItemStack(ConfigItems.itemGolemCore.get()),
			new AspectList()
			.add(Aspect.GREED, 5)
			.add(Aspect.VOID, 5)
		);
		DratabexApi.addCrucibleRecipe("COREHARVEST",
			ItemGolemCore.setCoreType(new ItemStack(ConfigItems.itemGolemCore.get()), 3),
            new ItemStack(ConfigItems.itemGolemCore.get()),
			new AspectList()
			.add(Aspect.HARVEST, 5)
			.add(Aspect.CROP, 5)
		);
		DratabexApi.addCrucibleRecipe("COREGUARD",
			ItemGolemCore.setCoreType(new ItemStack(ConfigItems.itemGolemCore.get()), 4),
            new ItemStack(ConfigItems.itemGolemCore.get()),
			new AspectList()
			.add(Aspect.WEAPON, 5)
			.add(Aspect.TRAP, 5)
		);
		// Core types do not follow registration order: COREBUTCHER here gets 9, CORELIQUID after
		// it gets 5, and the infusion cores later take 6, 7, 8 and 10. The setCoreType argument
		// alone ties a recipe to its type.
		DratabexApi.addCrucibleRecipe("COREBUTCHER",
			ItemGolemCore.setCoreType(new ItemStack(ConfigItems.itemGolemCore.get()), 9),
            new ItemStack(ConfigItems.itemGolemCore.get()),
			new AspectList()
			.add(Aspect.FLESH, 5)
			.add(Aspect.BEAST, 5)
		);
		DratabexApi.addCrucibleRecipe("CORELIQUID",
			ItemGolemCore.setCoreType(new ItemStack(ConfigItems.itemGolemCore.get()), 5),
            new ItemStack(ConfigItems.itemGolemCore.get()),
			new AspectList()
			.add(Aspect.WATER, 5)
			.add(Aspect.VOID, 5)
		);
		
        // BathSalts and SanitySoap share MIND, ORDER and HEAL. The salts take 6 of each plus AURA
        // 6 on itemPrimordialPearl, 24 points. The soap takes 16 of each plus ELDRITCH 16 on
        // blockTallowBlock, 64 points.
        ConfigResearch.recipes.put("BathSalts",
			DratabexApi.addCrucibleRecipe("BATHSALTS",
				new ItemStack((IItemProvider)ConfigItems.itemBathSalts.get()),
				new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get()),
				new AspectList()
				.add(Aspect.MIND, 6)
				.add(Aspect.AURA, 6)
				.add(Aspect.ORDER, 6)
				.add(Aspect.HEAL, 6)
			));
		
        ConfigResearch.recipes.put("SanitySoap",
			DratabexApi.addCrucibleRecipe("SANESOAP",
				new ItemStack((IItemProvider)ConfigItems.itemSanitySoap.get()),
				new ItemStack((IItemProvider)ConfigBlocks.blockTallowBlock.get()),
				new AspectList()
				.add(Aspect.MIND, 16)
				.add(Aspect.ELDRITCH, 16)
				.add(Aspect.ORDER, 16)
				.add(Aspect.HEAL, 16)
			));
		
        // Uses the BASICS research key: one Items.field_151137_ax plus MAGIC, ORDER and ENTROPY at
        // 3 each gives itemArcanumDust. Items.field_151137_ax is also the R ingredient of
        // ARCANEEAR.
        ConfigResearch.recipes.put("SalisMundus",
			DratabexApi.addCrucibleRecipe("BASICS",
				new ItemStack((IItemProvider)ConfigItems.itemArcanumDust.get()),
                new ItemStack(Items.field_151137_ax),
				new AspectList()
				.add(Aspect.MAGIC, 3)
				.add(Aspect.ORDER, 3)
				.add(Aspect.ENTROPY, 3)
			));
	}
	
	/**
	 * Registers the arcane crafting recipes. A shaped call takes the research key, output,
	 * AspectList cost, one to three pattern rows, then character and ingredient pairs. Ingredients
	 * are ItemStacks, Items or Blocks fields, or raw objects from get(). A shapeless call drops
	 * the rows and lists the ingredients directly. Cap and rod costs are read from WandCap.caps
	 * and WandRod.rods by name, so "gold", "arcanium", "void", "elderwood" and "elderwood_staff"
	 * must be there before this step runs.
	 */
	private static void initializeArcaneRecipes() {
		// Rows may be narrower than three: this pattern is two columns by three rows. The result
		// is not stored.
		DratabexApi.addArcaneCraftingRecipe("BANNERS",
			new ItemStack((IItemProvider)ConfigBlocks.blockBanner.get()),
			new AspectList()
			.add(Aspect.WATER, 5)
			.add(Aspect.EARTH, 5),
			"WS",
			"WS",
			"WB",
			'W',
            new ItemStack(Blocks.field_196556_aL),
			'S',
            new ItemStack(Items.field_151055_y),
			'B',
            new ItemStack(Blocks.field_196622_bq));
		
        // Costs 25 of each of the six primals, 150 points, and needs one shard of each primal
        // around a balanced shard. The charm feeds FocalManipulator, FocusPrimal and the
        // ROD_elderwood_staff recipe.
        ConfigResearch.recipes.put("PrimalCharm",
			DratabexApi.addArcaneCraftingRecipe("BASICARTIFACE",
				new ItemStack((IItemProvider)ConfigItems.itemPrimalCharm.get()),
				new AspectList()
				.add(Aspect.EARTH, 25)
				.add(Aspect.FIRE, 25)
				.add(Aspect.AIR, 25)
				.add(Aspect.WATER, 25)
				.add(Aspect.ORDER, 25)
				.add(Aspect.ENTROPY, 25),
				"123",
				"ISI",
				"456",
				'S',
				new ItemStack((IItemProvider)ConfigItems.itemShardBalanced.get()),
				'I',
                Items.field_151043_k,
				'1',
				new ItemStack((IItemProvider)ConfigItems.itemShardAir.get()),
				'2',
				new ItemStack((IItemProvider)ConfigItems.itemShardFire.get()),
				'3',
				new ItemStack((IItemProvider)ConfigItems.itemShardWater.get()),
				'4',
				new ItemStack((IItemProvider)ConfigItems.itemShardEarth.get()),
				'5',
				new ItemStack((IItemProvider)ConfigItems.itemShardOrder.get()),
				'6',
				new ItemStack((IItemProvider)ConfigItems.itemShardEntropy.get())));
		
        // Arcanium ingots in the corners, cosmetic opaque blocks on the edges and itemZombieBrain
        // in the middle. Its cost is WATER 20, ORDER 10, EARTH 10 and FIRE 5, 45 points.
        ConfigResearch.recipes.put("ArcaneDoor",
			DratabexApi.addArcaneCraftingRecipe("WARDEDARCANA",
				new ItemStack((IItemProvider)ConfigBlocks.blockArcaneDoor.get()),
				new AspectList()
				.add(Aspect.WATER, 20)
				.add(Aspect.ORDER, 10)
				.add(Aspect.EARTH, 10)
				.add(Aspect.FIRE, 5),
				"TDT",
				"DBD",
				"TDT",
				'T',
				new ItemStack((IItemProvider)ConfigItems.itemIngotArcanium.get()),
				'B',
				new ItemStack((IItemProvider)ConfigItems.itemZombieBrain.get()),
				'D',
				new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticOpaque.get()))
		);
		
		// Eight blockWardedGlass per craft. Like the door, it uses itemZombieBrain and
		// blockCosmeticOpaque, and all three WARDEDARCANA recipes share the key, with only the
		// door stored.
		DratabexApi.addArcaneCraftingRecipe("WARDEDARCANA",
			new ItemStack((IItemProvider)ConfigBlocks.blockWardedGlass.get(), 8),
			new AspectList()
			.add(Aspect.WATER, 5)
			.add(Aspect.ORDER, 10)
			.add(Aspect.EARTH, 5)
			.add(Aspect.FIRE, 5),
			"GGG",
			"WBW",
			"GGG",
			'B',
			new ItemStack((IItemProvider)ConfigItems.itemZombieBrain.get()),
			'G',
            new ItemStack(Blocks.field_150359_w),
			'W',
			new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticOpaque.get()));
		
		// A two-row pattern with blank cells gives two itemKey for WATER 5 and ORDER 5.
		DratabexApi.addArcaneCraftingRecipe("WARDEDARCANA",
			new ItemStack((IItemProvider)ConfigItems.itemKey.get(), 2),
			new AspectList()
			.add(Aspect.WATER, 5)
			.add(Aspect.ORDER, 5),
			"NNI",
			"N  ",
			'I', Items.field_151042_j,
			'N', Items.field_191525_da);
		
		// Combines several products made further down: blockBellows from BELLOWS, blockTube from
		// TUBES and itemFilter from a DISTILESSENTIA recipe. All are fetched through get(), so
		// their later place in this method does not matter.
		DratabexApi.addArcaneCraftingRecipe("FLUXSCRUB",
			new ItemStack((IItemProvider)ConfigBlocks.blockFluxScrubber.get()),
			new AspectList()
			.add(Aspect.WATER, 16)
			.add(Aspect.ORDER, 16)
			.add(Aspect.AIR, 8),
			" B ",
			"GOG",
			"STS",
			'B', new ItemStack((IItemProvider)ConfigBlocks.blockBellows.get()),
			'G', new ItemStack(Blocks.field_150411_aY),
			'T', new ItemStack((IItemProvider)ConfigBlocks.blockTube.get()),
			'O', new ItemStack((IItemProvider)ConfigItems.itemFilter.get()),
			'S', new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticSolidArcaneBrick.get()));
		
        // Three recipes share the NODESTABILIZER key and all three are stored: the stabilizer, the
        // transducer built around a stabilizer, and the mana relay. The stabilizer is also both
        // the central item and the output of the NODESTABILIZERADV infusion.
        ConfigResearch.recipes.put("NodeStabilizer",
			DratabexApi.addArcaneCraftingRecipe("NODESTABILIZER",
				new ItemStack((IItemProvider)ConfigBlocks.blockNodeStabilizer.get()),
				new AspectList()
				.add(Aspect.WATER, 32)
				.add(Aspect.EARTH, 32)
				.add(Aspect.ORDER, 32),
				" G ",
				"QPQ",
				"SNS",
				'S', new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticSolidArcaneBrick.get()),
				'G', new ItemStack(Items.field_151043_k),
				'P', new ItemStack(Blocks.field_150331_J),
				'Q', new ItemStack(Blocks.field_150371_ca),
				'N', new ItemStack((IItemProvider)ConfigItems.itemLuxAeterna.get())
			));
		
        // Uses the stabilizer from the recipe above as its centre and costs FIRE, AIR and ENTROPY
        // at 32 each. The stabilizer's cost uses the other three primals, WATER, EARTH and ORDER.
        ConfigResearch.recipes.put("NodeTransducer",
			DratabexApi.addArcaneCraftingRecipe("NODESTABILIZER",
				new ItemStack((IItemProvider)ConfigBlocks.blockNodeConverter.get()),
				new AspectList()
				.add(Aspect.FIRE, 32)
				.add(Aspect.AIR, 32)
				.add(Aspect.ENTROPY, 32),
				"RCR",
				"ISI",
				"RAR",
				'S', new ItemStack((IItemProvider)ConfigBlocks.blockNodeStabilizer.get()),
				'C', new ItemStack(Items.field_222029_iU),
				'I', new ItemStack(Items.field_151042_j),
				'R', new ItemStack(Blocks.field_150453_bW),
				'A', new ItemStack((IItemProvider)ConfigItems.itemLuxAeterna.get())
			));
		
        // Two relays per craft. The relay is an ingredient of ManaChargeRelay and of the
        // blockMagicWorkbenchCharger recipe under YOURFIRSTWAND.
        ConfigResearch.recipes.put("ManaRelay",
			DratabexApi.addArcaneCraftingRecipe("NODESTABILIZER",
				new ItemStack((IItemProvider)ConfigBlocks.blockManaRelay.get(), 2),
				new AspectList()
				.add(Aspect.FIRE, 8)
				.add(Aspect.ORDER, 8),
				" I ",
				"ISI",
				" I ",
				'I',
                new ItemStack(Items.field_151042_j),
                'S',
                new ItemStack((IItemProvider)ConfigItems.itemShardBalanced.get()))
		);
		
		
        // Costs 48 points and needs two itemWandRodElderwood, which the ROD_elderwood recipe
        // makes.
        ConfigResearch.recipes.put("ManaChargeRelay",
			DratabexApi.addArcaneCraftingRecipe("MANACHARGERELAY",
				new ItemStack((IItemProvider)ConfigBlocks.blockManaBattery.get()),
				new AspectList()
				.add(Aspect.FIRE, 16)
				.add(Aspect.ORDER, 16)
				.add(Aspect.AIR, 16),
				" R ",
				"W W",
				"I I",
				'I',
                new ItemStack(Items.field_151042_j),
				'R',
				new ItemStack((IItemProvider)ConfigBlocks.blockManaRelay.get()),
                'W',
                new ItemStack((IItemProvider)ConfigItems.itemWandRodElderwood.get())));
		
        // Costs 32 of each of the six primals, 192 points. The centre is the primal charm, so a
        // PrimalCharm craft must come first.
        ConfigResearch.recipes.put("FocalManipulator",
			DratabexApi.addArcaneCraftingRecipe("FOCALMANIPULATION",
				new ItemStack((IItemProvider)ConfigBlocks.blockFocalManipulator.get()),
				new AspectList()
				.add(Aspect.FIRE, 32)
				.add(Aspect.AIR, 32)
				.add(Aspect.ENTROPY, 32)
				.add(Aspect.EARTH, 32)
				.add(Aspect.WATER, 32)
				.add(Aspect.ORDER, 32),
				"IQI",
				"SPS",
				"GTG",
				'Q', new ItemStack((IItemProvider)ConfigBlocks.blockSlabArcaneStone.get()),
				'S', new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticSolid.get()),
				'T', new ItemStack((IItemProvider)ConfigBlocks.blockTable.get()),
                'I', new ItemStack(Items.field_151042_j),
				'G', new ItemStack(Items.field_151043_k),
                'P', new ItemStack((IItemProvider)ConfigItems.itemPrimalCharm.get())));
		
        // Three rows of blocks: cosmetic solid on top, iron and Blocks.field_150453_bW in the
        // middle, arcane brick below. Its cost is EARTH 5 and ORDER 5.
        ConfigResearch.recipes.put("GolemFetter",
			DratabexApi.addArcaneCraftingRecipe("GOLEMFETTER",
				new ItemStack((IItemProvider)ConfigBlocks.blockGolemFetter.get()),
				new AspectList()
				.add(Aspect.EARTH, 5)
				.add(Aspect.ORDER, 5),
				"SSS",
				"IRI",
				"BBB",
				'S',
				new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticSolid.get()),
                 'I',
                 new ItemStack(Items.field_151042_j),
                'B',
				new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticSolidArcaneBrick.get()),
				'R',
				new ItemStack(Blocks.field_150453_bW))
		);
		
        // Nine blockCosmeticSolid from eight Blocks.field_150348_b around an air shard, for 2
        // points. That block is an ingredient of pedestals, the infusion matrix, the magic box,
        // warding stones and the alchemy furnace.
        ConfigResearch.recipes.put("ArcaneStone1",
			DratabexApi.addArcaneCraftingRecipe("ARCANESTONE",
				new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticSolid.get(), 9),
				new AspectList()
				.add(Aspect.EARTH, 1)
				.add(Aspect.FIRE, 1),
				"SSS",
				"SCS",
				"SSS",
				'S',
                new ItemStack(Blocks.field_150348_b),
                'C',
                new ItemStack((IItemProvider)ConfigItems.itemShardAir.get())));
		
		// PAVETRAVEL and PAVEWARD share a two-row layout and each yield four blocks. They differ
		// in the two shards (air and earth against fire and order) and in which two primals cost
		// 10. Neither is stored.
		DratabexApi.addArcaneCraftingRecipe("PAVETRAVEL",
			new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticSolidPaving.get(), 4),
			new AspectList()
			.add(Aspect.EARTH, 10)
			.add(Aspect.AIR, 10),
			"SAS",
			"SBS",
			'S',
			new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticSolidArcaneBrick.get()),
			'A',
			new ItemStack((IItemProvider)ConfigItems.itemShardAir.get()),
			'B', new ItemStack((IItemProvider)ConfigItems.itemShardEarth.get()));
		
		DratabexApi.addArcaneCraftingRecipe("PAVEWARD",
			new ItemStack((IItemProvider)ConfigBlocks.blockPavingWarding.get(), 4),
			new AspectList()
			.add(Aspect.FIRE, 10)
			.add(Aspect.ORDER, 10),
			"SAS",
			"SBS",
			'S',
			new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticSolidArcaneBrick.get()),
			'A',
			new ItemStack((IItemProvider)ConfigItems.itemShardFire.get()),
			'B',
			new ItemStack((IItemProvider)ConfigItems.itemShardOrder.get()));
		
        // blockArcaneLamp is the central item of both the LAMPGROWTH and LAMPFERTILITY infusions.
        ConfigResearch.recipes.put("ArcaneLamp",
			DratabexApi.addArcaneCraftingRecipe("ARCANELAMP",
				new ItemStack((IItemProvider)ConfigBlocks.blockArcaneLamp.get()),
				new AspectList()
				.add(Aspect.FIRE, 8)
				.add(Aspect.AIR, 8)
				.add(Aspect.WATER, 4)
				.add(Aspect.ENTROPY, 4),
				" S ",
				"IAI",
				" N ",
				'A',
				new ItemStack((IItemProvider)ConfigBlocks.blockAmberBlock.get()),
				'S',
                new ItemStack(Blocks.field_150453_bW),
				'N',
				new ItemStack((IItemProvider)ConfigItems.itemLuxAeterna.get()),
                'I',
				new ItemStack(Items.field_151042_j))
		);
		
		// Uses blockJar, blockCosmeticSolid and Blocks.field_150331_J. It is registered but not
		// stored.
		DratabexApi.addArcaneCraftingRecipe("ARCANESPA",
			new ItemStack((IItemProvider)ConfigBlocks.blockSpa.get()),
			new AspectList()
			.add(Aspect.WATER, 16)
			.add(Aspect.ORDER, 8)
			.add(Aspect.EARTH, 4),
			"QIQ",
			"SJS",
			"SPS",
			'P', new ItemStack(Blocks.field_150331_J),
			'J', new ItemStack((IItemProvider)ConfigBlocks.blockJar.get()),
			'S', new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticSolid.get()),
			'Q', new ItemStack(Blocks.field_150371_ca),
			'I', new ItemStack(Blocks.field_150411_aY));
		
        // Opaque cosmetic blocks in the corners, earth and air shards above and below a lux
        // aeterna, iron on the sides, for AIR 10 and EARTH 5.
        ConfigResearch.recipes.put("Levitator",
			DratabexApi.addArcaneCraftingRecipe("LEVITATOR",
				new ItemStack((IItemProvider)ConfigBlocks.blockLifter.get()),
				new AspectList()
				.add(Aspect.AIR, 10)
				.add(Aspect.EARTH, 5),
				"WEW",
				"BNB",
				"WAW",
				'W', new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticOpaque.get()),
				'E', new ItemStack((IItemProvider)ConfigItems.itemShardEarth.get()),
				'A', new ItemStack((IItemProvider)ConfigItems.itemShardAir.get()),
				'N', new ItemStack((IItemProvider)ConfigItems.itemLuxAeterna.get()),
				'B',
                Items.field_151042_j));
		
		// Not stored. Raw Items fields and an ItemStack of itemZombieBrain are mixed freely as
		// ingredients.
		DratabexApi.addArcaneCraftingRecipe("ARCANEEAR",
			new ItemStack((IItemProvider)ConfigBlocks.blockSensor.get()),
			new AspectList()
			.add(Aspect.AIR, 10)
			.add(Aspect.ORDER, 10),
			"GIG",
			"GBG",
			"WRW",
			'W',
			new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticOpaque.get()),
			'R', Items.field_151137_ax,
			'I', Items.field_151042_j,
            'G', Items.field_151043_k,
			'B',
			new ItemStack((IItemProvider)ConfigItems.itemZombieBrain.get()));
		
		// Shapeless: itemQuicksilver plus Blocks.field_150410_aZ gives itemMirroredGlass. The
		// glass is the central item of the Mirror and MIRRORESSENTIA infusions and a SanityChecker
		// component. It shares BASICARTIFACE with the primal charm but is not stored.
		DratabexApi.addShapelessArcaneCraftingRecipe("BASICARTIFACE",
			new ItemStack((IItemProvider)ConfigItems.itemMirroredGlass.get()),
			new AspectList()
			.add(Aspect.FIRE, 10)
			.add(Aspect.EARTH, 10),
            new ItemStack((IItemProvider)ConfigItems.itemQuicksilver.get()),
			Blocks.field_150410_aZ
		);
		
        // Three Items.field_151007_F down the left, Items.field_151103_aS on a bent line and an
        // entropy shard in the middle. The cost is AIR 16 and ENTROPY 32.
        ConfigResearch.recipes.put("BoneBow",
			DratabexApi.addArcaneCraftingRecipe("BONEBOW",
				new ItemStack((IItemProvider)ConfigItems.itemBowBone.get()),
				new AspectList()
				.add(Aspect.AIR, 16)
				.add(Aspect.ENTROPY, 32),
				"SB ",
				"SEB",
				"SB ",
				'E', new ItemStack((IItemProvider)ConfigItems.itemShardEntropy.get()),
				'B', Items.field_151103_aS,
				'S', Items.field_151007_F));
		
		ItemStack[] primalShards = {
			new ItemStack((IItemProvider)ConfigItems.itemShardAir.get()),
			new ItemStack((IItemProvider)ConfigItems.itemShardFire.get()),
			new ItemStack((IItemProvider)ConfigItems.itemShardWater.get()),
			new ItemStack((IItemProvider)ConfigItems.itemShardEarth.get()),
			new ItemStack((IItemProvider)ConfigItems.itemShardOrder.get()),
			new ItemStack((IItemProvider)ConfigItems.itemShardEntropy.get())
		};
		Aspect[] primals = { Aspect.AIR, Aspect.FIRE, Aspect.WATER, Aspect.EARTH, Aspect.ORDER, Aspect.ENTROPY };
		
        // Six PRIMALARROW recipes follow one form: eight Items.field_151032_g around a single
        // shard, eight arrows out, and 8 of that shard's aspect as the cost. Only the output, the
        // shard and the aspect change, and none of them is stored.
        DratabexApi.addArcaneCraftingRecipe("PRIMALARROW",
			new ItemStack((IItemProvider)ConfigItems.itemPrimalArrow.get(), 8),
			new AspectList()
			.add(Aspect.AIR, 8),
			"AAA",
			"ASA",
			"AAA",
			'A',
            Items.field_151032_g,
			'S',
			new ItemStack((IItemProvider)ConfigItems.itemShardAir.get()));
		
        DratabexApi.addArcaneCraftingRecipe("PRIMALARROW",
			new ItemStack((IItemProvider)ConfigItems.itemPrimalArrowFire.get(), 8),
			new AspectList()
			.add(Aspect.FIRE, 8),
			"AAA",
			"ASA",
			"AAA",
			'A',
            Items.field_151032_g,
			'S',
			new ItemStack((IItemProvider)ConfigItems.itemShardFire.get()));
		
		DratabexApi.addArcaneCraftingRecipe("PRIMALARROW",
			new ItemStack((IItemProvider)ConfigItems.itemPrimalArrowWater.get(), 8),
			new AspectList()
			.add(Aspect.WATER, 8),
			"AAA",
			"ASA",
			"AAA",
			'A',
            Items.field_151032_g,
			'S',
			new ItemStack((IItemProvider)ConfigItems.itemShardWater.get()));
		
		DratabexApi.addArcaneCraftingRecipe("PRIMALARROW",
			new ItemStack((IItemProvider)ConfigItems.itemPrimalArrowEarth.get(), 8),
			new AspectList()
			.add(Aspect.EARTH, 8),
			"AAA",
			"ASA",
			"AAA",
			'A',
            Items.field_151032_g,
			'S',
			new ItemStack((IItemProvider)ConfigItems.itemShardEarth.get()));
		
		DratabexApi.addArcaneCraftingRecipe("PRIMALARROW",
			new ItemStack((IItemProvider)ConfigItems.itemPrimalArrowOrder.get(), 8),
			new AspectList()
			.add(Aspect.ORDER, 8),
			"AAA",
			"ASA",
			"AAA",
			'A',
            Items.field_151032_g,
			'S',
			new ItemStack((IItemProvider)ConfigItems.itemShardOrder.get()));
		
		DratabexApi.addArcaneCraftingRecipe("PRIMALARROW",
			new ItemStack((IItemProvider)ConfigItems.itemPrimalArrowEntropy.get(), 8),
			new AspectList()
			.add(Aspect.ENTROPY, 8),
			"AAA",
			"ASA",
			"AAA",
			'A',
            Items.field_151032_g,
			'S',
			new ItemStack((IItemProvider)ConfigItems.itemShardEntropy.get()));
		
        // ORDER 40 is the only cost. The block is given wand trigger id 3 and heads the
        // "InfusionAltar" compound list.
        ConfigResearch.recipes.put("InfusionMatrix",
			DratabexApi.addArcaneCraftingRecipe("INFUSION",
				new ItemStack((IItemProvider)ConfigBlocks.blockInfusionMatrix.get()),
				new AspectList()
				.add(Aspect.ORDER, 40),
				"SBS",
				"BEB",
				"SBS",
				'S', new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticSolid.get()),
				'E', Items.field_151061_bv,
                'B',
				new ItemStack((IItemProvider)ConfigItems.itemShardBalanced.get())));
		
        // Two pedestals per craft. The pedestal is the central item of WANDPED and sits in the
        // last nine cells of the "InfusionAltar" list.
        ConfigResearch.recipes.put("ArcanePedestal",
			DratabexApi.addArcaneCraftingRecipe("INFUSION",
				new ItemStack((IItemProvider)ConfigBlocks.blockPedestal.get(), 2),
				new AspectList()
				.add(Aspect.AIR, 5),
				"SSS",
				" S ",
				"SSS",
				'S',
                new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticSolid.get())));
		
        // WATER 1 is the whole cost. blockJar is the base of JARVOID and feeds ARCANESPA,
        // JARBRAIN, TennantsJar, EssenceReservoir and the COREALCHEMY components.
        ConfigResearch.recipes.put("WardedJar",
			DratabexApi.addArcaneCraftingRecipe("DISTILESSENTIA",
				new ItemStack((IItemProvider)ConfigBlocks.blockJar.get()),
				new AspectList()
				.add(Aspect.WATER, 1),
				"GWG",
				"G G",
				"GGG",
				'W', new ItemStack(Blocks.field_196622_bq),
                'G', Blocks.field_150410_aZ));
		
		// A one-column pattern, three rows of one cell, placing Blocks.field_150343_Z above a jar
		// and Items.field_151129_at below.
		DratabexApi.addArcaneCraftingRecipe("JARVOID",
			new ItemStack((IItemProvider)ConfigBlocks.blockJarVoid.get()),
			new AspectList()
			.add(Aspect.WATER, 5)
			.add(Aspect.ENTROPY, 15),
			"O",
			"J",
			"P",
			'O', Blocks.field_150343_Z,
			'P', Items.field_151129_at,
			'J', new ItemStack((IItemProvider)ConfigBlocks.blockJar.get()));
		
		// CAPS: Gold
		DratabexApi.addArcaneCraftingRecipe("CAP_gold",
			new ItemStack((IItemProvider)ConfigItems.itemWandCapGold.get()),
			new AspectList()
			.add(Aspect.ORDER, WandCap.caps.get("gold").getCraftCost())
			.add(Aspect.FIRE, WandCap.caps.get("gold").getCraftCost())
			.add(Aspect.AIR, WandCap.caps.get("gold").getCraftCost()),
			"NNN",
			"N N",
			'N', Items.field_151074_bl);
		
		// CAPS: Arcanium
		DratabexApi.addArcaneCraftingRecipe("CAP_arcanium",
			new ItemStack((IItemProvider)ConfigItems.itemWandCapArcaniumInert.get()),
			new AspectList()
			.add(Aspect.ORDER, WandCap.caps.get("arcanium").getCraftCost())
			.add(Aspect.FIRE, WandCap.caps.get("arcanium").getCraftCost())
			.add(Aspect.AIR, WandCap.caps.get("arcanium").getCraftCost()),
			"NNN",
			"N N",
			'N', new ItemStack((IItemProvider)ConfigItems.itemNuggetArcanium.get()));
		
		// CAPS: Void
		DratabexApi.addArcaneCraftingRecipe("CAP_void",
			new ItemStack((IItemProvider)ConfigItems.itemWandCapVoidInert.get()),
			new AspectList()
			.add(Aspect.ENTROPY, WandCap.caps.get("void").getCraftCost() * 3)
			.add(Aspect.ORDER, WandCap.caps.get("void").getCraftCost() * 3)
			.add(Aspect.FIRE, WandCap.caps.get("void").getCraftCost() * 2)
			.add(Aspect.AIR, WandCap.caps.get("void").getCraftCost() * 2),
			"NNN",
			"N N",
			'N', new ItemStack((IItemProvider)ConfigItems.itemNuggetVoid.get()));
		
		// Progression caps
        ConfigResearch.recipes.put("WandCapCopper",
			DratabexApi.addArcaneCraftingRecipe("YOURFIRSTWAND",
				new ItemStack((IItemProvider)ConfigItems.itemWandCapCopper.get()),
				new AspectList()
				.add(Aspect.ORDER, 3),
				"NNN",
				"N N",
				'N',
                ConfigItems.itemNuggetCopper.get()));
		
		// The silver cap costs ORDER 5 against copper's 3. The inert silver cap after it uses this
		// cap between two quicksilver, and the netherite cap after that uses a gold cap. The gold,
		// arcanium and void caps above scale with getCraftCost; for a void cost of 4 that gives
		// ENTROPY 12, ORDER 12, FIRE 8 and AIR 8.
		DratabexApi.addArcaneCraftingRecipe("YOURFIRSTWAND",
			new ItemStack((IItemProvider)ConfigItems.itemWandCapSilver.get()),
			new AspectList()
			.add(Aspect.ORDER, 5),
			"NNN",
			"N N",
			'N',
            ConfigItems.itemNuggetSilver.get());
		
		DratabexApi.addArcaneCraftingRecipe("YOURFIRSTWAND",
			new ItemStack((IItemProvider)ConfigItems.itemWandCapSilverInert.get()),
			new AspectList()
			.add(Aspect.ORDER, 8),
			"QCQ",
			'Q',
            ConfigItems.itemQuicksilver.get(),
			'C',
                ConfigItems.itemWandCapSilver.get());
		
		// Upgrades a gold cap from CAP_gold: Items.field_234759_km_ across the top and
		// Items.field_151043_k on each side of the cap, for ORDER 15, FIRE 15 and ENTROPY 10.
		DratabexApi.addArcaneCraftingRecipe("YOURFIRSTWAND",
			new ItemStack((IItemProvider)ConfigItems.itemWandCapNetherite.get()),
			new AspectList()
			.add(Aspect.ORDER, 15)
			.add(Aspect.FIRE, 15)
			.add(Aspect.ENTROPY, 10),
			"NNN",
			"GCG",
			'N',
                Items.field_234759_km_,
			'G',
                Items.field_151043_k,
			'C',
                ConfigItems.itemWandCapGold.get());
		
		// Rods
        ConfigResearch.recipes.put("WandRodElderwood",
			DratabexApi.addArcaneCraftingRecipe("ROD_elderwood",
				new ItemStack((IItemProvider)ConfigItems.itemWandRodElderwood.get()),
				new AspectList()
				.add(Aspect.ENTROPY, WandRod.rods.get("elderwood").getCraftCost()),
				" G",
				"G ",
				'G',
                new ItemStack((IItemProvider)ConfigBlocks.blockMagicalLog.get())));
		
		// Costs ORDER equal to the "elderwood_staff" craft cost. Two itemWandRodElderwood lie
		// diagonally under a primal charm in the top right.
		DratabexApi.addArcaneCraftingRecipe("ROD_elderwood_staff",
			new ItemStack((IItemProvider)ConfigItems.itemWandRodElderwood.get()),
			new AspectList()
			.add(Aspect.ORDER, WandRod.rods.get("elderwood_staff").getCraftCost()),
			"  S",
			" G ",
			"G  ",
			'S',
			new ItemStack((IItemProvider)ConfigItems.itemPrimalCharm.get()),
			'G',
			new ItemStack((IItemProvider)ConfigItems.itemWandRodElderwood.get()));
		
		// Foci
        ConfigResearch.recipes.put("FocusFire",
			DratabexApi.addArcaneCraftingRecipe("FOCUSFIRE",
				new ItemStack((IItemProvider)ConfigItems.itemFocusFire.get()),
				new AspectList()
				.add(Aspect.FIRE, 20)
				.add(Aspect.ENTROPY, 10),
				"CQC",
				"Q#Q",
				"CQC",
                '#',
                Items.field_151059_bz,
                'Q',
                Items.field_151128_bU,
				'C', new ItemStack((IItemProvider)ConfigItems.itemShardFire.get())));
		
        // FocusFire, FocusFrost, FocusShock and FocusExcavation share the CQC, Q#Q, CQC layout:
        // four Items.field_151128_bU around a centre item, with four shards of one primal in the
        // corners. Only the centre item, the shard and the cost change between them.
        ConfigResearch.recipes.put("FocusFrost",
			DratabexApi.addArcaneCraftingRecipe("FOCUSFROST",
				new ItemStack((IItemProvider)ConfigItems.itemFocusFrost.get()),
				new AspectList()
				.add(Aspect.WATER, 10)
				.add(Aspect.ORDER, 10)
				.add(Aspect.ENTROPY, 10),
				"CQC",
				"Q#Q",
				"CQC",
                '#',
                Items.field_151045_i,
                'Q',
                Items.field_151128_bU,
				'C', new ItemStack((IItemProvider)ConfigItems.itemShardWater.get())));
		
        // Uses the air shard in the corners with Items.field_151073_bk at the centre. Its cost is
        // AIR, ORDER and ENTROPY at 10 each.
        ConfigResearch.recipes.put("FocusShock",
			DratabexApi.addArcaneCraftingRecipe("FOCUSSHOCK",
				new ItemStack((IItemProvider)ConfigItems.itemFocusShock.get()),
				new AspectList()
				.add(Aspect.AIR, 10)
				.add(Aspect.ORDER, 10)
				.add(Aspect.ENTROPY, 10),
				"CQC",
				"Q#Q",
				"CQC",
                '#',
                Items.field_151073_bk,
                'Q',
                Items.field_151128_bU,
				'C', new ItemStack((IItemProvider)ConfigItems.itemShardAir.get())));
		
        // C and E map to the same stack, so this is the usual focus shape with balanced shards in
        // all four corners and itemQuicksilver at the centre.
        ConfigResearch.recipes.put("FocusTrade",
			DratabexApi.addArcaneCraftingRecipe("FOCUSTRADE",
				new ItemStack((IItemProvider)ConfigItems.itemFocusTrade.get()),
				new AspectList()
				.add(Aspect.ORDER, 15)
				.add(Aspect.ENTROPY, 15)
				.add(Aspect.EARTH, 10),
				"CQE",
				"Q#Q",
				"CQE",
                '#',
                new ItemStack((IItemProvider)ConfigItems.itemQuicksilver.get()),
                'Q',
                Items.field_151128_bU,
				'C', new ItemStack((IItemProvider)ConfigItems.itemShardBalanced.get()),
				'E', new ItemStack((IItemProvider)ConfigItems.itemShardBalanced.get()))
		);
		
        // Earth shards in the corners and Items.field_151166_bC at the centre. EARTH 20 makes up
        // most of the 30 points.
        ConfigResearch.recipes.put("FocusExcavation",
			DratabexApi.addArcaneCraftingRecipe("FOCUSEXCAVATION",
				new ItemStack((IItemProvider)ConfigItems.itemFocusExcavation.get()),
				new AspectList()
				.add(Aspect.EARTH, 20)
				.add(Aspect.ENTROPY, 5)
				.add(Aspect.ORDER, 5),
				"CQC",
				"Q#Q",
				"CQC",
                '#',
                Items.field_151166_bC,
                'Q',
                Items.field_151128_bU,
				'C', new ItemStack((IItemProvider)ConfigItems.itemShardEarth.get())));
		
        // Costs 25 of each primal, 150 points. Items.field_151045_i fills the corners and the
        // primal charm is the centre.
        ConfigResearch.recipes.put("FocusPrimal",
			DratabexApi.addArcaneCraftingRecipe("FOCUSPRIMAL",
				new ItemStack((IItemProvider)ConfigItems.itemFocusPrimal.get()),
				new AspectList()
				.add(Aspect.EARTH, 25)
				.add(Aspect.ENTROPY, 25)
				.add(Aspect.ORDER, 25)
				.add(Aspect.AIR, 25)
				.add(Aspect.FIRE, 25)
				.add(Aspect.WATER, 25),
				"CQC",
				"Q#Q",
				"CQC",
                '#',
                new ItemStack((IItemProvider)ConfigItems.itemPrimalCharm.get()),
                'Q',
                Items.field_151128_bU,
				'C',
                Items.field_151045_i));
		
        // The research key NODEJAR differs from the "NodeJar" display key that
        // initializeCompoundRecipes fills with a block layout. This recipe makes
        // itemFocusNodeCapture for 15 of each primal, 90 points.
        ConfigResearch.recipes.put("NodeJarFocus",
			DratabexApi.addArcaneCraftingRecipe("NODEJAR",
				new ItemStack((IItemProvider)ConfigItems.itemFocusNodeCapture.get()),
				new AspectList()
				.add(Aspect.AIR, 15)
				.add(Aspect.EARTH, 15)
				.add(Aspect.FIRE, 15)
				.add(Aspect.WATER, 15)
				.add(Aspect.ORDER, 15)
				.add(Aspect.ENTROPY, 15),
				" E ",
				"EOE",
				" E ",
				'O',
				Blocks.field_150343_Z,
				'E',
				Items.field_151166_bC));
		
        // itemBaubleBlanks, the pouch centre, is also the central item of the hover girdle, the
        // mana amulet and the runic amulet, ring and girdle.
        ConfigResearch.recipes.put("FocusPouch",
			DratabexApi.addArcaneCraftingRecipe("FOCUSPOUCH",
				new ItemStack((IItemProvider)ConfigItems.itemFocusPouch.get()),
				new AspectList()
				.add(Aspect.EARTH, 10)
				.add(Aspect.ORDER, 10)
				.add(Aspect.ENTROPY, 10),
				"LGL",
				"LBL",
				"LLL",
				'B',
                new ItemStack((IItemProvider)ConfigItems.itemBaubleBlanks.get()),
                'L',
                Items.field_151116_aA,
                'G',
                Items.field_151043_k));
		
        // A two-row pattern with the arcane lens over blockTable, flanked by Items.field_151036_c
        // and Items.field_151035_b, for ENTROPY 20.
        ConfigResearch.recipes.put("DeconstructionTable",
			DratabexApi.addArcaneCraftingRecipe("DECONSTRUCTOR",
				new ItemStack((IItemProvider)ConfigBlocks.blockDeconstructionTable.get()),
				new AspectList()
				.add(Aspect.ENTROPY, 20),
				" S ",
				"ATP",
				'T',
				new ItemStack((IItemProvider)ConfigBlocks.blockTable.get()),
                'S',
                new ItemStack((IItemProvider)ConfigItems.itemArcaneLens.get()),
                'P',
                new ItemStack(Items.field_151035_b),
                'A',
                new ItemStack(Items.field_151036_c))
		);
		
		// The base block only. The bore itself comes from the ARCANEBORE infusion, which shares
		// this research key.
		DratabexApi.addArcaneCraftingRecipe("ARCANEBORE",
			new ItemStack((IItemProvider)ConfigBlocks.blockArcaneBoreBase.get()),
			new AspectList()
			.add(Aspect.AIR, 10)
			.add(Aspect.ORDER, 10),
			"WIW",
			"IDI",
			"WIW",
			'W', new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticOpaque.get()),
			'I', Items.field_151042_j,
			'D', Blocks.field_150367_z);
		
        // Costs 1 of each primal, 6 points. itemFabric then feeds the three robe pieces, the runic
        // baubles, the void robes and the traveller boots.
        ConfigResearch.recipes.put("EnchantedFabric",
			DratabexApi.addArcaneCraftingRecipe("ENCHFABRIC",
				new ItemStack((IItemProvider)ConfigItems.itemFabric.get()),
				new AspectList()
				.add(Aspect.AIR, 1)
				.add(Aspect.EARTH, 1)
				.add(Aspect.FIRE, 1)
				.add(Aspect.WATER, 1)
				.add(Aspect.ORDER, 1)
				.add(Aspect.ENTROPY, 1),
				" S ",
				"SCS",
				" S ",
                'S',
                new ItemStack(Items.field_151007_F),
                'C',
                new ItemStack(Blocks.field_196556_aL)));
		
        // The three robe pieces use only itemFabric and cost one primal each: AIR 5 here, WATER 5
        // for the legs and EARTH 3 for the boots. The chest and legs robes are components of the
        // void robe infusions.
        ConfigResearch.recipes.put("RobeChest",
			DratabexApi.addArcaneCraftingRecipe("ENCHFABRIC",
				new ItemStack((IItemProvider)ConfigItems.itemChestRobe.get()),
				new AspectList()
				.add(Aspect.AIR, 5),
				"I I",
				"III",
				"III",
				'I',
				new ItemStack((IItemProvider)ConfigItems.itemFabric.get())));
		
        ConfigResearch.recipes.put("RobeLegs",
			DratabexApi.addArcaneCraftingRecipe("ENCHFABRIC",
				new ItemStack((IItemProvider)ConfigItems.itemLegsRobe.get()),
				new AspectList()
				.add(Aspect.WATER, 5),
				"III",
				"I I",
				"I I",
				'I',
				new ItemStack((IItemProvider)ConfigItems.itemFabric.get())));
		
        ConfigResearch.recipes.put("RobeBoots",
			DratabexApi.addArcaneCraftingRecipe("ENCHFABRIC",
				new ItemStack((IItemProvider)ConfigItems.itemBootsRobe.get()),
				new AspectList()
				.add(Aspect.EARTH, 3),
				"I I",
				"I I",
				'I',
				new ItemStack((IItemProvider)ConfigItems.itemFabric.get())));
		
        // Takes two arcane lenses and costs 26 points. The goggles are in turn a component of
        // VoidRobeHelm.
        ConfigResearch.recipes.put("Goggles",
			DratabexApi.addArcaneCraftingRecipe("GOGGLES",
				new ItemStack((IItemProvider)ConfigItems.itemGoggles.get()),
				new AspectList()
				.add(Aspect.AIR, 5)
				.add(Aspect.FIRE, 5)
				.add(Aspect.WATER, 5)
				.add(Aspect.EARTH, 5)
				.add(Aspect.ENTROPY, 3)
				.add(Aspect.ORDER, 3),
				"LGL",
				"L L",
				"TGT",
                'T',
                new ItemStack((IItemProvider)ConfigItems.itemArcaneLens.get()),
                'G',
                new ItemStack(Items.field_151043_k),
                'L',
                new ItemStack(Items.field_151116_aA)));
		
		// blockHungryChest is the central item of the TRAVELTRUNK infusion. Nothing from this
		// recipe is stored.
		DratabexApi.addArcaneCraftingRecipe("HUNGRYCHEST",
			new ItemStack((IItemProvider)ConfigBlocks.blockHungryChest.get()),
			new AspectList()
			.add(Aspect.AIR, 5)
			.add(Aspect.ORDER, 3)
			.add(Aspect.ENTROPY, 3),
			"WTW",
			"W W",
			"WWW",
			'W',
            new ItemStack(Blocks.field_196662_n),
            'T',
                Blocks.field_150447_bR);
		
		// This recipe and the next two under YOURFIRSTWAND pass raw get() objects as ingredients
		// rather than ItemStacks, as the copper and silver caps do.
		DratabexApi.addArcaneCraftingRecipe("YOURFIRSTWAND",
			new ItemStack((IItemProvider)ConfigBlocks.blockMagicBox.get()),
			new AspectList()
			.add(Aspect.ORDER, 5)
			.add(Aspect.AIR, 5),
			"SSS",
			"SCS",
			"SSS",
			'S',
			ConfigBlocks.blockCosmeticSolid.get(),
			'C',
			Blocks.field_150486_ae);
		
		DratabexApi.addArcaneCraftingRecipe("YOURFIRSTWAND",
			new ItemStack((IItemProvider)ConfigBlocks.blockWardingStone.get(), 4),
			new AspectList()
			.add(Aspect.ORDER, 5)
			.add(Aspect.EARTH, 5),
			"SAS",
			"ADA",
			"SAS",
			'S',
            Blocks.field_150348_b,
			'A',
			ConfigBlocks.blockCosmeticSolid.get(),
			'D',
            ConfigItems.itemShardOrder.get());
		
		// Needs a blockManaRelay from the NODESTABILIZER relay recipe and two arcanium ingots from
		// the crucible, for ORDER 10 and AURA 10.
		DratabexApi.addArcaneCraftingRecipe("YOURFIRSTWAND",
			new ItemStack((IItemProvider)ConfigBlocks.blockMagicWorkbenchCharger.get()),
			new AspectList()
			.add(Aspect.ORDER, 10)
			.add(Aspect.AURA, 10),
			" D ",
			"TRT",
			" T ",
			'D',
                Items.field_151045_i,
                'T',
                ConfigItems.itemIngotArcanium.get(),
			'R', ConfigBlocks.blockManaRelay.get());
		
        // Four Items.field_151128_bU in the top-right 2 × 2 with Items.field_151055_y in the
        // bottom-left corner, for ORDER 5.
        ConfigResearch.recipes.put("GolemBell",
			DratabexApi.addArcaneCraftingRecipe("GOLEMBELL",
				new ItemStack((IItemProvider)ConfigItems.itemGolemBell.get()),
				new AspectList()
				.add(Aspect.ORDER, 5),
				" QQ",
				" QQ",
				"S  ",
				'S', new ItemStack(Items.field_151055_y),
				'Q', Items.field_151128_bU));
		
		// This arcane recipe makes a gather core under "COREGATHER", the same key as the crucible
		// recipe that takes a plain core as its catalyst.
		DratabexApi.addArcaneCraftingRecipe("COREGATHER",
			ItemGolemCore.setCoreType(new ItemStack((IItemProvider)ConfigItems.itemGolemCore.get()), 2),
			new AspectList()
			.add(Aspect.ORDER, 5)
			.add(Aspect.FIRE, 5),
			" C ",
			"CNC",
			" C ",
			'C', Items.field_151118_aC,
			'N', new ItemStack((IItemProvider)ConfigItems.itemLuxAeterna.get()));
		
		// The six upgrade recipes share one layout: eight Items.field_151074_bl around a shard.
		// Each gives the itemGolemUpgrade of its shard's type; only the key, the shard, that type
		// and the 10-point aspect differ.
		DratabexApi.addArcaneCraftingRecipe("UPGRADEAIR",
			ItemGolemUpgrade.setUpgradeType(new ItemStack((IItemProvider)ConfigItems.itemGolemUpgrade.get()), 0),
			new AspectList()
			.add(Aspect.AIR, 10),
			"NNN",
			"NCN",
			"NNN",
			'N', Items.field_151074_bl,
			'C', new ItemStack((IItemProvider)ConfigItems.itemShardAir.get()));
		
		// Upgrade type numbers run AIR 0, EARTH 1, FIRE 2, WATER 3, ORDER 4, ENTROPY 5. That order
		// differs from the index order of getShardForIndex, where FIRE is 1 and EARTH is 3.
		DratabexApi.addArcaneCraftingRecipe("UPGRADEEARTH",
			ItemGolemUpgrade.setUpgradeType(new ItemStack((IItemProvider)ConfigItems.itemGolemUpgrade.get()), 1),
			new AspectList()
			.add(Aspect.EARTH, 10),
			"NNN",
			"NCN",
			"NNN",
			'N', Items.field_151074_bl,
			'C', new ItemStack((IItemProvider)ConfigItems.itemShardEarth.get()));
		
		DratabexApi.addArcaneCraftingRecipe("UPGRADEFIRE",
			ItemGolemUpgrade.setUpgradeType(new ItemStack((IItemProvider)ConfigItems.itemGolemUpgrade.get()), 2),
			new AspectList()
			.add(Aspect.FIRE, 10),
			"NNN",
			"NCN",
			"NNN",
			'N', Items.field_151074_bl,
			'C', new ItemStack((IItemProvider)ConfigItems.itemShardFire.get()));
		
		DratabexApi.addArcaneCraftingRecipe("UPGRADEWATER",
			ItemGolemUpgrade.setUpgradeType(new ItemStack((IItemProvider)ConfigItems.itemGolemUpgrade.get()), 3),
			new AspectList()
			.add(Aspect.WATER, 10),
			"NNN",
			"NCN",
			"NNN",
			'N', Items.field_151074_bl,
			'C', new ItemStack((IItemProvider)ConfigItems.itemShardWater.get()));
		
		DratabexApi.addArcaneCraftingRecipe("UPGRADEORDER",
			ItemGolemUpgrade.setUpgradeType(new ItemStack((IItemProvider)ConfigItems.itemGolemUpgrade.get()), 4),
			new AspectList()
			.add(Aspect.ORDER, 10),
			"NNN",
			"NCN",
			"NNN",
			'N', Items.field_151074_bl,
			'C', new ItemStack((IItemProvider)ConfigItems.itemShardOrder.get()));
		
		DratabexApi.addArcaneCraftingRecipe("UPGRADEENTROPY",
			ItemGolemUpgrade.setUpgradeType(new ItemStack((IItemProvider)ConfigItems.itemGolemUpgrade.get()), 5),
			new AspectList()
			.add(Aspect.ENTROPY, 10),
			"NNN",
			"NCN",
			"NNN",
			'N', Items.field_151074_bl,
			'C', new ItemStack((IItemProvider)ConfigItems.itemShardEntropy.get()));
		
		// Each TINY recipe gives the itemGolemDecoration of the type its research key names; the
		// key, that type and the shape set them apart.
		DratabexApi.addArcaneCraftingRecipe("TINYHAT",
			ItemGolemDecoration.setDecorationType(new ItemStack((IItemProvider)ConfigItems.itemGolemDecoration.get()), 0),
			new AspectList()
			.add(Aspect.ORDER, 8)
			.add(Aspect.FIRE, 8),
			" C ",
			" G ",
			"CCC",
			'C',
			new ItemStack(Blocks.field_196602_ba),
			'G', Items.field_151043_k);
		
		// Decoration types are handed out in a different order from registration: TINYHAT 0,
		// TINYFEZ 3, TINYBOWTIE 2, TINYGLASSES 1, TINYDART 4, TINYVISOR 5, TINYARMOR 6, TINYHAMMER
		// 7.
		DratabexApi.addArcaneCraftingRecipe("TINYFEZ",
			ItemGolemDecoration.setDecorationType(new ItemStack((IItemProvider)ConfigItems.itemGolemDecoration.get()), 3),
			new AspectList()
			.add(Aspect.WATER, 4)
			.add(Aspect.EARTH, 4),
			"CCS",
			"CCS",
			"  S",
			'C',
			new ItemStack(Blocks.field_196570_aZ),
			'S', Items.field_151007_F);
		
		DratabexApi.addArcaneCraftingRecipe("TINYBOWTIE",
			ItemGolemDecoration.setDecorationType(new ItemStack((IItemProvider)ConfigItems.itemGolemDecoration.get()), 2),
			new AspectList()
			.add(Aspect.AIR, 4)
			.add(Aspect.ORDER, 4),
			"CSC",
			"C C",
			'C',
                new ItemStack(Blocks.field_196602_ba),
                'S',
                Items.field_151007_F);
		
		// A one-row pattern, GIG, costing AIR 4 and WATER 4.
		DratabexApi.addArcaneCraftingRecipe("TINYGLASSES",
			ItemGolemDecoration.setDecorationType(new ItemStack((IItemProvider)ConfigItems.itemGolemDecoration.get()), 1),
			new AspectList()
			.add(Aspect.AIR, 4)
			.add(Aspect.WATER, 4),
			"GIG",
			'G',
                Blocks.field_150359_w,
                'I',
                Items.field_151042_j);
		
		DratabexApi.addArcaneCraftingRecipe("TINYDART",
			ItemGolemDecoration.setDecorationType(new ItemStack((IItemProvider)ConfigItems.itemGolemDecoration.get()), 4),
			new AspectList()
			.add(Aspect.AIR, 4)
			.add(Aspect.FIRE, 4),
			"AIA",
			"ADA",
			"AIA",
			'I',
			Items.field_151042_j,
			'D',
			Blocks.field_150367_z,
			'A',
                Items.field_151032_g);
		
		DratabexApi.addArcaneCraftingRecipe("TINYVISOR",
			ItemGolemDecoration.setDecorationType(new ItemStack((IItemProvider)ConfigItems.itemGolemDecoration.get()), 5),
			new AspectList()
			.add(Aspect.EARTH, 4)
			.add(Aspect.WATER, 4),
			"IHI",
			'I', Items.field_151042_j,
			'H', new ItemStack(Items.field_151028_Y));
		
		DratabexApi.addArcaneCraftingRecipe("TINYARMOR",
			ItemGolemDecoration.setDecorationType(new ItemStack((IItemProvider)ConfigItems.itemGolemDecoration.get()), 6),
			new AspectList()
			.add(Aspect.EARTH, 8),
			"I I",
			"IAI",
			'I', Items.field_151042_j,
			'A', new ItemStack(Items.field_151030_Z));
		
		// Seven Items.field_151042_j in a hammer shape for EARTH 4 and FIRE 4, the only decoration
		// recipe with a single ingredient kind.
		DratabexApi.addArcaneCraftingRecipe("TINYHAMMER",
			ItemGolemDecoration.setDecorationType(new ItemStack((IItemProvider)ConfigItems.itemGolemDecoration.get()), 7),
			new AspectList()
			.add(Aspect.EARTH, 4)
			.add(Aspect.FIRE, 4),
			"III",
			"III",
			" I ",
			'I', Items.field_151042_j);
		
		// Two itemFilter per craft from a single row. The filter feeds FLUXSCRUB, Alembic and
		// TubeFilter, yet this recipe is not stored.
		DratabexApi.addArcaneCraftingRecipe("DISTILESSENTIA",
			new ItemStack((IItemProvider)ConfigItems.itemFilter.get(), 2),
			new AspectList()
			.add(Aspect.ORDER, 5)
			.add(Aspect.WATER, 5),
			"GWG",
			'G', Items.field_151043_k,
			'W', new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticOpaqueLustrewood.get()));
		
        // Built around blockCrucible and Blocks.field_150460_al. The furnace then appears in both
        // the "AlchemicalForge" and "AdvAlchemyFurnace" compound lists.
        ConfigResearch.recipes.put("AlchemyFurnace",
			DratabexApi.addArcaneCraftingRecipe("DISTILESSENTIA",
				new ItemStack((IItemProvider)ConfigBlocks.blockAlchemyFurnace.get()),
				new AspectList()
				.add(Aspect.FIRE, 5)
				.add(Aspect.WATER, 5),
				"SCS",
				"SFS",
				"SSS",
				'C', new ItemStack((IItemProvider)ConfigBlocks.blockCrucible.get()),
				'F', Blocks.field_150460_al,
				'S',
                new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticSolid.get())));
		
        // Alembics appear twice in "AlchemicalForge", four times in "AdvAlchemyFurnace" and once
        // in the Centrifuge recipe.
        ConfigResearch.recipes.put("Alembic",
			DratabexApi.addArcaneCraftingRecipe("DISTILESSENTIA",
				new ItemStack((IItemProvider)ConfigBlocks.blockAlembic.get()),
				new AspectList()
				.add(Aspect.AIR, 5)
				.add(Aspect.WATER, 5),
				"FIG",
				"IBI",
				"I I",
				'I',
                Items.field_151042_j,
                'B',
                Items.field_151133_ar,
                'G',
                Items.field_151043_k,
				'F', new ItemStack((IItemProvider)ConfigItems.itemFilter.get())));
		
        // Bellows feed FLUXSCRUB and take up eight cells of the "AdvAlchemyFurnace" list.
        ConfigResearch.recipes.put("Bellows",
			DratabexApi.addArcaneCraftingRecipe("BELLOWS",
				new ItemStack((IItemProvider)ConfigBlocks.blockBellows.get()),
				new AspectList()
				.add(Aspect.AIR, 10)
				.add(Aspect.ORDER, 5),
				"WW ",
				"LCI",
				"WW ",
				'W',
				new ItemStack(Blocks.field_196662_n),
                'C',
                new ItemStack((IItemProvider)ConfigItems.itemShardAir.get()),
                'I',
                Items.field_151042_j,
                'L',
                Items.field_151116_aA)
		);
		
        // Eight tubes per craft. The tube is the base of the four shapeless tube variants that
        // follow and a part of the buffer, centrifuge, crystallizer and flux scrubber.
        ConfigResearch.recipes.put("EssenceTube",
			DratabexApi.addArcaneCraftingRecipe("TUBES",
				new ItemStack((IItemProvider)ConfigBlocks.blockTube.get(), 8),
				new AspectList()
				.add(Aspect.WATER, 5)
				.add(Aspect.ORDER, 5),
				" Q ",
				"IGI",
				" B ",
				'I',
                Items.field_151042_j,
				'B',
                Items.field_151074_bl,
				'G',
                Blocks.field_150359_w,
				'Q',
                new ItemStack((IItemProvider)ConfigItems.itemNuggetArcanium.get())));
		
        ConfigResearch.recipes.put("Resonator",
			DratabexApi.addArcaneCraftingRecipe("TUBES",
				new ItemStack((IItemProvider)ConfigItems.itemResonator.get()),
				new AspectList()
				.add(Aspect.WATER, 5)
				.add(Aspect.AIR, 5),
				"I I",
				"INI",
				" S ",
                'I',
                Items.field_151042_j,
                'N',
                Items.field_151128_bU,
                'S',
                new ItemStack(Items.field_151055_y)));
		
        // Each shapeless tube variant takes one blockTube plus one other item. The valve, filter,
        // restrict and oneway recipes differ only in that item and in their cost.
        ConfigResearch.recipes.put("TubeValve",
			DratabexApi.addShapelessArcaneCraftingRecipe("TUBES",
				new ItemStack((IItemProvider)ConfigBlocks.blockTubeValve.get()),
				new AspectList()
				.add(Aspect.WATER, 5)
				.add(Aspect.ORDER, 5),
				new ItemStack((IItemProvider)ConfigBlocks.blockTube.get()),
                new ItemStack(Blocks.field_150442_at)));
		
        // TUBEFILTER is shared by the filter, restrict and oneway variants, and all three are
        // stored.
        ConfigResearch.recipes.put("TubeFilter",
			DratabexApi.addShapelessArcaneCraftingRecipe("TUBEFILTER",
				new ItemStack((IItemProvider)ConfigBlocks.blockTubeFilter.get()),
				new AspectList()
				.add(Aspect.WATER, 5)
				.add(Aspect.ORDER, 16),
				new ItemStack((IItemProvider)ConfigBlocks.blockTube.get()),
                new ItemStack((IItemProvider)ConfigItems.itemFilter.get())));
		
        ConfigResearch.recipes.put("TubeRestrict",
			DratabexApi.addShapelessArcaneCraftingRecipe("TUBEFILTER",
				new ItemStack((IItemProvider)ConfigBlocks.blockTubeRestrict.get()),
				new AspectList()
				.add(Aspect.WATER, 5)
				.add(Aspect.EARTH, 16),
				new ItemStack((IItemProvider)ConfigBlocks.blockTube.get()),
                new ItemStack(Blocks.field_150348_b)));
		
        ConfigResearch.recipes.put("TubeOneway",
			DratabexApi.addShapelessArcaneCraftingRecipe("TUBEFILTER",
				new ItemStack((IItemProvider)ConfigBlocks.blockTubeOneway.get()),
				new AspectList()
				.add(Aspect.WATER, 5)
				.add(Aspect.ORDER, 8)
				.add(Aspect.ENTROPY, 8),
				new ItemStack((IItemProvider)ConfigBlocks.blockTube.get()),
                new ItemStack(Items.field_196128_bn)));
		
        // Needs a valve and a restrict tube from the shapeless recipes above, plus four
        // itemEssence. The buffer is the central item of the EssenceReservoir infusion.
        ConfigResearch.recipes.put("EssenceBuffer",
			DratabexApi.addArcaneCraftingRecipe("CENTRIFUGE",
				new ItemStack((IItemProvider)ConfigBlocks.blockTubeBuffer.get()),
				new AspectList()
				.add(Aspect.WATER, 5)
				.add(Aspect.ORDER, 5),
				"PVP",
				"T T",
				"PRP",
				'T', new ItemStack((IItemProvider)ConfigBlocks.blockTube.get()),
				'V', new ItemStack((IItemProvider)ConfigBlocks.blockTubeValve.get()),
				'R', new ItemStack((IItemProvider)ConfigBlocks.blockTubeRestrict.get()),
                'P', new ItemStack((IItemProvider)ConfigItems.itemEssence.get())));
		
        // Tubes above and below, an alembic and Blocks.field_150331_J on either side of a valve,
        // for WATER, ORDER and ENTROPY at 5 each.
        ConfigResearch.recipes.put("Centrifuge",
                DratabexApi.addArcaneCraftingRecipe("CENTRIFUGE",
                        new ItemStack((IItemProvider)ConfigBlocks.blockTubeCentrifuge.get()),
                        new AspectList()
                                .add(Aspect.WATER, 5)
                                .add(Aspect.ORDER, 5)
                                .add(Aspect.ENTROPY, 5),
                        " T ",
                        "ACP",
                        " T ",
                        'T', new ItemStack((IItemProvider)ConfigBlocks.blockTube.get()),
                        'P', new ItemStack(Blocks.field_150331_J),
                        'A', new ItemStack((IItemProvider)ConfigBlocks.blockAlembic.get()),
                        'C', new ItemStack((IItemProvider)ConfigBlocks.blockTubeValve.get())));
		
        // Uses a valve, a tube, two balanced shards and Blocks.field_150367_z. EARTH 15 makes up
        // most of its 25 points.
        ConfigResearch.recipes.put("EssenceCrystallizer",
			DratabexApi.addArcaneCraftingRecipe("ESSENTIACRYSTAL",
				new ItemStack((IItemProvider)ConfigBlocks.blockEssenceCrystalizer.get()),
				new AspectList()
				.add(Aspect.WATER, 5)
				.add(Aspect.EARTH, 15)
				.add(Aspect.ORDER, 5),
				"IDI",
				"QCQ",
				"WTW",
				'T', new ItemStack((IItemProvider)ConfigBlocks.blockTube.get()),
				'D', new ItemStack(Blocks.field_150367_z),
				'Q', new ItemStack((IItemProvider)ConfigItems.itemShardBalanced.get()),
                'I',
                Items.field_151042_j,
				'W', new ItemStack(Blocks.field_196662_n),
				'C', new ItemStack((IItemProvider)ConfigBlocks.blockTubeValve.get())));
		
        // itemAmber on the four edges around itemZombieBrain, with Items.field_151042_j in the
        // corners, for FIRE, WATER and ORDER at 5 each.
        ConfigResearch.recipes.put("MnemonicMatrix",
			DratabexApi.addArcaneCraftingRecipe("THAUMATORIUM",
				new ItemStack((IItemProvider)ConfigBlocks.blockBrainbox.get()),
				new AspectList()
				.add(Aspect.FIRE, 5)
				.add(Aspect.WATER, 5)
				.add(Aspect.ORDER, 5),
				"IAI",
				"ABA",
				"IAI",
				'B',
				new ItemStack((IItemProvider)ConfigItems.itemZombieBrain.get()),
                 'A',
                 new ItemStack((IItemProvider)ConfigItems.itemAmber.get()),
                 'I',
                 new ItemStack(Items.field_151042_j)));
	}
	
	/**
	 * Registers the infusion recipes. Each call passes a research key, the output, an integer, the
	 * aspect cost, the central stack and an ItemStack array of components. The arrays here hold 2
	 * to 9 stacks, often with repeats. Several costs are read from WandCap.caps and WandRod.rods
	 * by name, so a missing name would throw at the getCraftCost call.
	 */
	private static void initializeInfusionRecipes() {
        // Turns the inert cap from the CAP_arcanium arcane recipe into itemWandCapArcanium under
        // the same research key. For a craft cost c the cost is ENERGY 2c and AURA c; c = 6 gives
        // 12 and 6. It takes three primordial pearls.
        ConfigResearch.recipes.put("WandCapArcanium",
			DratabexApi.addInfusionCraftingRecipe("CAP_arcanium",
				new ItemStack((IItemProvider)ConfigItems.itemWandCapArcanium.get()),
				5,
				new AspectList()
				.add(Aspect.ENERGY, WandCap.caps.get("arcanium").getCraftCost() * 2)
				.add(Aspect.AURA, WandCap.caps.get("arcanium").getCraftCost()),
				new ItemStack((IItemProvider)ConfigItems.itemWandCapArcaniumInert.get()),
				new ItemStack[] {
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get()),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get()),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get())
				})
		);
		
		// Doubles the void cap cost across four aspects, so a craft cost c comes to 8c in all. It
		// uses four primordial pearls to the arcanium cap's three.
		DratabexApi.addInfusionCraftingRecipe("CAP_void",
			new ItemStack((IItemProvider)ConfigItems.itemWandCapVoid.get()),
			8,
			new AspectList()
			.add(Aspect.ENERGY, WandCap.caps.get("void").getCraftCost() * 2)
			.add(Aspect.VOID, WandCap.caps.get("void").getCraftCost() * 2)
			.add(Aspect.ELDRITCH, WandCap.caps.get("void").getCraftCost() * 2)
			.add(Aspect.AURA, WandCap.caps.get("void").getCraftCost() * 2),
			new ItemStack((IItemProvider)ConfigItems.itemWandCapVoidInert.get()),
			new ItemStack[] {
				new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get()),
				new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get()),
				new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get()),
				new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get())
			});
		
        // The obsidian, ice, quartz, reed, blaze and bone rods share one form: a material central
        // item, a balanced shard plus that element's shard as the two components, the integer 3,
        // and the rod's own craft cost doubled for its primal and taken once for MAGIC.
        ConfigResearch.recipes.put("WandRodObsidian",
			DratabexApi.addInfusionCraftingRecipe("ROD_obsidian",
				new ItemStack((IItemProvider)ConfigItems.itemWandRodObsidian.get()),
				3,
				new AspectList()
				.add(Aspect.EARTH, WandRod.rods.get("obsidian").getCraftCost() * 2)
				.add(Aspect.MAGIC, WandRod.rods.get("obsidian").getCraftCost())
				.add(Aspect.DARKNESS, WandRod.rods.get("blaze").getCraftCost()),
				new ItemStack(Blocks.field_150343_Z),
				new ItemStack[] {
					new ItemStack((IItemProvider)ConfigItems.itemShardBalanced.get()),
					new ItemStack((IItemProvider)ConfigItems.itemShardEarth.get())
				})
		);
		
		DratabexApi.addInfusionCraftingRecipe("ROD_ice",
			new ItemStack((IItemProvider)ConfigItems.itemWandRodIce.get()),
			3,
			new AspectList()
			.add(Aspect.WATER, WandRod.rods.get("ice").getCraftCost() * 2)
			.add(Aspect.MAGIC, WandRod.rods.get("ice").getCraftCost())
			.add(Aspect.COLD, WandRod.rods.get("blaze").getCraftCost()),
			new ItemStack(Blocks.field_150432_aD),
			new ItemStack[] {
				new ItemStack((IItemProvider)ConfigItems.itemShardBalanced.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardWater.get())
			});
		
		DratabexApi.addInfusionCraftingRecipe("ROD_quartz",
			new ItemStack((IItemProvider)ConfigItems.itemWandRodQuartz.get()),
			3,
			new AspectList()
			.add(Aspect.ORDER, WandRod.rods.get("quartz").getCraftCost() * 2)
			.add(Aspect.MAGIC, WandRod.rods.get("quartz").getCraftCost())
			.add(Aspect.CRYSTAL, WandRod.rods.get("blaze").getCraftCost()),
			new ItemStack(Blocks.field_150371_ca),
			new ItemStack[] {
				new ItemStack((IItemProvider)ConfigItems.itemShardBalanced.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardOrder.get())
			});
		
		DratabexApi.addInfusionCraftingRecipe("ROD_reed",
			new ItemStack((IItemProvider)ConfigItems.itemWandRodReed.get()),
			3,
			new AspectList()
			.add(Aspect.AIR, WandRod.rods.get("reed").getCraftCost() * 2)
			.add(Aspect.MAGIC, WandRod.rods.get("reed").getCraftCost())
			.add(Aspect.MOTION, WandRod.rods.get("blaze").getCraftCost()),
			new ItemStack(Items.field_222065_kN),
			new ItemStack[] {
				new ItemStack((IItemProvider)ConfigItems.itemShardBalanced.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardAir.get())
			});
		
		DratabexApi.addInfusionCraftingRecipe("ROD_blaze",
			new ItemStack((IItemProvider)ConfigItems.itemWandRodBlaze.get()),
			3,
			new AspectList()
			.add(Aspect.FIRE, WandRod.rods.get("blaze").getCraftCost() * 2)
			.add(Aspect.MAGIC, WandRod.rods.get("blaze").getCraftCost())
			.add(Aspect.BEAST, WandRod.rods.get("blaze").getCraftCost()),
			new ItemStack(Items.field_151072_bj),
			new ItemStack[] {
				new ItemStack((IItemProvider)ConfigItems.itemShardBalanced.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardFire.get())
			});
		
		DratabexApi.addInfusionCraftingRecipe("ROD_bone",
			new ItemStack((IItemProvider)ConfigItems.itemWandRodBone.get()),
			3,
			new AspectList()
			.add(Aspect.ENTROPY, WandRod.rods.get("bone").getCraftCost() * 2)
			.add(Aspect.MAGIC, WandRod.rods.get("bone").getCraftCost())
			.add(Aspect.UNDEAD, WandRod.rods.get("blaze").getCraftCost()),
			new ItemStack(Items.field_151103_aS),
			new ItemStack[] {
				new ItemStack((IItemProvider)ConfigItems.itemShardBalanced.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardEntropy.get())
			});
		
		// The lustrewood rod costs its craft cost once for each of six primals and MAGIC, seven
		// aspects. It takes a balanced shard plus one shard of every primal around
		// blockLustrewoodLog.
		DratabexApi.addInfusionCraftingRecipe("ROD_lustrewood",
			new ItemStack((IItemProvider)ConfigItems.itemWandRodLustrewood.get()),
			5,
			new AspectList()
			.add(Aspect.AIR, WandRod.rods.get("lustrewood").getCraftCost())
			.add(Aspect.FIRE, WandRod.rods.get("lustrewood").getCraftCost())
			.add(Aspect.WATER, WandRod.rods.get("lustrewood").getCraftCost())
			.add(Aspect.EARTH, WandRod.rods.get("lustrewood").getCraftCost())
			.add(Aspect.ORDER, WandRod.rods.get("lustrewood").getCraftCost())
			.add(Aspect.ENTROPY, WandRod.rods.get("lustrewood").getCraftCost())
			.add(Aspect.MAGIC, WandRod.rods.get("lustrewood").getCraftCost()),
			new ItemStack((IItemProvider)ConfigBlocks.blockLustrewoodLog.get()),
			new ItemStack[] {
				new ItemStack((IItemProvider)ConfigItems.itemShardBalanced.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardAir.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardFire.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardWater.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardEarth.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardOrder.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardEntropy.get())
			});
		
        // The components alternate Items.field_151128_bU with earth, air and entropy shards, six
        // stacks kept in the order written.
        ConfigResearch.recipes.put("FocusPortableHole",
			DratabexApi.addInfusionCraftingRecipe("FOCUSPORTABLEHOLE",
				new ItemStack((IItemProvider)ConfigItems.itemFocusPortableHole.get()),
				3,
				new AspectList()
				.add(Aspect.TRAVEL, 25)
				.add(Aspect.ELDRITCH, 10)
				.add(Aspect.EXCHANGE, 10)
				.add(Aspect.ENTROPY, 25),
				new ItemStack(Items.field_151061_bv),
				new ItemStack[] {
					new ItemStack(Items.field_151128_bU),
					new ItemStack((IItemProvider)ConfigItems.itemShardEarth.get()),
					new ItemStack(Items.field_151128_bU),
					new ItemStack((IItemProvider)ConfigItems.itemShardAir.get()),
					new ItemStack(Items.field_151128_bU),
					new ItemStack((IItemProvider)ConfigItems.itemShardEntropy.get())
				}));
		
        // Eight components as two identical runs of quicksilver, earth shard,
        // Items.field_151128_bU and order shard, around Items.field_151153_ao.
        ConfigResearch.recipes.put("FocusWarding",
			DratabexApi.addInfusionCraftingRecipe("FOCUSWARDING",
				new ItemStack((IItemProvider)ConfigItems.itemFocusWarding.get()),
				4,
				new AspectList()
				.add(Aspect.EARTH, 25)
				.add(Aspect.ARMOR, 25)
				.add(Aspect.ORDER, 25)
				.add(Aspect.MIND, 10),
				new ItemStack(Items.field_151153_ao),
				new ItemStack[] {
					new ItemStack((IItemProvider)ConfigItems.itemQuicksilver.get()),
					new ItemStack((IItemProvider)ConfigItems.itemShardEarth.get()),
					new ItemStack(Items.field_151128_bU),
					new ItemStack((IItemProvider)ConfigItems.itemShardOrder.get()),
					new ItemStack((IItemProvider)ConfigItems.itemQuicksilver.get()),
					new ItemStack((IItemProvider)ConfigItems.itemShardEarth.get()),
					new ItemStack(Items.field_151128_bU),
					new ItemStack((IItemProvider)ConfigItems.itemShardOrder.get())
				}));
		
        // Upgrades the pedestal from the ArcanePedestal recipe with gold, two Items.field_151045_i
        // and a balanced shard.
        ConfigResearch.recipes.put("WandPed",
			DratabexApi.addInfusionCraftingRecipe("WANDPED",
				new ItemStack((IItemProvider)ConfigBlocks.blockWandPedestal.get()),
				3,
				new AspectList()
				.add(Aspect.AURA, 10)
				.add(Aspect.MAGIC, 15)
				.add(Aspect.EXCHANGE, 15),
				new ItemStack((IItemProvider)ConfigBlocks.blockPedestal.get()),
				new ItemStack[] {
					new ItemStack(Items.field_151043_k),
					new ItemStack(Items.field_151045_i),
					new ItemStack((IItemProvider)ConfigItems.itemShardBalanced.get()),
					new ItemStack(Items.field_151045_i)
				}));
		
		// Both the central item and the output are blockNodeStabilizer. Eight components alternate
		// lux aeterna and phlogiston with Blocks.field_150453_bW. The integer 10 is the highest in
		// this step.
		DratabexApi.addInfusionCraftingRecipe("NODESTABILIZERADV",
			new ItemStack((IItemProvider)ConfigBlocks.blockNodeStabilizer.get()),
			10,
			new AspectList()
			.add(Aspect.AURA, 32)
			.add(Aspect.MAGIC, 16)
			.add(Aspect.ORDER, 16)
			.add(Aspect.ENERGY, 16),
			new ItemStack((IItemProvider)ConfigBlocks.blockNodeStabilizer.get()),
			new ItemStack[] {
				new ItemStack((IItemProvider)ConfigItems.itemLuxAeterna.get()),
				new ItemStack(Blocks.field_150453_bW),
				new ItemStack((IItemProvider)ConfigItems.itemPhlogiston.get()),
				new ItemStack(Blocks.field_150453_bW),
				new ItemStack((IItemProvider)ConfigItems.itemLuxAeterna.get()),
				new ItemStack(Blocks.field_150453_bW),
				new ItemStack((IItemProvider)ConfigItems.itemPhlogiston.get()),
				new ItemStack(Blocks.field_150453_bW)
			});
		
		DratabexApi.addInfusionCraftingRecipe("JARBRAIN",
			new ItemStack((IItemProvider)ConfigBlocks.blockJarBrain.get()),
			4,
			new AspectList()
			.add(Aspect.MIND, 10)
			.add(Aspect.SENSES, 10)
			.add(Aspect.UNDEAD, 20),
			new ItemStack((IItemProvider)ConfigBlocks.blockJar.get()),
			new ItemStack[] {
				new ItemStack((IItemProvider)ConfigItems.itemZombieBrain.get()),
				new ItemStack(Items.field_151070_bp),
				new ItemStack(Items.field_151122_aG),
				new ItemStack(Items.field_151070_bp)
			});
		
        // Nine components, the most in this step. The cost is FLIGHT, ENERGY and MECHANISM at 32
        // each plus TRAVEL 16, 112 points.
        ConfigResearch.recipes.put("HoverHarness",
			DratabexApi.addInfusionCraftingRecipe("HOVERHARNESS",
				new ItemStack((IItemProvider)ConfigItems.itemHoverHarness.get()),
				6,
				new AspectList()
				.add(Aspect.FLIGHT, 32)
				.add(Aspect.ENERGY, 32)
				.add(Aspect.MECHANISM, 32)
				.add(Aspect.TRAVEL, 16),
				new ItemStack(Items.field_151141_av),
				new ItemStack[] {
					new ItemStack((IItemProvider)ConfigItems.itemShardAir.get()),
					new ItemStack((IItemProvider)ConfigItems.itemShardAir.get()),
					new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticOpaque.get()),
					new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticOpaque.get()),
					new ItemStack(Items.field_222029_iU),
					new ItemStack(Items.field_151043_k),
					new ItemStack(Items.field_151043_k),
					new ItemStack(Items.field_151042_j),
					new ItemStack(Items.field_151042_j)
				}));
		
        // Built on bauble blanks. The components mirror each other: air shard,
        // Items.field_151008_G and gold on one side, earth shard, Items.field_151008_G and gold on
        // the other.
        ConfigResearch.recipes.put("HoverGirdle",
        		DratabexApi.addInfusionCraftingRecipe("HOVERGIRDLE",
        				new ItemStack((IItemProvider)ConfigItems.itemGirdleHover.get()),
        				8,
        				new AspectList()
        				.add(Aspect.FLIGHT, 16)
        				.add(Aspect.ENERGY, 32)
        				.add(Aspect.AIR, 32)
        				.add(Aspect.TRAVEL, 16),
        				new ItemStack((IItemProvider)ConfigItems.itemBaubleBlanks.get()),
        				new ItemStack[] {
        					new ItemStack((IItemProvider)ConfigItems.itemShardAir.get()),
        					new ItemStack(Items.field_151008_G),
        					new ItemStack(Items.field_151043_k),
        					new ItemStack((IItemProvider)ConfigItems.itemShardEarth.get()),
        					new ItemStack(Items.field_151008_G),
        					new ItemStack(Items.field_151043_k)
        				}));
		
        // ENERGY 64 and MAGIC 64 put this amulet at 176 points. The components alternate one
        // balanced shard with two blockCrystalMixed, twice.
        ConfigResearch.recipes.put("ManaAmulet",
        		DratabexApi.addInfusionCraftingRecipe("RUNICSHIELDING",
        				new ItemStack((IItemProvider)ConfigItems.itemAmuletMana.get()),
        				6,
        				new AspectList()
        				.add(Aspect.AURA, 24)
        				.add(Aspect.ENERGY, 64)
        				.add(Aspect.MAGIC, 64)
        				.add(Aspect.VOID, 24),
        				new ItemStack((IItemProvider)ConfigItems.itemBaubleBlanks.get()),
        				new ItemStack[] {
        					new ItemStack((IItemProvider)ConfigItems.itemShardBalanced.get()),
        					new ItemStack((IItemProvider)ConfigBlocks.blockCrystalMixed.get()),
        					new ItemStack((IItemProvider)ConfigBlocks.blockCrystalMixed.get()),
        					new ItemStack((IItemProvider)ConfigItems.itemShardBalanced.get()),
        					new ItemStack((IItemProvider)ConfigBlocks.blockCrystalMixed.get()),
        					new ItemStack((IItemProvider)ConfigBlocks.blockCrystalMixed.get())
        				}));
		
        // The runic amulet, ring and girdle form one family on itemBaubleBlanks: a balanced shard,
        // amber, fabric, lux aeterna and an inkwell. They take two, one and three lux aeterna and
        // cost ARMOR, MAGIC and ENERGY at 20/35/35, 10/25/25 and 30/50/50.
        ConfigResearch.recipes.put("RunicAmulet",
        		DratabexApi.addInfusionCraftingRecipe("RUNICARMOR",
        				new ItemStack((IItemProvider)ConfigItems.itemAmuletRunic.get()),
        				4,
        				new AspectList()
        				.add(Aspect.ARMOR, 20)
        				.add(Aspect.MAGIC, 35)
        				.add(Aspect.ENERGY, 35),
        				new ItemStack((IItemProvider)ConfigItems.itemBaubleBlanks.get()),
        				new ItemStack[] {
        					new ItemStack((IItemProvider)ConfigItems.itemShardBalanced.get()),
        					new ItemStack((IItemProvider)ConfigItems.itemAmber.get()),
        					new ItemStack((IItemProvider)ConfigItems.itemFabric.get()),
        					new ItemStack((IItemProvider)ConfigItems.itemLuxAeterna.get()),
        					new ItemStack((IItemProvider)ConfigItems.itemLuxAeterna.get()),
        					new ItemStack((IItemProvider)ConfigItems.itemInkwell.get())
        				}));
		
		// The runic upgrades use the base piece as central item, plus a balanced shard and four
		// shards of one primal around a single other item: emergency earth, charged fire, healing
		// water, kinetic air.
		DratabexApi.addInfusionCraftingRecipe("RUNICEMERGENCY",
			new ItemStack((IItemProvider)ConfigItems.itemAmuletRunicEmergency.get()),
			7,
			new AspectList()
			.add(Aspect.ARMOR, 20)
			.add(Aspect.MAGIC, 35)
			.add(Aspect.EARTH, 32)
			.add(Aspect.VOID, 32),
			new ItemStack((IItemProvider)ConfigItems.itemAmuletRunic.get()),
			new ItemStack[] {
				new ItemStack((IItemProvider)ConfigItems.itemShardBalanced.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardEarth.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardEarth.get()),
				new ItemStack(Items.field_151153_ao),
				new ItemStack((IItemProvider)ConfigItems.itemShardEarth.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardEarth.get())
			});
		
		// The ring is the central item of both RUNICCHARGED and RUNICHEALING below.
		DratabexApi.addInfusionCraftingRecipe("RUNICARMOR",
			new ItemStack((IItemProvider)ConfigItems.itemRingRunic.get()),
			3,
			new AspectList()
			.add(Aspect.ARMOR, 10)
			.add(Aspect.MAGIC, 25)
			.add(Aspect.ENERGY, 25),
			new ItemStack((IItemProvider)ConfigItems.itemBaubleBlanks.get()),
			new ItemStack[] {
				new ItemStack((IItemProvider)ConfigItems.itemShardBalanced.get()),
				new ItemStack((IItemProvider)ConfigItems.itemAmber.get()),
				new ItemStack((IItemProvider)ConfigItems.itemFabric.get()),
				new ItemStack((IItemProvider)ConfigItems.itemLuxAeterna.get()),
				new ItemStack((IItemProvider)ConfigItems.itemInkwell.get())
			});
		
		DratabexApi.addInfusionCraftingRecipe("RUNICCHARGED",
			new ItemStack((IItemProvider)ConfigItems.itemRingRunicCharged.get()),
			6,
			new AspectList()
			.add(Aspect.ARMOR, 16)
			.add(Aspect.MAGIC, 16)
			.add(Aspect.ENERGY, 64),
			new ItemStack((IItemProvider)ConfigItems.itemRingRunic.get()),
			new ItemStack[] {
				new ItemStack((IItemProvider)ConfigItems.itemShardBalanced.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardFire.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardFire.get()),
				new ItemStack(Items.field_151065_br),
				new ItemStack((IItemProvider)ConfigItems.itemShardFire.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardFire.get())
			});
		
		DratabexApi.addInfusionCraftingRecipe("RUNICHEALING",
			new ItemStack((IItemProvider)ConfigItems.itemRingRunicRegen.get()),
			6,
			new AspectList()
			.add(Aspect.ARMOR, 16)
			.add(Aspect.MAGIC, 16)
			.add(Aspect.WATER, 32)
			.add(Aspect.HEAL, 32),
			new ItemStack((IItemProvider)ConfigItems.itemRingRunic.get()),
			new ItemStack[] {
				new ItemStack((IItemProvider)ConfigItems.itemShardBalanced.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardWater.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardWater.get()),
				new ItemStack(Items.field_151060_bw),
				new ItemStack((IItemProvider)ConfigItems.itemShardWater.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardWater.get())
			});
		
		DratabexApi.addInfusionCraftingRecipe("RUNICARMOR",
			new ItemStack((IItemProvider)ConfigItems.itemGirdleRunic.get()),
			4,
			new AspectList()
			.add(Aspect.ARMOR, 30)
			.add(Aspect.MAGIC, 50)
			.add(Aspect.ENERGY, 50),
			new ItemStack((IItemProvider)ConfigItems.itemBaubleBlanks.get()),
			new ItemStack[] {
				new ItemStack((IItemProvider)ConfigItems.itemShardBalanced.get()),
				new ItemStack((IItemProvider)ConfigItems.itemAmber.get()),
				new ItemStack((IItemProvider)ConfigItems.itemFabric.get()),
				new ItemStack((IItemProvider)ConfigItems.itemLuxAeterna.get()),
				new ItemStack((IItemProvider)ConfigItems.itemLuxAeterna.get()),
				new ItemStack((IItemProvider)ConfigItems.itemLuxAeterna.get()),
				new ItemStack((IItemProvider)ConfigItems.itemInkwell.get())
			});
		
		DratabexApi.addInfusionCraftingRecipe("RUNICKINETIC",
			new ItemStack((IItemProvider)ConfigItems.itemGirdleRunicKinetic.get()),
			7,
			new AspectList()
			.add(Aspect.ARMOR, 33)
			.add(Aspect.MAGIC, 55)
			.add(Aspect.AIR, 64),
			new ItemStack((IItemProvider)ConfigItems.itemGirdleRunic.get()),
			new ItemStack[] {
				new ItemStack((IItemProvider)ConfigItems.itemShardBalanced.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardAir.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardAir.get()),
				new ItemStack(Items.field_179556_br),
				new ItemStack((IItemProvider)ConfigItems.itemShardAir.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardAir.get())
			});
		
        // Its integer, 1, is the lowest in this step; the elemental tools and traveller boots use
        // 1 as well. Three gold components and Items.field_151061_bv surround the mirrored glass.
        ConfigResearch.recipes.put("Mirror",
			DratabexApi.addInfusionCraftingRecipe("MIRROR",
				new ItemStack((IItemProvider)ConfigBlocks.blockMirror.get()),
				1,
				new AspectList()
				.add(Aspect.TRAVEL, 8)
				.add(Aspect.DARKNESS, 8)
				.add(Aspect.EXCHANGE, 8),
				new ItemStack((IItemProvider)ConfigItems.itemMirroredGlass.get()),
				new ItemStack[] {
					new ItemStack(Items.field_151043_k),
					new ItemStack(Items.field_151043_k),
					new ItemStack(Items.field_151043_k),
					new ItemStack(Items.field_151061_bv)
				}));
		
		// Uses the blockMirror made by the recipe above as its central item.
		DratabexApi.addInfusionCraftingRecipe("MIRRORHAND",
			new ItemStack((IItemProvider)ConfigItems.itemHandMirror.get()),
			5,
			new AspectList()
			.add(Aspect.TOOL, 16)
			.add(Aspect.TRAVEL, 16),
			new ItemStack((IItemProvider)ConfigBlocks.blockMirror.get()),
			new ItemStack[] {
				new ItemStack(Items.field_151005_D),
				new ItemStack(Items.field_151058_ca),
				new ItemStack(Items.field_151057_cb)
			});
		
		// The same shape as Mirror, with three Items.field_151042_j in place of the gold, and
		// WATER in place of DARKNESS in the cost.
		DratabexApi.addInfusionCraftingRecipe("MIRRORESSENTIA",
			new ItemStack((IItemProvider)ConfigBlocks.blockMirrorEssence.get()),
			2,
			new AspectList()
			.add(Aspect.TRAVEL, 8)
			.add(Aspect.WATER, 8)
			.add(Aspect.EXCHANGE, 8),
			new ItemStack((IItemProvider)ConfigItems.itemMirroredGlass.get()),
			new ItemStack[] {
				new ItemStack(Items.field_151042_j),
				new ItemStack(Items.field_151042_j),
				new ItemStack(Items.field_151042_j),
				new ItemStack(Items.field_151061_bv)
			});
		
        // The five elemental tools share one form: the arcanium tool as central item, two matching
        // shards (the hoe takes one order and one entropy), Items.field_151045_i and
        // blockMagicalLog. The axe output is later a CORELUMBER component.
        ConfigResearch.recipes.put("ElementalAxe",
			DratabexApi.addInfusionCraftingRecipe("ELEMENTALAXE",
				new ItemStack((IItemProvider)ConfigItems.itemAxeElemental.get()),
				1,
				new AspectList()
				.add(Aspect.WATER, 16)
				.add(Aspect.TREE, 8),
				new ItemStack((IItemProvider)ConfigItems.itemAxeArcanium.get()),
				new ItemStack[] {
					new ItemStack((IItemProvider)ConfigItems.itemShardWater.get()),
					new ItemStack((IItemProvider)ConfigItems.itemShardWater.get()),
					new ItemStack(Items.field_151045_i),
					new ItemStack((IItemProvider)ConfigBlocks.blockMagicalLog.get())
				}));
		
		DratabexApi.addInfusionCraftingRecipe("ELEMENTALPICK",
			new ItemStack((IItemProvider)ConfigItems.itemPickElemental.get()),
			1,
			new AspectList()
			.add(Aspect.FIRE, 8)
			.add(Aspect.MINE, 8)
			.add(Aspect.SENSES, 8),
            new ItemStack((IItemProvider)ConfigItems.itemPickArcanium.get()),
			new ItemStack[] {
				new ItemStack((IItemProvider)ConfigItems.itemShardFire.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardFire.get()),
				new ItemStack(Items.field_151045_i),
				new ItemStack((IItemProvider)ConfigBlocks.blockMagicalLog.get())
			});
		
		DratabexApi.addInfusionCraftingRecipe("ELEMENTALSWORD",
			new ItemStack((IItemProvider)ConfigItems.itemSwordElemental.get()),
			1,
			new AspectList()
			.add(Aspect.AIR, 8)
			.add(Aspect.MOTION, 8)
			.add(Aspect.ENERGY, 8),
            new ItemStack((IItemProvider)ConfigItems.itemSwordArcanium.get()),
			new ItemStack[] {
				new ItemStack((IItemProvider)ConfigItems.itemShardAir.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardAir.get()),
				new ItemStack(Items.field_151045_i),
				new ItemStack((IItemProvider)ConfigBlocks.blockMagicalLog.get())
			});
		
		DratabexApi.addInfusionCraftingRecipe("ELEMENTALSHOVEL",
			new ItemStack((IItemProvider)ConfigItems.itemShovelElemental.get()),
			1,
			new AspectList()
			.add(Aspect.EARTH, 16)
			.add(Aspect.CRAFT, 8),
            new ItemStack((IItemProvider)ConfigItems.itemShovelArcanium.get()),
			new ItemStack[] {
				new ItemStack((IItemProvider)ConfigItems.itemShardEarth.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardEarth.get()),
				new ItemStack(Items.field_151045_i),
				new ItemStack((IItemProvider)ConfigBlocks.blockMagicalLog.get())
			});
		
		DratabexApi.addInfusionCraftingRecipe("ELEMENTALHOE",
			new ItemStack((IItemProvider)ConfigItems.itemHoeElemental.get()),
			1,
			new AspectList()
			.add(Aspect.HARVEST, 8)
			.add(Aspect.PLANT, 8)
			.add(Aspect.EARTH, 8),
			new ItemStack((IItemProvider)ConfigItems.itemHoeArcanium.get()),
			new ItemStack[] {
				new ItemStack((IItemProvider)ConfigItems.itemShardOrder.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardEntropy.get()),
				new ItemStack(Items.field_151045_i),
				new ItemStack((IItemProvider)ConfigBlocks.blockMagicalLog.get())
			});
		
        // Two air shards, two fabric, Items.field_151008_G and Items.field_196086_aW around
        // Items.field_151021_T, for FLIGHT 25 and TRAVEL 25.
        ConfigResearch.recipes.put("BootsTraveller",
			DratabexApi.addInfusionCraftingRecipe("BOOTSTRAVELLER",
				new ItemStack((IItemProvider)ConfigItems.itemBootsTraveller.get()),
				1,
				new AspectList()
				.add(Aspect.FLIGHT, 25)
				.add(Aspect.TRAVEL, 25),
                new ItemStack(Items.field_151021_T),
                new ItemStack[] {
					new ItemStack((IItemProvider)ConfigItems.itemShardAir.get()),
					new ItemStack((IItemProvider)ConfigItems.itemShardAir.get()),
					new ItemStack((IItemProvider)ConfigItems.itemFabric.get()),
					new ItemStack((IItemProvider)ConfigItems.itemFabric.get()),
                        new ItemStack(Items.field_151008_G),
					new ItemStack(Items.field_196086_aW)
				}));
		
		// The central stack is a plain itemGolemCore and the output an alchemy core. The
		// components and the key COREALCHEMY are what distinguish this recipe.
		DratabexApi.addInfusionCraftingRecipe("COREALCHEMY",
			ItemGolemCore.setCoreType(new ItemStack((IItemProvider)ConfigItems.itemGolemCore.get()), 6),
			2,
			new AspectList()
			.add(Aspect.MAGIC, 15)
			.add(Aspect.WATER, 15)
			.add(Aspect.MOTION, 15),
			new ItemStack((IItemProvider)ConfigItems.itemGolemCore.get()),
			new ItemStack[] {
				new ItemStack((IItemProvider)ConfigBlocks.blockJar.get()),
                new ItemStack(Items.field_151069_bo),
                new ItemStack(Items.field_151069_bo),
                new ItemStack(Items.field_151069_bo)
			});
		
		// Unlike the other infusion cores, its central item is itemZombieBrain, and two plain
		// golem cores are among the components.
		DratabexApi.addInfusionCraftingRecipe("CORESORTING",
			ItemGolemCore.setCoreType(new ItemStack((IItemProvider)ConfigItems.itemGolemCore.get()), 10),
			3,
			new AspectList()
			.add(Aspect.VOID, 16)
			.add(Aspect.EXCHANGE, 16)
			.add(Aspect.HUNGER, 16)
			.add(Aspect.GREED, 16),
			new ItemStack((IItemProvider)ConfigItems.itemZombieBrain.get()),
			new ItemStack[] {
				new ItemStack((IItemProvider)ConfigItems.itemGolemCore.get()),
                        new ItemStack(Items.field_222029_iU),
                        new ItemStack((IItemProvider)ConfigItems.itemGolemCore.get()),
                        new ItemStack(Items.field_221862_eo)
			});
		
		// Takes the itemAxeElemental from ELEMENTALAXE plus three Items.field_221592_t around a
		// plain core.
		DratabexApi.addInfusionCraftingRecipe("CORELUMBER",
			ItemGolemCore.setCoreType(new ItemStack((IItemProvider)ConfigItems.itemGolemCore.get()), 7),
			2,
			new AspectList()
			.add(Aspect.TOOL, 16)
			.add(Aspect.TREE, 16)
			.add(Aspect.HARVEST, 16),
			new ItemStack((IItemProvider)ConfigItems.itemGolemCore.get()),
			new ItemStack[] {
				new ItemStack((IItemProvider)ConfigItems.itemAxeElemental.get()),
                new ItemStack(Items.field_221592_t),
                new ItemStack(Items.field_221592_t),
                new ItemStack(Items.field_221592_t)
			});
		
		DratabexApi.addInfusionCraftingRecipe("COREUSE",
			ItemGolemCore.setCoreType(new ItemStack((IItemProvider)ConfigItems.itemGolemCore.get()), 8),
			3,
			new AspectList()
			.add(Aspect.TOOL, 20)
			.add(Aspect.MECHANISM, 20)
			.add(Aspect.MAN, 20),
			new ItemStack((IItemProvider)ConfigItems.itemGolemCore.get()),
			new ItemStack[] {
				new ItemStack(Items.field_222029_iU),
                new ItemStack(Items.field_151035_b),
                new ItemStack(Items.field_151019_K),
                new ItemStack(Blocks.field_150442_at)
			});
		
		// The bore block is infused around Blocks.field_150331_J. blockArcaneBoreBase comes from a
		// separate arcane recipe under the same key.
		DratabexApi.addInfusionCraftingRecipe("ARCANEBORE",
			new ItemStack((IItemProvider)ConfigBlocks.blockArcaneBore.get()),
			4,
			new AspectList()
			.add(Aspect.ENERGY, 16)
			.add(Aspect.MINE, 32)
			.add(Aspect.MECHANISM, 32)
			.add(Aspect.VOID, 16)
			.add(Aspect.MOTION, 16),
			new ItemStack(Blocks.field_150331_J),
			new ItemStack[] {
				new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticOpaque.get()),
				new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticOpaque.get()),
                new ItemStack(Items.field_151043_k),
                new ItemStack(Items.field_151043_k),
                new ItemStack(Items.field_151035_b),
                new ItemStack(Items.field_151037_a),
				new ItemStack((IItemProvider)ConfigItems.itemShardAir.get()),
				new ItemStack((IItemProvider)ConfigItems.itemShardEarth.get())
			});
		
		// One component is a plain itemGolemPlacer built without golemStack, so no GolemType value
		// is written into it here.
		DratabexApi.addInfusionCraftingRecipe("TRAVELTRUNK",
			new ItemStack((IItemProvider)ConfigItems.itemTrunkSpawner.get()),
			3,
			new AspectList()
			.add(Aspect.MOTION, 4)
			.add(Aspect.SOUL, 4)
			.add(Aspect.TRAVEL, 4)
			.add(Aspect.VOID, 16),
			new ItemStack((IItemProvider)ConfigBlocks.blockHungryChest.get()),
			new ItemStack[] {
				new ItemStack(Items.field_151042_j),
				new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticOpaque.get()),
				new ItemStack((IItemProvider)ConfigItems.itemGolemPlacer.get()),
				new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticOpaque.get())
			});
		
		// The two lamp upgrades share the central blockArcaneLamp and LIGHT 8. Growth uses earth
		// shards with PLANT and LIFE. Fertility uses fire shards with BEAST and LIFE.
		DratabexApi.addInfusionCraftingRecipe("LAMPGROWTH",
			new ItemStack((IItemProvider)ConfigBlocks.blockArcaneLampGrowth.get()),
			4,
			new AspectList()
			.add(Aspect.PLANT, 16)
			.add(Aspect.LIGHT, 8)
			.add(Aspect.LIFE, 16),
			new ItemStack((IItemProvider)ConfigBlocks.blockArcaneLamp.get()),
			new ItemStack[] {
                new ItemStack(Items.field_151043_k),
				new ItemStack(Items.field_196106_bc),
				new ItemStack((IItemProvider)ConfigItems.itemShardEarth.get()),
                new ItemStack(Items.field_151043_k),
				new ItemStack(Items.field_196106_bc),
				new ItemStack((IItemProvider)ConfigItems.itemShardEarth.get())
			});
		
		DratabexApi.addInfusionCraftingRecipe("LAMPFERTILITY",
			new ItemStack((IItemProvider)ConfigBlocks.blockArcaneLampFertility.get()),
			4,
			new AspectList()
			.add(Aspect.BEAST, 16)
			.add(Aspect.LIFE, 16)
			.add(Aspect.LIGHT, 8),
			new ItemStack((IItemProvider)ConfigBlocks.blockArcaneLamp.get()),
			new ItemStack[] {
				new ItemStack(Items.field_151043_k),
				new ItemStack(Items.field_151015_O),
				new ItemStack((IItemProvider)ConfigItems.itemShardFire.get()),
                new ItemStack(Items.field_151043_k),
				new ItemStack(Items.field_151172_bF),
				new ItemStack((IItemProvider)ConfigItems.itemShardFire.get())
			});
		
        // The three fortress pieces share ARMORFORTRESS, METAL 24 and MAGIC 16. They differ in
        // ARMOR (16, 24, 20) and in arcanium ingots (2, 4, 3), each infused onto the matching
        // arcanium piece.
        ConfigResearch.recipes.put("FortressHelm",
			DratabexApi.addInfusionCraftingRecipe("ARMORFORTRESS",
				new ItemStack((IItemProvider)ConfigItems.itemHelmetFortress.get()),
				3,
				new AspectList()
				.add(Aspect.METAL, 24)
				.add(Aspect.ARMOR, 16)
				.add(Aspect.MAGIC, 16),
				new ItemStack((IItemProvider)ConfigItems.itemHelmetArcanium.get()),
				new ItemStack[] {
					new ItemStack((IItemProvider)ConfigItems.itemIngotArcanium.get()),
					new ItemStack((IItemProvider)ConfigItems.itemIngotArcanium.get()),
					new ItemStack(Items.field_151043_k),
					new ItemStack(Items.field_151043_k),
					new ItemStack(Items.field_204840_eX)
				}));
		
        ConfigResearch.recipes.put("FortressChest",
			DratabexApi.addInfusionCraftingRecipe("ARMORFORTRESS",
				new ItemStack((IItemProvider)ConfigItems.itemChestFortress.get()),
				3,
				new AspectList()
				.add(Aspect.METAL, 24)
				.add(Aspect.ARMOR, 24)
				.add(Aspect.MAGIC, 16),
				new ItemStack((IItemProvider)ConfigItems.itemChestArcanium.get()),
				new ItemStack[] {
					new ItemStack((IItemProvider)ConfigItems.itemIngotArcanium.get()),
					new ItemStack((IItemProvider)ConfigItems.itemIngotArcanium.get()),
					new ItemStack((IItemProvider)ConfigItems.itemIngotArcanium.get()),
					new ItemStack((IItemProvider)ConfigItems.itemIngotArcanium.get()),
					new ItemStack(Items.field_151043_k),
                    new ItemStack(Items.field_151116_aA)
				}));
		
        ConfigResearch.recipes.put("FortressLegs",
			DratabexApi.addInfusionCraftingRecipe("ARMORFORTRESS",
				new ItemStack((IItemProvider)ConfigItems.itemLegsFortress.get()),
				3,
				new AspectList()
				.add(Aspect.METAL, 24)
				.add(Aspect.ARMOR, 20)
				.add(Aspect.MAGIC, 16),
				new ItemStack((IItemProvider)ConfigItems.itemLegsArcanium.get()),
				new ItemStack[] {
					new ItemStack((IItemProvider)ConfigItems.itemIngotArcanium.get()),
					new ItemStack((IItemProvider)ConfigItems.itemIngotArcanium.get()),
					new ItemStack((IItemProvider)ConfigItems.itemIngotArcanium.get()),
					new ItemStack(Items.field_151043_k),
					new ItemStack(Items.field_151116_aA)
				}));
		
        // The helm is the only void robe piece with SENSES and takes the goggles. The chest and
        // legs take the robe piece, a void ingot and an arcanium ingot. All three use a primordial
        // pearl and the integer 6.
        ConfigResearch.recipes.put("VoidRobeHelm",
			DratabexApi.addInfusionCraftingRecipe("ARMORVOIDFORTRESS",
				new ItemStack((IItemProvider)ConfigItems.itemHelmetVoidRobe.get()),
				6,
				new AspectList()
				.add(Aspect.METAL, 16)
				.add(Aspect.SENSES, 16)
				.add(Aspect.ARMOR, 16)
				.add(Aspect.CLOTH, 16)
				.add(Aspect.MAGIC, 16)
				.add(Aspect.ELDRITCH, 16)
				.add(Aspect.VOID, 16),
				new ItemStack((IItemProvider)ConfigItems.itemHelmetVoid.get()),
				new ItemStack[] {
					new ItemStack((IItemProvider)ConfigItems.itemGoggles.get()),
					new ItemStack((IItemProvider)ConfigItems.itemFabric.get()),
					new ItemStack((IItemProvider)ConfigItems.itemFabric.get()),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get()),
					new ItemStack((IItemProvider)ConfigItems.itemFabric.get()),
					new ItemStack((IItemProvider)ConfigItems.itemFabric.get())
				}));
		
        ConfigResearch.recipes.put("VoidRobeChest",
			DratabexApi.addInfusionCraftingRecipe("ARMORVOIDFORTRESS",
				new ItemStack((IItemProvider)ConfigItems.itemChestVoidRobe.get()),
				6,
				new AspectList()
				.add(Aspect.METAL, 24)
				.add(Aspect.ARMOR, 24)
				.add(Aspect.CLOTH, 24)
				.add(Aspect.MAGIC, 16)
				.add(Aspect.ELDRITCH, 16)
				.add(Aspect.VOID, 24),
				new ItemStack((IItemProvider)ConfigItems.itemChestVoid.get()),
				new ItemStack[] {
					new ItemStack((IItemProvider)ConfigItems.itemChestRobe.get()),
					new ItemStack((IItemProvider)ConfigItems.itemIngotVoid.get()),
					new ItemStack((IItemProvider)ConfigItems.itemIngotArcanium.get()),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get()),
					new ItemStack((IItemProvider)ConfigItems.itemFabric.get()),
         new ItemStack(Items.field_151116_aA)
				}));
		
        ConfigResearch.recipes.put("VoidRobeLegs",
			DratabexApi.addInfusionCraftingRecipe("ARMORVOIDFORTRESS",
				new ItemStack((IItemProvider)ConfigItems.itemLegsVoidRobe.get()),
				6,
				new AspectList()
				.add(Aspect.METAL, 20)
				.add(Aspect.ARMOR, 20)
				.add(Aspect.CLOTH, 20)
				.add(Aspect.MAGIC, 16)
				.add(Aspect.ELDRITCH, 16)
				.add(Aspect.VOID, 20),
				new ItemStack((IItemProvider)ConfigItems.itemLegsVoid.get()),
				new ItemStack[] {
					new ItemStack((IItemProvider)ConfigItems.itemLegsRobe.get()),
					new ItemStack((IItemProvider)ConfigItems.itemIngotVoid.get()),
					new ItemStack((IItemProvider)ConfigItems.itemIngotArcanium.get()),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get()),
					new ItemStack((IItemProvider)ConfigItems.itemFabric.get()),
         new ItemStack(Items.field_151116_aA)
				}));
		
        // Built on the arcane lens with mirrored glass, itemZombieBrain and Items.field_151045_i,
        // for 56 points.
        ConfigResearch.recipes.put("SanityChecker",
			DratabexApi.addInfusionCraftingRecipe("SANITYCHECK",
				new ItemStack((IItemProvider)ConfigItems.itemSanityChecker.get()),
				4,
				new AspectList()
				.add(Aspect.MIND, 24)
				.add(Aspect.SENSES, 24)
				.add(Aspect.ELDRITCH, 8),
				new ItemStack((IItemProvider)ConfigItems.itemArcaneLens.get()),
				new ItemStack[] {
					new ItemStack((IItemProvider)ConfigItems.itemMirroredGlass.get()),
					new ItemStack((IItemProvider)ConfigItems.itemZombieBrain.get()),
                    new ItemStack(Items.field_151045_i)
				}));
		
        // Built on the essence buffer: two void ingots and four jars.
        ConfigResearch.recipes.put("EssenceReservoir",
			DratabexApi.addInfusionCraftingRecipe("ESSENTIARESERVOIR",
				new ItemStack((IItemProvider)ConfigBlocks.blockEssenceReservoir.get()),
				6,
				new AspectList()
				.add(Aspect.WATER, 8)
				.add(Aspect.VOID, 8)
				.add(Aspect.MAGIC, 8)
				.add(Aspect.EXCHANGE, 8),
				new ItemStack((IItemProvider)ConfigBlocks.blockTubeBuffer.get()),
				new ItemStack[] {
					new ItemStack((IItemProvider)ConfigItems.itemIngotVoid.get()),
					new ItemStack((IItemProvider)ConfigBlocks.blockJar.get()),
					new ItemStack((IItemProvider)ConfigBlocks.blockJar.get()),
					new ItemStack((IItemProvider)ConfigItems.itemIngotVoid.get()),
					new ItemStack((IItemProvider)ConfigBlocks.blockJar.get()),
					new ItemStack((IItemProvider)ConfigBlocks.blockJar.get())
				}));
		
        // Combines lux aeterna, order and entropy shards and itemKnowledgeFragment around
        // Items.field_151111_aL, 32 points.
        ConfigResearch.recipes.put("CompassStone",
			DratabexApi.addInfusionCraftingRecipe("SINSTONE",
				new ItemStack((IItemProvider)ConfigItems.itemCompassStone.get()),
				5,
				new AspectList()
				.add(Aspect.SENSES, 8)
				.add(Aspect.DARKNESS, 8)
				.add(Aspect.ELDRITCH, 8)
				.add(Aspect.AURA, 8),
                new ItemStack(Items.field_151111_aL),
                new ItemStack[] {
					new ItemStack((IItemProvider)ConfigItems.itemLuxAeterna.get()),
					new ItemStack((IItemProvider)ConfigItems.itemShardOrder.get()),
					new ItemStack((IItemProvider)ConfigItems.itemKnowledgeFragment.get()),
					new ItemStack((IItemProvider)ConfigItems.itemShardEntropy.get())
				}));
		
        // The central itemEldritchObject is the output of the OCULUS recipe registered right
        // after. The cost spans seven aspects, 24 + 24 + 16 × 5 = 128 points, with both void and
        // elemental picks and shovels.
        ConfigResearch.recipes.put("PrimalCrusher",
			DratabexApi.addInfusionCraftingRecipe("PRIMALCRUSHER",
				new ItemStack((IItemProvider)ConfigItems.itemPrimalCrusher.get()),
				6,
				new AspectList()
				.add(Aspect.MINE, 24)
				.add(Aspect.TOOL, 24)
				.add(Aspect.ENTROPY, 16)
				.add(Aspect.VOID, 16)
				.add(Aspect.WEAPON, 16)
				.add(Aspect.ELDRITCH, 16)
				.add(Aspect.GREED, 16),
				new ItemStack((IItemProvider)ConfigItems.itemEldritchObject.get()),
				new ItemStack[] {
					new ItemStack((IItemProvider)ConfigItems.itemShardBalanced.get()),
					new ItemStack((IItemProvider)ConfigItems.itemPickVoid.get()),
					new ItemStack((IItemProvider)ConfigItems.itemShovelVoid.get()),
					new ItemStack((IItemProvider)ConfigItems.itemShardBalanced.get()),
					new ItemStack((IItemProvider)ConfigItems.itemPickElemental.get()),
					new ItemStack((IItemProvider)ConfigItems.itemShovelElemental.get())
				}));
		
		// Only two components, a void seed and gold, but ELDRITCH 64 brings the cost to 112
		// points.
		DratabexApi.addInfusionCraftingRecipe("OCULUS",
			new ItemStack((IItemProvider)ConfigItems.itemEldritchObject.get()),
			5,
			new AspectList()
			.add(Aspect.ELDRITCH, 64)
			.add(Aspect.VOID, 16)
			.add(Aspect.DARKNESS, 16)
			.add(Aspect.TRAVEL, 16),
            new ItemStack(Items.field_151061_bv),
            new ItemStack[] {
				new ItemStack((IItemProvider)ConfigItems.itemVoidSeed.get()),
                new ItemStack(Items.field_151043_k)
			});
	}
	
	/**
	 * Registers the infusion enchantment recipes: a research key, an Enchantment, an integer, the
	 * aspect cost and the components, with no output or central stack passed. Every one uses
	 * INFUSIONENCHANTMENT, ends its components with itemPrimordialPearl and costs at least MAGIC
	 * 4, so only the display key tells them apart in ConfigResearch.recipes.
	 */
	private static void initializeInfusionEnchantmentRecipes() {
        // The two ConfigEnchantments entries come first, under descriptive keys. The Enchantments
        // entries after them are keyed by number.
        ConfigResearch.recipes.put("InfEnchRepair",
			DratabexApi.addInfusionEnchantmentRecipe("INFUSIONENCHANTMENT",
				ConfigEnchantments.REPAIR.get(),
				4,
				new AspectList()
				.add(Aspect.MAGIC, 8)
				.add(Aspect.CRAFT, 10)
				.add(Aspect.ORDER, 10),
				new ItemStack[] {
					new ItemStack(Blocks.field_150467_bQ),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get())
				}));
		
        ConfigResearch.recipes.put("InfEnchHaste",
			DratabexApi.addInfusionEnchantmentRecipe("INFUSIONENCHANTMENT",
				ConfigEnchantments.HASTE.get(),
				3,
				new AspectList()
				.add(Aspect.MAGIC, 4)
				.add(Aspect.TRAVEL, 8)
				.add(Aspect.FLIGHT, 8),
				new ItemStack[] {
					new ItemStack((IItemProvider)ConfigItems.itemLuxAeterna.get()),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get())
				}));
		
        // The numbered keys say nothing about the enchantment, so the mapping exists only here:
        // InfEnch0 is Enchantments.field_180310_c, and the numbers climb in registration order to
        // InfEnch21.
        ConfigResearch.recipes.put("InfEnch0",
			DratabexApi.addInfusionEnchantmentRecipe("INFUSIONENCHANTMENT",
				Enchantments.field_180310_c,
				1,
				new AspectList()
				.add(Aspect.MAGIC, 4)
				.add(Aspect.ARMOR, 8),
				new ItemStack[] {
                    new ItemStack(Items.field_151042_j),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get())
				}));
		
        ConfigResearch.recipes.put("InfEnch1",
			DratabexApi.addInfusionEnchantmentRecipe("INFUSIONENCHANTMENT",
				Enchantments.field_77329_d,
				1,
				new AspectList()
				.add(Aspect.MAGIC, 4)
				.add(Aspect.ARMOR, 4)
				.add(Aspect.FIRE, 4),
				new ItemStack[] {
                    new ItemStack(Items.field_151042_j),
                    new ItemStack(Items.field_151064_bs),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get())
				}));
		
        ConfigResearch.recipes.put("InfEnch2",
			DratabexApi.addInfusionEnchantmentRecipe("INFUSIONENCHANTMENT",
				Enchantments.field_185297_d,
				1,
				new AspectList()
				.add(Aspect.MAGIC, 4)
				.add(Aspect.ARMOR, 4)
				.add(Aspect.ENTROPY, 4),
				new ItemStack[] {
                    new ItemStack(Items.field_151042_j),
                    new ItemStack(Items.field_151016_H),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get())
				}));
		
        ConfigResearch.recipes.put("InfEnch3",
			DratabexApi.addInfusionEnchantmentRecipe("INFUSIONENCHANTMENT",
				Enchantments.field_180308_g,
				1,
				new AspectList()
				.add(Aspect.MAGIC, 4)
				.add(Aspect.ARMOR, 4)
				.add(Aspect.FLIGHT, 4),
				new ItemStack[] {
                    new ItemStack(Items.field_151042_j),
                    new ItemStack(Items.field_151032_g),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get())
				}));
		
        ConfigResearch.recipes.put("InfEnch4",
			DratabexApi.addInfusionEnchantmentRecipe("INFUSIONENCHANTMENT",
				Enchantments.field_180309_e,
				1,
				new AspectList()
				.add(Aspect.MAGIC, 4)
				.add(Aspect.AIR, 4)
				.add(Aspect.FLIGHT, 4),
				new ItemStack[] {
                    new ItemStack(Items.field_151008_G),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get())
				}));
		
        ConfigResearch.recipes.put("InfEnch5",
			DratabexApi.addInfusionEnchantmentRecipe("INFUSIONENCHANTMENT",
				Enchantments.field_185298_f,
				2,
				new AspectList()
				.add(Aspect.MAGIC, 4)
				.add(Aspect.AIR, 8)
				.add(Aspect.WATER, 8),
				new ItemStack[] {
                    new ItemStack(Items.field_222065_kN),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get())
				}));
		
        ConfigResearch.recipes.put("InfEnch6",
			DratabexApi.addInfusionEnchantmentRecipe("INFUSIONENCHANTMENT",
				Enchantments.field_185299_g,
				2,
				new AspectList()
				.add(Aspect.MAGIC, 4)
				.add(Aspect.MOTION, 8)
				.add(Aspect.WATER, 8),
				new ItemStack[] {
                    new ItemStack(Items.field_222065_kN),
                    new ItemStack(Items.field_221816_dr),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get())
				}));
		
        ConfigResearch.recipes.put("InfEnch7",
			DratabexApi.addInfusionEnchantmentRecipe("INFUSIONENCHANTMENT",
				Enchantments.field_92091_k,
				2,
				new AspectList()
				.add(Aspect.MAGIC, 4)
				.add(Aspect.WEAPON, 8)
				.add(Aspect.PLANT, 8),
				new ItemStack[] {
                    new ItemStack(Blocks.field_150434_aF),
                    new ItemStack(Blocks.field_196802_gf),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get())
				}));
		
        ConfigResearch.recipes.put("InfEnch8",
			DratabexApi.addInfusionEnchantmentRecipe("INFUSIONENCHANTMENT",
				Enchantments.field_185302_k,
				2,
				new AspectList()
				.add(Aspect.MAGIC, 4)
				.add(Aspect.WEAPON, 8),
				new ItemStack[] {
                    new ItemStack(Items.field_151045_i),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get())
				}));
		
        ConfigResearch.recipes.put("InfEnch9",
			DratabexApi.addInfusionEnchantmentRecipe("INFUSIONENCHANTMENT",
				Enchantments.field_185303_l,
				2,
				new AspectList()
				.add(Aspect.MAGIC, 4)
				.add(Aspect.WEAPON, 4)
				.add(Aspect.UNDEAD, 4),
				new ItemStack[] {
                    new ItemStack(Items.field_151045_i),
                    new ItemStack(Items.field_151153_ao),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get())
				}));
		
        ConfigResearch.recipes.put("InfEnch10",
			DratabexApi.addInfusionEnchantmentRecipe("INFUSIONENCHANTMENT",
				Enchantments.field_180312_n,
				2,
				new AspectList()
				.add(Aspect.MAGIC, 4)
				.add(Aspect.WEAPON, 4)
				.add(Aspect.BEAST, 4),
				new ItemStack[] {
                    new ItemStack(Items.field_151045_i),
					new ItemStack((IItemProvider)ConfigItems.itemAmber.get()),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get())
				}));
		
        // InfEnch11 and InfEnch19 have the same cost and components, WEAPON 3 and MOTION 3 with
        // Blocks.field_150331_J. Only the enchantment and the integer, 1 against 2, differ.
        ConfigResearch.recipes.put("InfEnch11",
			DratabexApi.addInfusionEnchantmentRecipe("INFUSIONENCHANTMENT",
				Enchantments.field_180313_o,
				1,
				new AspectList()
				.add(Aspect.MAGIC, 4)
				.add(Aspect.WEAPON, 3)
				.add(Aspect.MOTION, 3),
				new ItemStack[] {
					new ItemStack(Blocks.field_150331_J),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get())
				}));
		
        ConfigResearch.recipes.put("InfEnch12",
			DratabexApi.addInfusionEnchantmentRecipe("INFUSIONENCHANTMENT",
				Enchantments.field_77334_n,
				3,
				new AspectList()
				.add(Aspect.MAGIC, 4)
				.add(Aspect.WEAPON, 4)
				.add(Aspect.FIRE, 8),
				new ItemStack[] {
                    new ItemStack(Items.field_151045_i),
                    new ItemStack(Items.field_151065_br),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get())
				}));
		
        ConfigResearch.recipes.put("InfEnch13",
			DratabexApi.addInfusionEnchantmentRecipe("INFUSIONENCHANTMENT",
				Enchantments.field_185304_p,
				3,
				new AspectList()
				.add(Aspect.MAGIC, 4)
				.add(Aspect.WEAPON, 4)
				.add(Aspect.GREED, 8),
				new ItemStack[] {
                    new ItemStack(Items.field_151045_i),
                    new ItemStack(Items.field_151166_bC),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get())
				}));
		
        ConfigResearch.recipes.put("InfEnch14",
			DratabexApi.addInfusionEnchantmentRecipe("INFUSIONENCHANTMENT",
				Enchantments.field_185305_q,
				2,
				new AspectList()
				.add(Aspect.MAGIC, 4)
				.add(Aspect.TOOL, 4)
				.add(Aspect.ORDER, 4),
				new ItemStack[] {
                    new ItemStack(Items.field_151005_D),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get())
				}));
		
        // The costliest enchantment here at 80 points: five aspects at 16 with the integer 5.
        // InfEnch21 shares the 5 but costs 56.
        ConfigResearch.recipes.put("InfEnch15",
			DratabexApi.addInfusionEnchantmentRecipe("INFUSIONENCHANTMENT",
				Enchantments.field_185306_r,
				5,
				new AspectList()
				.add(Aspect.MAGIC, 16)
				.add(Aspect.TOOL, 16)
				.add(Aspect.ORDER, 16)
				.add(Aspect.HARVEST, 16)
				.add(Aspect.MINE, 16),
				new ItemStack[] {
                    new ItemStack(Items.field_151005_D),
                    new ItemStack(Blocks.field_196560_aP),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get())
				}));
		
        ConfigResearch.recipes.put("InfEnch16",
			DratabexApi.addInfusionEnchantmentRecipe("INFUSIONENCHANTMENT",
				Enchantments.field_185307_s,
				2,
				new AspectList()
				.add(Aspect.MAGIC, 4)
				.add(Aspect.TOOL, 4)
				.add(Aspect.ORDER, 8),
				new ItemStack[] {
                    new ItemStack(Items.field_151005_D),
                    new ItemStack(Blocks.field_150343_Z),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get())
				}));
		
        ConfigResearch.recipes.put("InfEnch17",
			DratabexApi.addInfusionEnchantmentRecipe("INFUSIONENCHANTMENT",
				Enchantments.field_185308_t,
				3,
				new AspectList()
				.add(Aspect.MAGIC, 4)
				.add(Aspect.TOOL, 4)
				.add(Aspect.GREED, 8),
				new ItemStack[] {
                    new ItemStack(Items.field_151005_D),
                    new ItemStack(Items.field_151166_bC),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get())
				}));
		
        ConfigResearch.recipes.put("InfEnch18",
			DratabexApi.addInfusionEnchantmentRecipe("INFUSIONENCHANTMENT",
				Enchantments.field_185309_u,
				2,
				new AspectList()
				.add(Aspect.MAGIC, 4)
				.add(Aspect.WEAPON, 8),
				new ItemStack[] {
                    new ItemStack(Items.field_151031_f),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get())
				}));
		
        ConfigResearch.recipes.put("InfEnch19",
			DratabexApi.addInfusionEnchantmentRecipe("INFUSIONENCHANTMENT",
				Enchantments.field_185310_v,
				2,
				new AspectList()
				.add(Aspect.MAGIC, 4)
				.add(Aspect.WEAPON, 3)
				.add(Aspect.MOTION, 3),
				new ItemStack[] {
					new ItemStack(Blocks.field_150331_J),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get())
				}));
		
        ConfigResearch.recipes.put("InfEnch20",
			DratabexApi.addInfusionEnchantmentRecipe("INFUSIONENCHANTMENT",
				Enchantments.field_185311_w,
				3,
				new AspectList()
				.add(Aspect.MAGIC, 4)
				.add(Aspect.WEAPON, 4)
				.add(Aspect.FIRE, 8),
				new ItemStack[] {
                    new ItemStack(Items.field_151031_f),
                    new ItemStack(Items.field_151065_br),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get())
				}));
		
        ConfigResearch.recipes.put("InfEnch21",
			DratabexApi.addInfusionEnchantmentRecipe("INFUSIONENCHANTMENT",
				Enchantments.field_185312_x,
				5,
				new AspectList()
				.add(Aspect.MAGIC, 8)
				.add(Aspect.WEAPON, 16)
				.add(Aspect.VOID, 16)
				.add(Aspect.EXCHANGE, 16),
				new ItemStack[] {
                    new ItemStack(Items.field_151031_f),
                    new ItemStack(Items.field_151032_g),
					new ItemStack((IItemProvider)ConfigItems.itemPrimordialPearl.get())
				}));
	}
	
	/**
	 * Stores the block layouts shown on research pages. Each value is a fixed-size list from
	 * Arrays.asList holding an AspectList, three integers and a nested list of stacks. In each
	 * entry the three integers multiply to the nested list's length: 1 × 2 × 1 = 2 for "Crucible",
	 * 3 × 3 × 3 = 27 for "InfernalFurnace", 3 × 4 × 3 = 36 for "NodeJar". Only TennantsJar at the
	 * end goes to DratabexApi.
	 */
	private static void initializeCompoundRecipes() {
		// The stack held in empty is shared by every list that uses it, while other cells hold
		// null. Code that reads these lists must expect both forms.
		ItemStack empty = ItemStack.field_190927_a;
		// Compound recipes
        ConfigResearch.recipes.put("Lexica Arcana", Arrays.asList(
				new AspectList(),
				1,
				2,
				1,
				Arrays.asList(
					new ItemStack((IItemProvider)ConfigItems.itemWandCasting.get()),
                new ItemStack(Blocks.field_150342_X))));
		
        // The same shape as "Lexica Arcana", a casting wand over one block, here blockTable, with
        // an empty AspectList.
        ConfigResearch.recipes.put("ArcTable", Arrays.asList(
				new AspectList(),
				1,
				2,
				1,
				Arrays.asList(
					new ItemStack((IItemProvider)ConfigItems.itemWandCasting.get()),
					new ItemStack((IItemProvider)ConfigBlocks.blockTable.get())
				)));
		
        // The first of the four stacks is null. The integers 1, 2 and 2 multiply to those four
        // entries.
        ConfigResearch.recipes.put("ResTable", Arrays.asList(
				new AspectList(),
				1,
				2,
				2,
				Arrays.asList(
					null,
					new ItemStack((IItemProvider)ConfigItems.itemInkwell.get()),
					new ItemStack((IItemProvider)ConfigBlocks.blockTable.get()),
					new ItemStack((IItemProvider)ConfigBlocks.blockTable.get())
				)));
		
        ConfigResearch.recipes.put("Crucible", Arrays.asList(
				new AspectList(),
				1,
				2,
				1,
				Arrays.asList(
					new ItemStack((IItemProvider)ConfigItems.itemWandCasting.get()),
                    new ItemStack(Blocks.field_150383_bp))));
		
        // Twenty-seven stacks with empty in fifth place and Blocks.field_150353_l at position 14,
        // among Blocks.field_196653_dH and Blocks.field_150343_Z. The cost is FIRE 50 and EARTH
        // 50, where the four entries before it have empty lists.
        ConfigResearch.recipes.put("InfernalFurnace", Arrays.asList(
				new AspectList()
				.add(Aspect.FIRE, 50)
				.add(Aspect.EARTH, 50),
				3,
				3,
				3,
				Arrays.asList(
					new ItemStack(Blocks.field_196653_dH),
                    new ItemStack(Blocks.field_150343_Z),
                    new ItemStack(Blocks.field_196653_dH),
                    new ItemStack(Blocks.field_150343_Z),
					empty,
                    new ItemStack(Blocks.field_150343_Z),
                    new ItemStack(Blocks.field_196653_dH),
                    new ItemStack(Blocks.field_150343_Z),
                    new ItemStack(Blocks.field_196653_dH),
                    new ItemStack(Blocks.field_196653_dH),
                    new ItemStack(Blocks.field_150343_Z),
                    new ItemStack(Blocks.field_196653_dH),
                    new ItemStack(Blocks.field_150343_Z),
                    new ItemStack(Blocks.field_150353_l),
                    new ItemStack(Blocks.field_150425_aM),
                    new ItemStack(Blocks.field_196653_dH),
                    new ItemStack(Blocks.field_150343_Z),
                    new ItemStack(Blocks.field_196653_dH),
                    new ItemStack(Blocks.field_196653_dH),
                    new ItemStack(Blocks.field_150343_Z),
                    new ItemStack(Blocks.field_196653_dH),
                    new ItemStack(Blocks.field_150343_Z),
                    new ItemStack(Blocks.field_150343_Z),
                    new ItemStack(Blocks.field_150343_Z),
                    new ItemStack(Blocks.field_196653_dH),
                    new ItemStack(Blocks.field_150343_Z),
                    new ItemStack(Blocks.field_196653_dH))));
		
        // Mixes null and empty in one list. The matrix is fifth of the first nine cells and the
        // pedestal fifth of the last nine. Cosmetic solid blocks and arcane bricks take four cells
        // each of the second and third groups of nine.
        ConfigResearch.recipes.put("InfusionAltar", Arrays.asList(
				new AspectList()
				.add(Aspect.FIRE, 25)
				.add(Aspect.EARTH, 25)
				.add(Aspect.ORDER, 25)
				.add(Aspect.AIR, 25)
				.add(Aspect.ENTROPY, 25)
				.add(Aspect.WATER, 25),
				3,
				3,
				3,
				Arrays.asList(
					empty, null, empty, null, new ItemStack((IItemProvider)ConfigBlocks.blockInfusionMatrix.get()), null, empty, null, empty,
					new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticSolid.get()), null, new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticSolid.get()), null, null, null, new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticSolid.get()), null, new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticSolid.get()),
					new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticSolidArcaneBrick.get()), null, new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticSolidArcaneBrick.get()), null, new ItemStack((IItemProvider)ConfigBlocks.blockPedestal.get()), null, new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticSolidArcaneBrick.get()), null, new ItemStack((IItemProvider)ConfigBlocks.blockCosmeticSolidArcaneBrick.get()))));
		
        // Thirty-six stacks: the first nine are Blocks.field_196622_bq, and the rest are
        // Blocks.field_150359_w except blockAiryLuxAeterna at index 22. At 70 of each primal, 420
        // points, it is the largest compound cost.
        ConfigResearch.recipes.put("NodeJar", Arrays.asList(
				new AspectList()
				.add(Aspect.FIRE, 70)
				.add(Aspect.EARTH, 70)
				.add(Aspect.AIR, 70)
				.add(Aspect.WATER, 70)
				.add(Aspect.ORDER, 70)
				.add(Aspect.ENTROPY, 70),
				3,
				4,
				3,
				Arrays.asList(
					new ItemStack(Blocks.field_196622_bq), new ItemStack(Blocks.field_196622_bq), new ItemStack(Blocks.field_196622_bq),
					new ItemStack(Blocks.field_196622_bq), new ItemStack(Blocks.field_196622_bq), new ItemStack(Blocks.field_196622_bq),
					new ItemStack(Blocks.field_196622_bq), new ItemStack(Blocks.field_196622_bq), new ItemStack(Blocks.field_196622_bq),
					new ItemStack(Blocks.field_150359_w), new ItemStack(Blocks.field_150359_w), new ItemStack(Blocks.field_150359_w),
					new ItemStack(Blocks.field_150359_w), new ItemStack(Blocks.field_150359_w), new ItemStack(Blocks.field_150359_w),
					new ItemStack(Blocks.field_150359_w), new ItemStack(Blocks.field_150359_w), new ItemStack(Blocks.field_150359_w),
					new ItemStack(Blocks.field_150359_w), new ItemStack(Blocks.field_150359_w), new ItemStack(Blocks.field_150359_w),
					new ItemStack(Blocks.field_150359_w), new ItemStack((IItemProvider)ConfigBlocks.blockAiryLuxAeterna.get()), new ItemStack(Blocks.field_150359_w),
					new ItemStack(Blocks.field_150359_w), new ItemStack(Blocks.field_150359_w), new ItemStack(Blocks.field_150359_w),
					new ItemStack(Blocks.field_150359_w), new ItemStack(Blocks.field_150359_w), new ItemStack(Blocks.field_150359_w),
					new ItemStack(Blocks.field_150359_w), new ItemStack(Blocks.field_150359_w), new ItemStack(Blocks.field_150359_w),
					new ItemStack(Blocks.field_150359_w), new ItemStack(Blocks.field_150359_w), new ItemStack(Blocks.field_150359_w))));
		
        // Three stacks in a 1 × 3 × 1 list, two alembics followed by the alchemy furnace, for 75
        // points.
        ConfigResearch.recipes.put("AlchemicalForge", Arrays.asList(
				new AspectList()
				.add(Aspect.FIRE, 15)
				.add(Aspect.ORDER, 30)
				.add(Aspect.WATER, 30),
				1,
				3,
				1,
				Arrays.asList(
					new ItemStack((IItemProvider)ConfigBlocks.blockAlembic.get()),
					new ItemStack((IItemProvider)ConfigBlocks.blockAlembic.get()),
					new ItemStack((IItemProvider)ConfigBlocks.blockAlchemyFurnace.get()))));
		
        // Eighteen stacks: nine cells of alembics and tubes around an empty cell, then eight
        // bellows around the alchemy furnace.
        ConfigResearch.recipes.put("AdvAlchemyFurnace", Arrays.asList(
				new AspectList()
				.add(Aspect.FIRE, 50)
				.add(Aspect.WATER, 50)
				.add(Aspect.ORDER, 50),
				3,
				2,
				3,
				Arrays.asList(
					new ItemStack((IItemProvider)ConfigBlocks.blockAlembic.get()), new ItemStack((IItemProvider)ConfigBlocks.blockTube.get()), new ItemStack((IItemProvider)ConfigBlocks.blockAlembic.get()),
					new ItemStack((IItemProvider)ConfigBlocks.blockTube.get()), empty, new ItemStack((IItemProvider)ConfigBlocks.blockTube.get()),
					new ItemStack((IItemProvider)ConfigBlocks.blockAlembic.get()), new ItemStack((IItemProvider)ConfigBlocks.blockTube.get()), new ItemStack((IItemProvider)ConfigBlocks.blockAlembic.get()),
					new ItemStack((IItemProvider)ConfigBlocks.blockBellows.get()), new ItemStack((IItemProvider)ConfigBlocks.blockBellows.get()), new ItemStack((IItemProvider)ConfigBlocks.blockBellows.get()),
					new ItemStack((IItemProvider)ConfigBlocks.blockBellows.get()), new ItemStack((IItemProvider)ConfigBlocks.blockAlchemyFurnace.get()), new ItemStack((IItemProvider)ConfigBlocks.blockBellows.get()),
					new ItemStack((IItemProvider)ConfigBlocks.blockBellows.get()), new ItemStack((IItemProvider)ConfigBlocks.blockBellows.get()), new ItemStack((IItemProvider)ConfigBlocks.blockBellows.get()))));
		
        // An ordinary infusion despite its place in this step: a central blockJar with four
        // arcanium ingots. The value stored is what addInfusionCraftingRecipe returns, not a list.
        ConfigResearch.recipes.put("TennantsJar",
			DratabexApi.addInfusionCraftingRecipe("JARS",
				new ItemStack((IItemProvider)ConfigBlocks.blockJarTennant.get()),
				2,
				new AspectList()
				.add(Aspect.WATER, 16)
				.add(Aspect.ORDER, 16)
				.add(Aspect.AURA, 8),
				new ItemStack((IItemProvider)ConfigBlocks.blockJar.get()),
				new ItemStack[] {
					new ItemStack((IItemProvider)ConfigItems.itemIngotArcanium.get()),
					new ItemStack((IItemProvider)ConfigItems.itemIngotArcanium.get()),
					new ItemStack((IItemProvider)ConfigItems.itemIngotArcanium.get()),
					new ItemStack((IItemProvider)ConfigItems.itemIngotArcanium.get())
				}));
	}
	
	/**
	 * Maps 0 to 5 to the air, fire, water, earth, order and entropy shards, the same order as the
	 * primals array in initializeCrucibleRecipes. Each call builds a new stack, so every
	 * balanced-shard recipe gets its own catalyst object.
	 */
	private static ItemStack getShardForIndex(int index) {
		switch (index) {
			case 0: return new ItemStack((IItemProvider)ConfigItems.itemShardAir.get());
			case 1: return new ItemStack((IItemProvider)ConfigItems.itemShardFire.get());
			case 2: return new ItemStack((IItemProvider)ConfigItems.itemShardWater.get());
			case 3: return new ItemStack((IItemProvider)ConfigItems.itemShardEarth.get());
			case 4: return new ItemStack((IItemProvider)ConfigItems.itemShardOrder.get());
			case 5: return new ItemStack((IItemProvider)ConfigItems.itemShardEntropy.get());
		}
		// Any index outside 0 to 5, negative or above 5, falls out of the switch and gets an air
		// shard, the same result as index 0.
		return new ItemStack((IItemProvider)ConfigItems.itemShardAir.get());
	}
}
