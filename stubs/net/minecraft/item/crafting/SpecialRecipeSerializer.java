// Stand-in for net.minecraft.item.crafting.SpecialRecipeSerializer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item.crafting;

import java.util.function.Function;

import net.minecraft.util.ResourceLocation;

/** Serializer of a special recipe: only its id is needed to make one. */
public class SpecialRecipeSerializer<T extends net.minecraft.item.crafting.IRecipe<?>> extends net.minecraftforge.registries.ForgeRegistryEntry<net.minecraft.item.crafting.IRecipeSerializer<?>> implements net.minecraft.item.crafting.IRecipeSerializer<T> {
    private final Function<ResourceLocation, T> factory;

    public SpecialRecipeSerializer(Function<ResourceLocation, T> factory) {
        this.factory = factory;
    }

    /** Host-internal: makes the recipe with this id. */
    public T createRecipe(ResourceLocation id) {
        return factory.apply(id);
    }
}
