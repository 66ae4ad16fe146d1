// Stand-in for mezz.jei.api.IModPlugin (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package mezz.jei.api;

import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.matrix.MatrixStack;

import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import net.minecraft.util.ResourceLocation;

public interface IModPlugin {
    ResourceLocation getPluginUid();

    default void registerCategories(IRecipeCategoryRegistration registration) {
    }

    default void registerRecipes(IRecipeRegistration registration) {
    }

    default void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
    }

    default void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
    }

    /** Host-internal: runs the plugin's register methods in JEI's order and returns what it registered. */
    static Run runPlugin(IModPlugin plugin) {
        Run run = new Run(plugin);
        plugin.registerCategories(run.categories);
        plugin.registerRecipes(run.recipes);
        plugin.registerRecipeCatalysts(run.catalysts);
        plugin.registerRecipeTransferHandlers(run.transfers);
        return run;
    }

    /** Host-internal: the registrations of one plugin run. */
    final class Run {
        public final IModPlugin plugin;
        public final IRecipeCategoryRegistration.Impl categories = new IRecipeCategoryRegistration.Impl();
        public final IRecipeRegistration.Impl recipes = new IRecipeRegistration.Impl();
        public final IRecipeCatalystRegistration.Impl catalysts = new IRecipeCatalystRegistration.Impl();
        public final IRecipeTransferRegistration.Impl transfers = new IRecipeTransferRegistration.Impl();

        Run(IModPlugin plugin) {
            this.plugin = plugin;
        }

        /**
         * Lays out every registered recipe of every category as JEI's recipe view would:
         * setIngredients, setRecipe and one draw. Returns how many recipes were laid out.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public int layoutAllRecipes() {
            int laidOut = 0;
            for (Map.Entry<ResourceLocation, IRecipeCategory<?>> entry : categories.getCategories().entrySet()) {
                IRecipeCategory category = entry.getValue();
                List<Object> list = recipes.getRecipes().get(entry.getKey());
                if (list == null) {
                    continue;
                }
                for (Object recipe : list) {
                    IIngredients ingredients = new IIngredients.Impl();
                    category.setIngredients(recipe, ingredients);
                    category.setRecipe(new IRecipeLayout.Impl(), recipe, ingredients);
                    // draw runs once with a fresh MatrixStack and the mouse fixed at 0, 0; JEI
                    // calls it every frame with the mouse position relative to the recipe.
                    category.draw(recipe, new MatrixStack(), 0.0D, 0.0D);
                    laidOut++;
                }
            }
            return laidOut;
        }
    }
}
