package dratabex.api.crafting;

import net.minecraft.item.ItemStack;

import dratabex.api.aspects.AspectList;

/**
 * Infusion recipe: the input on the central pedestal and the components on the pedestals around
 * it, infused with the aspects, give the output.
 */
public class InfusionRecipe {

    protected AspectList aspects;
    protected String research;
    private final ItemStack[] components;
    private final ItemStack recipeInput;
    /**
     * Typed Object, so readers check the type before casting.
     */
    protected Object recipeOutput;
    protected int instability;

    /**
     * The arrays and stacks are stored as passed, not copied, so a caller that changes them
     * afterwards changes this recipe.
     */
    public InfusionRecipe(String research, Object output, int inst, AspectList aspects2, ItemStack input, ItemStack[] recipe) {
        this.research = research;
        this.recipeOutput = output;
        this.recipeInput = input;
        this.aspects = aspects2;
        this.components = recipe;
        this.instability = inst;
    }

    public ItemStack getRecipeInput() {
        return recipeInput;
    }

    /**
     * Returns the stored array itself, so writes to it reach the recipe.
     */
    public ItemStack[] getComponents() {
        return components;
    }

    /** The output; an ItemStack for every recipe the mod adds. */
    public Object getRecipeOutput() {
        return recipeOutput;
    }

    public AspectList getAspects() {
        return aspects;
    }

    public int getInstability() {
        return instability;
    }

    /** Instability when infusing this input; the same for every input. */
    public int getInstability(ItemStack input) {
        return instability;
    }

    public String getResearch() {
        return research;
    }
}
