package dratabex.api.crafting;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.item.ItemStack;

import dratabex.api.aspects.AspectList;

/**
 * Infusion that adds an enchantment (one more level) to the item on the central pedestal.
 */
public class InfusionEnchantmentRecipe {

    public final AspectList aspects;
    public final String research;
    public final ItemStack[] components;
    public final Enchantment enchantment;
    public final int instability;

    /**
     * The array and the aspect list are kept as given, not copied.
     */
    public InfusionEnchantmentRecipe(String research, Enchantment input, int inst, AspectList aspects2, ItemStack[] recipe) {
        this.research = research;
        this.enchantment = input;
        this.instability = inst;
        this.aspects = aspects2;
        this.components = recipe;
    }

    /** The base instability plus one for each level of the enchantment the item already has. */
    public int calcInstability(ItemStack recipeInput) {
        if (recipeInput == null || recipeInput.func_190926_b()) return instability;
        // For example, a base of 3 on an item already holding the enchantment at level 2 gives 5.
        return instability + EnchantmentHelper.func_77506_a(enchantment, recipeInput);
    }
}
