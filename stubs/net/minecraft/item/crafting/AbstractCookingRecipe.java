// Stand-in for net.minecraft.item.crafting.AbstractCookingRecipe (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item.crafting;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/** One input item cooked into a result, with experience and cooking time. Input is slot 0. */
public abstract class AbstractCookingRecipe implements net.minecraft.item.crafting.IRecipe<net.minecraft.inventory.IInventory> {
    private final IRecipeType<?> type;
    private final ResourceLocation id;
    private final Item input;
    private final ItemStack result;
    private final float experience;
    private final int cookTime;

    public AbstractCookingRecipe(IRecipeType<?> type, ResourceLocation id, IItemProvider input, ItemStack result, float experience, int cookTime) {
        this.type = type;
        this.id = id;
        this.input = input.func_199767_j();
        this.result = result;
        this.experience = experience;
        this.cookTime = cookTime;
    }

    @Override
    public boolean func_77569_a(IInventory inventory, World world) {
        // This compares the slot's item only, while the host tests an Ingredient, which can accept
        // several items.
        return inventory.func_70302_i_() > 0 && !inventory.func_70301_a(0).func_190926_b()
            && inventory.func_70301_a(0).func_77973_b() == input;
    }

    @Override
    public ItemStack func_77572_b(IInventory inventory) {
        return result.func_77946_l();
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        return true;
    }

    @Override
    public ItemStack func_77571_b() {
        return result;
    }

    /** Cooking recipes have no serializer here (they are made in code). */
    @Override
    public IRecipeSerializer<?> func_199559_b() {
        // The host's FurnaceRecipe returns the smelting serializer instead.
        return null;
    }

    public float func_222138_b() {
        return experience;
    }

    /** Host-internal: ticks to cook. */
    public int getCookTime() {
        return cookTime;
    }

    /** Host-internal: the input item. */
    public Item getInput() {
        return input;
    }

    /** Host-internal: the recipe's id. */
    public ResourceLocation getId() {
        return id;
    }

    /** Host-internal: the recipe's type. */
    public IRecipeType<?> getRecipeType() {
        return type;
    }
}
