/*
 * Connects the mod's recipes to JEI. The category UIDs tie every hook to one of three pages:
 * arcane workbench, crucible and infusion. Each category is built from JEI's GUI helper, and the
 * mod's crafting registry is sorted into one list per category by runtime type. Each category's
 * block is registered as its catalyst, and the arcane workbench container is set up to receive
 * ingredients moved by JEI.
 */
package dratabex.client.jei;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.item.ItemStack;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;

import dratabex.api.DratabexApi;
import dratabex.api.crafting.CrucibleRecipe;
import dratabex.api.crafting.IArcaneRecipe;
import dratabex.api.crafting.InfusionEnchantmentRecipe;
import dratabex.api.crafting.InfusionRecipe;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.container.ContainerArcaneWorkbench;

/**
 * JEI integration for Dratabex. Registers three recipe categories
 * (Arcane Workbench, Crucible, Infusion) and wires up catalysts + the
 * arcane-workbench recipe-transfer handler.
 */
@JeiPlugin
public class DratabexJEIPlugin implements IModPlugin {

    /**
     * Returned from getPluginUid; JEI uses it to tell this plugin apart from others.
     */
    public static final ResourceLocation PLUGIN_ID = new ResourceLocation("dratabex", "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return PLUGIN_ID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        IJeiHelpers jeiHelpers = registration.getJeiHelpers();
        IGuiHelper guiHelper = jeiHelpers.getGuiHelper();

        // Every category gets the same GUI helper and builds its own background and icon from it.
        registration.addRecipeCategories(
                new ArcaneWorkbenchCategory(guiHelper),
                new CrucibleCategory(guiHelper),
                new InfusionCategory(guiHelper)
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Partition DratabexApi.getCraftingRecipes() by type.
        List<IArcaneRecipe> arcaneRecipes = new ArrayList<>();
        List<CrucibleRecipe> crucibleRecipes = new ArrayList<>();
        List<InfusionRecipe> infusionRecipes = new ArrayList<>();

        // The enchantment check comes before the type checks, so such a recipe is dropped even if
        // it also matches a type below. A recipe matching several types goes only into the first
        // matching list (arcane, then crucible, then infusion), and recipes of any other type are
        // ignored.
        for (Object recipe : DratabexApi.getCraftingRecipes()) {
            // Enchantment infusion recipes are not shown in JEI.
            if (recipe instanceof InfusionEnchantmentRecipe) continue;

            if (recipe instanceof IArcaneRecipe) {
                arcaneRecipes.add((IArcaneRecipe) recipe);
            } else if (recipe instanceof CrucibleRecipe) {
                crucibleRecipes.add((CrucibleRecipe) recipe);
            } else if (recipe instanceof InfusionRecipe) {
                infusionRecipes.add((InfusionRecipe) recipe);
            }
        }

        // Empty lists are still registered. Each list goes under the UID of the category that
        // draws that type.
        registration.addRecipes(arcaneRecipes, ArcaneWorkbenchCategory.UID);
        registration.addRecipes(crucibleRecipes, CrucibleCategory.UID);
        registration.addRecipes(infusionRecipes, InfusionCategory.UID);
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Each stack is one block item, listed by JEI as the item that performs that category's
        // recipes.
        registration.addRecipeCatalyst(new ItemStack(ConfigBlocks.blockArcaneWorkbench.get()), ArcaneWorkbenchCategory.UID);
        registration.addRecipeCatalyst(new ItemStack(ConfigBlocks.blockCrucible.get()), CrucibleCategory.UID);
        registration.addRecipeCatalyst(new ItemStack(ConfigBlocks.blockInfusionMatrix.get()), InfusionCategory.UID);
    }

    /**
     * The four numbers are start/count pairs: recipe slots 2 plus 9 end where inventory slot 11
     * begins, and 11 plus 36 reaches 46. Container slots 0 and 1 are in neither range.
     */
    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        // Recipe-transfer (move ingredients from the inventory into the grid).
        // Arcane workbench container uses slots 2..10 (craft grid 3x3) and
        // inventory slots 11..46 (player inv 27 + hotbar 9).
        registration.addRecipeTransferHandler(ContainerArcaneWorkbench.class, ArcaneWorkbenchCategory.UID, 2, 9, 11, 36);
    }
}
