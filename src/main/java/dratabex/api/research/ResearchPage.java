package dratabex.api.research;

import dratabex.api.crafting.CrucibleRecipe;
import dratabex.api.crafting.IArcaneRecipe;
import dratabex.api.crafting.InfusionRecipe;

/**
 * One page of a research entry: a text page (a translation key) or a recipe page.
 */
public class ResearchPage {

    /**
     * Switch on the type before casting recipe, which is held as Object.
     */
    public enum PageType {
        TEXT,
        NORMAL_CRAFTING,
        ARCANE_CRAFTING,
        CRUCIBLE_CRAFTING,
        INFUSION_CRAFTING,
        SMELTING
    }

    /**
     * Each constructor sets the type that matches the field it fills. Text pages leave recipe
     * null, and recipe pages leave text null.
     */
    public PageType type = PageType.TEXT;

    /** Translation key of a text page. */
    public String text;

    /** The recipe of a recipe page. */
    public Object recipe;

    public ResearchPage(String text) {
        this.type = PageType.TEXT;
        this.text = text;
    }

    public ResearchPage(IArcaneRecipe recipe) {
        this.type = PageType.ARCANE_CRAFTING;
        this.recipe = recipe;
    }

    public ResearchPage(CrucibleRecipe recipe) {
        this.type = PageType.CRUCIBLE_CRAFTING;
        this.recipe = recipe;
    }

    public ResearchPage(InfusionRecipe recipe) {
        this.type = PageType.INFUSION_CRAFTING;
        this.recipe = recipe;
    }
}
