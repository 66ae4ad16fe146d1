// Stand-in for mezz.jei.api.registration.IRecipeCategoryRegistration (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package mezz.jei.api.registration;

import java.util.LinkedHashMap;
import java.util.Map;

import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.category.IRecipeCategory;
import net.minecraft.util.ResourceLocation;

public interface IRecipeCategoryRegistration {
    void addRecipeCategories(IRecipeCategory<?>... recipeCategories);

    IJeiHelpers getJeiHelpers();

    /** Host-internal: keeps the categories by uid; a repeated uid is an error, as in JEI. */
    class Impl implements IRecipeCategoryRegistration {
        private final IJeiHelpers helpers = new IJeiHelpers.Impl();
        private final Map<ResourceLocation, IRecipeCategory<?>> categories = new LinkedHashMap<>();

        @Override
        public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
            for (IRecipeCategory<?> category : recipeCategories) {
                if (categories.putIfAbsent(category.getUid(), category) != null) {
                    throw new IllegalArgumentException("JEI: duplicate recipe category uid " + category.getUid());
                }
            }
        }

        @Override
        public IJeiHelpers getJeiHelpers() {
            return helpers;
        }

        public Map<ResourceLocation, IRecipeCategory<?>> getCategories() {
            return categories;
        }
    }
}
