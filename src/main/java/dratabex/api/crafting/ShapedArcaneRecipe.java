package dratabex.api.crafting;

import java.util.HashMap;

import net.minecraft.item.ItemStack;
import net.minecraft.util.IItemProvider;

import dratabex.api.aspects.AspectList;

/**
 * Shaped arcane recipe. Built from shape rows (strings, a space for an empty cell) followed by
 * pairs of a character and its ingredient: an ItemStack, an Item or a Block.
 */
public class ShapedArcaneRecipe implements IArcaneRecipe {

    private final ItemStack output;
    private final AspectList aspects;
    private final String research;

    /** Ingredient per cell, row by row, width * height long; null for an empty cell. */
    private final Object[] input;

    public int width = 0;
    public int height = 0;

    /**
     * Shape rows must come first. The first argument that is not a String ends the shape and
     * starts the key pairs, so a String placed after that fails the key character check.
     */
    public ShapedArcaneRecipe(String research, ItemStack result, AspectList aspects, Object... recipe) {
        this.output = result.func_77946_l();
        this.research = research;
        this.aspects = aspects;

        int idx = 0;
        StringBuilder shape = new StringBuilder();
        java.util.ArrayList<String> rows = new java.util.ArrayList<>();
        while (idx < recipe.length && recipe[idx] instanceof String) {
            String row = (String) recipe[idx++];
            rows.add(row);
            width = Math.max(width, row.length());
        }
        height = rows.size();
        // Throws for no rows at all, or for rows that are all empty.
        if (height == 0 || width == 0) {
            throw new IllegalArgumentException("Arcane recipe for " + research + " has no shape");
        }
        for (String row : rows) {
            shape.append(row);
            // Shorter rows are padded with empty cells on the right.
            for (int i = row.length(); i < width; i++) shape.append(' ');
        }

        // A key character given twice keeps its later ingredient. Keys that the shape never uses
        // are allowed.
        HashMap<Character, Object> keys = new HashMap<>();
        for (; idx + 1 < recipe.length; idx += 2) {
            if (!(recipe[idx] instanceof Character)) {
                throw new IllegalArgumentException("Arcane recipe for " + research + ": expected a key character, got " + recipe[idx]);
            }
            keys.put((Character) recipe[idx], toIngredient(recipe[idx + 1]));
        }
        // An odd number of trailing arguments leaves a key character with no ingredient.
        if (idx < recipe.length) {
            throw new IllegalArgumentException("Arcane recipe for " + research + ": key without ingredient " + recipe[idx]);
        }

        // Example: rows "AB" and "C" give width 2, height 2, shape "ABC " and cells A, B, C, null.
        // Cell (col, row) sits at row * width + col.
        input = new Object[width * height];
        for (int i = 0; i < input.length; i++) {
            char c = shape.charAt(i);
            // A space is always an empty cell, even when a key for ' ' was given.
            if (c == ' ') continue;
            if (!keys.containsKey(c)) {
                throw new IllegalArgumentException("Arcane recipe for " + research + ": no ingredient for '" + c + "'");
            }
            input[i] = keys.get(c);
        }
    }

    /** ItemStacks are copied; Items and Blocks become a stack of one. */
    static ItemStack toIngredient(Object in) {
        if (in instanceof ItemStack) return ((ItemStack) in).func_77946_l();
        if (in instanceof IItemProvider) return new ItemStack((IItemProvider) in);
        throw new IllegalArgumentException("Unsupported arcane recipe ingredient: " + in);
    }

    @Override
    public ItemStack getRecipeOutput() {
        return output;
    }

    @Override
    public AspectList getAspects() {
        return aspects;
    }

    @Override
    public String getResearch() {
        return research;
    }

    public Object[] getInput() {
        return input;
    }
}
