// Stand-in for net.minecraft.item.crafting.IRecipeType (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item.crafting;

/** A kind of recipe (the key RecipeManager files recipes under). */
public interface IRecipeType<T extends net.minecraft.item.crafting.IRecipe<?>> {
    /**
     * This is typed over SpecialRecipe, while the host types it over ICraftingRecipe.
     */
    IRecipeType<SpecialRecipe> field_222149_a = named("crafting");
    IRecipeType<FurnaceRecipe> field_222150_b = named("smelting");

    /** Host-internal: a recipe type that prints as {@code name}. */
    static <T extends IRecipe<?>> IRecipeType<T> named(String name) {
        return new IRecipeType<T>() {
            @Override
            public String toString() {
                return name;
            }
        };
    }
}
