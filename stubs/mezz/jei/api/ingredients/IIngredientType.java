// Stand-in for mezz.jei.api.ingredients.IIngredientType (JEI 7 API for Minecraft 1.16.5), written from the mod's callers.
package mezz.jei.api.ingredients;

public interface IIngredientType<T> {
    Class<? extends T> getIngredientClass();
}
