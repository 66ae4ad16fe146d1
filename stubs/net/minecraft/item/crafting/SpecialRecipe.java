// Stand-in for net.minecraft.item.crafting.SpecialRecipe (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/**
 * A crafting recipe computed in code (no fixed output). Typed over IInventory (not
 * CraftingInventory) so that subclasses can implement matches/getCraftingResult taking
 * IInventory and cast, as the mod's recipes do.
 */
public abstract class SpecialRecipe implements net.minecraft.item.crafting.IRecipe<net.minecraft.inventory.IInventory> {
    private final ResourceLocation id;

    public SpecialRecipe(ResourceLocation id) {
        this.id = id;
    }

    /** Host-internal: the recipe's id. */
    public ResourceLocation getId() {
        return id;
    }

    @Override
    public ItemStack func_77571_b() {
        return ItemStack.field_190927_a;
    }
}
