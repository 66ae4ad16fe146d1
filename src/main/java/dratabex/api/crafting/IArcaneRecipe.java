package dratabex.api.crafting;

import net.minecraft.item.ItemStack;

import dratabex.api.aspects.AspectList;

/**
 * A recipe of the arcane workbench: ingredients in the grid plus primal mana from a wand.
 */
public interface IArcaneRecipe {

    /**
     * The item the workbench gives when the grid and the mana match.
     */
    ItemStack getRecipeOutput();

    /** The mana the recipe costs. */
    AspectList getAspects();

    /** Key of the research that unlocks the recipe. */
    String getResearch();
}
