package dratabex.api.research;

import java.util.LinkedHashMap;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/**
 * The research categories by key, in the order registered.
 */
public class ResearchCategories {

    /**
     * Public and mutable. Insertion order is the order categories are listed in, and the order
     * getResearch searches them.
     */
    public static LinkedHashMap<String, ResearchCategoryList> researchCategories = new LinkedHashMap<>();

    /** The category with this key, or null. */
    public static ResearchCategoryList getResearchList(String key) {
        return researchCategories.get(key);
    }

    /** Translation key of the category's name. */
    public static String getCategoryName(String key) {
        // Built from the key alone; the category need not be registered.
        return "dratabex.research_category." + key;
    }

    /** The research entry with this key in any category, or null. */
    public static ResearchItem getResearch(String key) {
        if (key == null) return null;
        // If two categories hold the same entry key, the one registered earlier wins.
        for (ResearchCategoryList list : researchCategories.values()) {
            ResearchItem ri = list.research.get(key);
            if (ri != null) return ri;
        }
        return null;
    }

    /** Adds a category with a texture icon; a key already registered is left as it is. */
    public static void registerCategory(String key, ResourceLocation icon, ResourceLocation background) {
        // The first registration wins. A repeat with another icon or background is ignored without
        // any error.
        if (getResearchList(key) == null) {
            researchCategories.put(key, new ResearchCategoryList(icon, background));
        }
    }

    /** Adds a category with an item icon; a key already registered is left as it is. */
    public static void registerCategory(String key, ItemStack iconItem, ResourceLocation background) {
        if (getResearchList(key) == null) {
            researchCategories.put(key, new ResearchCategoryList(iconItem, background));
        }
    }
}
