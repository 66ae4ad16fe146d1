package dratabex.api.crafting;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;

/**
 * Crucible recipe: the catalyst thrown into a crucible that holds the aspects gives the output.
 */
public class CrucibleRecipe {

    private final ItemStack recipeOutput;

    /** The item thrown in (an ItemStack). */
    public Object catalyst;

    /** The aspects the recipe takes from the crucible. */
    public AspectList aspects;

    /** Key of the research that unlocks the recipe. */
    public String key;

    /**
     * Identifies the recipe, e.g. in a tile's saved list. Built from the output, the catalyst and
     * the aspects only, so it is the same on every run.
     */
    public int hash;

    public CrucibleRecipe(String researchKey, ItemStack result, Object catalyst, AspectList tags) {
        this.recipeOutput = result;
        this.aspects = tags;
        this.key = researchKey;
        this.catalyst = catalyst;
        // Computed once: later changes to the public catalyst or aspects do not update it.
        this.hash = computeHash();
    }

    private int computeHash() {
        StringBuilder sb = new StringBuilder();
        // For example, aspects aria 2 and fuoco 1 append "aria:2;fuoco:1;" whatever their
        // insertion order.
        sb.append(describe(recipeOutput)).append('|').append(describe(catalyst)).append('|');
        if (aspects != null) {
            for (Aspect a : aspects.getAspectsSorted()) {
                sb.append(a.getTag()).append(':').append(aspects.getAmount(a)).append(';');
            }
        }
        // String.hashCode is fixed by the Java specification, so equal text gives an equal hash on
        // every run. Different recipes may still collide.
        return sb.toString().hashCode();
    }

    private static String describe(Object o) {
        if (o instanceof ItemStack) {
            ItemStack stack = (ItemStack) o;
            // The count is included, so outputs differing only in count hash apart.
            return itemName(stack.func_77973_b()) + "x" + stack.func_190916_E();
        }
        if (o instanceof IItemProvider) {
            return itemName(((IItemProvider) o).func_199767_j());
        }
        // Any other object uses its toString, and null gives "null".
        return String.valueOf(o);
    }

    private static String itemName(Item item) {
        if (item == null) return "null";
        ResourceLocation rl = item.getRegistryName();
        // An unregistered item falls back to its class name.
        return rl != null ? rl.toString() : item.getClass().getName();
    }

    public ItemStack getRecipeOutput() {
        return recipeOutput;
    }
}
