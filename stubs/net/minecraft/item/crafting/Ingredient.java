// Stand-in for net.minecraft.item.crafting.Ingredient (Minecraft 1.16.5 host API): the items a recipe slot or a repair accepts.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IItemProvider;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient field_193370_a = new Ingredient(new ArrayList<>());

    private final List<Item> items;

    private Ingredient(List<Item> items) {
        this.items = items;
    }

    /** fromItems */
    public static Ingredient func_199804_a(IItemProvider... providers) {
        List<Item> items = new ArrayList<>();
        for (IItemProvider p : providers) items.add(p.func_199767_j());
        return new Ingredient(items);
    }

    /** True for a stack of one of the items. */
    @Override
    public boolean test(ItemStack stack) {
        // Empty stacks always fail here, while the host's empty ingredient accepts an empty stack.
        return stack != null && !stack.func_190926_b() && items.contains(stack.func_77973_b());
    }
}
