// Stand-in for mezz.jei.api.registration.IRecipeRegistration (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package mezz.jei.api.registration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public interface IRecipeRegistration {
    void addRecipes(Collection<?> recipes, ResourceLocation recipeCategoryUid);

    /** Host-internal: keeps the recipes by category uid. */
    class Impl implements IRecipeRegistration {
        private final Map<ResourceLocation, List<Object>> recipes = new LinkedHashMap<>();

        @Override
        public void addRecipes(Collection<?> recipes, ResourceLocation recipeCategoryUid) {
            this.recipes.computeIfAbsent(recipeCategoryUid, k -> new ArrayList<>()).addAll(recipes);
        }

        public Map<ResourceLocation, List<Object>> getRecipes() {
            return recipes;
        }

        public int count(ResourceLocation recipeCategoryUid) {
            return recipes.getOrDefault(recipeCategoryUid, new ArrayList<>()).size();
        }
    }
}
