/*
 * Stores a shapeless arcane recipe. The constructor converts each ingredient through
 * ShapedArcaneRecipe.toIngredient into its own ItemStack, and the getters return the stored fields
 * unchanged.
 */
package dratabex.api.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

import dratabex.api.aspects.AspectList;

/**
 * Shapeless arcane recipe: the ingredients (ItemStack, Item or Block) may sit in any cells.
 */
public class ShapelessArcaneRecipe implements IArcaneRecipe {

    private final ItemStack output;
    private final AspectList aspects;
    private final String research;
    private final ArrayList<Object> input = new ArrayList<>();

    public ShapelessArcaneRecipe(String research, ItemStack result, AspectList aspects, Object... recipe) {
        this.output = result.func_77946_l();
        this.research = research;
        this.aspects = aspects;
        for (Object in : recipe) {
            // Each argument becomes one entry, in argument order and with duplicates kept; an
            // unsupported type throws, so no recipe is made.
            input.add(ShapedArcaneRecipe.toIngredient(in));
        }
    }

    @Override
    public ItemStack getRecipeOutput() {
        return output;
    }

    @Override
    public AspectList getAspects() {
        return aspects;
    }

    @Override
    public String getResearch() {
        return research;
    }

    /**
     * The live list, not a copy.
     */
    public List<Object> getInput() {
        return input;
    }
}
