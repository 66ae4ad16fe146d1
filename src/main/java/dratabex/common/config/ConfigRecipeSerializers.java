package dratabex.common.config;

import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import dratabex.common.items.armor.RecipesRobeArmorDyes;
import dratabex.common.items.armor.RecipesVoidRobeArmorDyes;
import dratabex.common.lib.crafting.DynamicWandCapRecipe;

/**
 * Registers custom RecipeSerializer instances with Forge's registry system.
 */
public class ConfigRecipeSerializers {

    /**
     * Serializers here wrap instances held as static SERIALIZER fields on the recipe classes.
     */
    public static final DeferredRegister<IRecipeSerializer<?>> RECIPE_SERIALIZERS =
        DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "dratabex");

    /**
     * The supplier returns an existing static instance, so that object receives its registry name
     * here; registering it a second time elsewhere would fail.
     */
    public static final RegistryObject<IRecipeSerializer<?>> ROBE_ARMOR_DYES =
        RECIPE_SERIALIZERS.register("crafting_robe_armor_dyes", () -> RecipesRobeArmorDyes.SERIALIZER);

    public static final RegistryObject<IRecipeSerializer<?>> VOID_ROBE_ARMOR_DYES =
        RECIPE_SERIALIZERS.register("crafting_void_robe_armor_dyes", () -> RecipesVoidRobeArmorDyes.SERIALIZER);

    /**
     * Recipe JSON refers to this type as dratabex:dynamic_wand_cap; renaming breaks those
     * files.
     */
    public static final RegistryObject<IRecipeSerializer<?>> DYNAMIC_WAND_CAP =
        RECIPE_SERIALIZERS.register("dynamic_wand_cap", () -> DynamicWandCapRecipe.SERIALIZER);

    /**
     * Registers this mod's deferred recipe serializers with the given event bus.
     */
    public static void register(IEventBus eventBus) {
        // Attach once to the mod event bus before registry events fire.
        RECIPE_SERIALIZERS.register(eventBus);
    }
}
