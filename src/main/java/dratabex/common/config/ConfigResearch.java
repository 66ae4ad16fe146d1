package dratabex.common.config;

import java.util.HashMap;

import net.minecraft.item.ItemStack;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import dratabex.api.DratabexApi;
import dratabex.api.research.ResearchCategories;
import dratabex.common.lib.research.ResearchRegistry;

/**
 * Handles the registration of Research entries.
 */
public class ConfigResearch {
	
	/**
	 * Logger named after this class by LogManager.
	 */
	private static final Logger LOGGER = LogManager.getLogger();
	
	/**
	 * Public mutable map shared across callers; not thread safe.
	 */
	public static HashMap<String, Object> recipes = new HashMap<>();
	
	/**
	 * Initializes and registers all Dratabex research.
	 */
	public static void init() {
		// Research registry must be filled before warp assignments, which name research keys.
		LOGGER.info("Initializing Dratabex research tree...");
        
		// Initialize the research registry with all dratabex research
		ResearchRegistry.init();
		
		// Initialize warp assignments for research
		initWarpAssignments();
        
		// Counts categories only after both steps, so it reflects everything registered above.
		LOGGER.info("Dratabex research tree initialization complete. Categories: {}", 
			ResearchCategories.researchCategories.size());
	}

	/**
	 * Assigns warp points to specific research topics and items.
	 */
	private static void initWarpAssignments() {
		// ===== RESEARCH TOPICS =====
		
		// BASIC ITEMS
		DratabexApi.addWarpToResearch("ROD_bone", 1);
		// Warp keys are case sensitive strings and must match the research keys registered by
		// ResearchRegistry.
		DratabexApi.addWarpToResearch("ROD_bone_staff", 1);
		
		// ALCHEMY RESEARCH
		DratabexApi.addWarpToResearch("SINSTONE", 2);
		DratabexApi.addWarpToResearch("INFERNALFURNACE", 2);
		
		// MASK RESEARCH
		DratabexApi.addWarpToResearch("JARBRAIN", 3);
		DratabexApi.addWarpToResearch("MASKANGRYGHOST", 1);
		DratabexApi.addWarpToResearch("MASKSIPPINGFIEND", 1);
		
		// LIQUID & CORRUPTION
		DratabexApi.addWarpToResearch("LIQUIDDEATH", 3);
		DratabexApi.addWarpToResearch("BOTTLECORRUPTION", 2);
		
		// FORGOTTEN GOLEMS
		DratabexApi.addWarpToResearch("GOLEMFLESH", 3);
		DratabexApi.addWarpToResearch("COREBUTCHER", 1);
		
		// ADVANCED AUTOMATION
		DratabexApi.addWarpToResearch("ADVANCEDGOLEM", 5);
		
		// RESEARCH EXPANSION
		DratabexApi.addWarpToResearch("RESEARCHER2", 1);
		DratabexApi.addWarpToResearch("CRIMSON", 3);
		
		// Six is the highest warp value assigned to any research key in this method.
		DratabexApi.addWarpToResearch("OCULUS", 6);
		
		// PRIMAL
		DratabexApi.addWarpToResearch("PRIMNODE", 1);
		DratabexApi.addWarpToResearch("CAP_void", 1);
		DratabexApi.addWarpToResearch("FOCUSPRIMAL", 2);
		DratabexApi.addWarpToResearch("ROD_primal_staff", 3);
		
		// ===== ITEMS =====
		// Note: Items can also be assigned warp points here using their ItemStack
		
		// PRIMAL ITEMS
		try {
			// Checks both the RegistryObject field and its value; failures from get() are caught
			// below.
			if (ConfigItems.itemFocusPrimal != null && ConfigItems.itemFocusPrimal.get() != null) {
				// Warp is attached to a single-count stack of the item.
				DratabexApi.addWarpToItem(new ItemStack(ConfigItems.itemFocusPrimal.get()), 1);
			}
		} catch (Exception e) {
			// Items may not be registered yet depending on order
			LOGGER.debug("Some items not available for warp assignment yet: {}", e.getMessage());
		}
	}
	
	/**
	 * Gets the research difficulty modifier from config.
	 * Positive = harder, Negative = easier
	 */
	public static int getResearchDifficulty() {
		// Raw config value; any integer passes through unclamped.
		return Config.researchDifficulty;
	}
	
	/**
	 * Gets the aspect total cap from config.
	 */
	public static int getAspectTotalCap() {
		// Returned without bounds checking.
		return Config.aspectTotalCap;
	}
	
	/**
	 * Checks if easy research mode is enabled.
	 */
	public static boolean isEasyResearch() {
		// Easy only for exactly -1; values like -2 report neither easy nor hard.
		return Config.researchDifficulty == -1;
	}
	
	/**
	 * Checks if hard research mode is enabled.
	 */
	public static boolean isHardResearch() {
		// Hard only for exactly 1; larger values are not treated as hard here.
		return Config.researchDifficulty == 1;
	}
	
}
