// Stand-in for net.minecraft.item.crafting.IRecipe (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** A recipe over an inventory of type C. */
public interface IRecipe<C extends net.minecraft.inventory.IInventory> {
    boolean func_77569_a(C inventory, World world);

    ItemStack func_77572_b(C inventory);

    boolean func_194133_a(int width, int height);

    ItemStack func_77571_b();

    IRecipeSerializer<?> func_199559_b();
}
