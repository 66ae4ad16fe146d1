// Stand-in for net.minecraft.item.crafting.IRecipeSerializer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item.crafting;

/** Reads recipes of one kind (registered in ForgeRegistries.RECIPE_SERIALIZERS). */
public interface IRecipeSerializer<T extends net.minecraft.item.crafting.IRecipe<?>> {
}
