// Stand-in for net.minecraft.item.crafting.FurnaceRecipe (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;

/** A smelting recipe. */
public class FurnaceRecipe extends net.minecraft.item.crafting.AbstractCookingRecipe {
    public FurnaceRecipe(ResourceLocation id, IItemProvider input, ItemStack result, float experience, int cookTime) {
        super(IRecipeType.field_222150_b, id, input, result, experience, cookTime);
    }
}
